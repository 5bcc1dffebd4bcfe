// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served here): only the
// members this app calls, written from its callers.
// A date/time picker: year (1900-2100), month, day, hour, minute and second wheels, the columns of
// setType shown; returnData hands the chosen Date to the select listener.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;

    private final OnTimeSelectListener listener;
    private final WheelView year, month, day, hour, min, second;

    public TimePickerView(Context context, int layoutRes, CustomListener customListener, boolean[] type, OnTimeSelectListener listener) {
        super(context, layoutRes, customListener);
        this.listener = listener;
        year = findWheel("year");
        month = findWheel("month");
        day = findWheel("day");
        hour = findWheel("hour");
        min = findWheel("min");
        second = findWheel("second");
        year.setAdapter(new Range(START_YEAR, END_YEAR));
        month.setAdapter(new Range(1, 12));
        hour.setAdapter(new Range(0, 23));
        min.setAdapter(new Range(0, 59));
        second.setAdapter(new Range(0, 59));
        WheelView[] wheels = {year, month, day, hour, min, second};
        for (int i = 0; i < wheels.length; i++) {
            wheels[i].setVisibility(type[i] ? View.VISIBLE : View.GONE);
        }
        // 年或月变了，日的范围跟着变
        year.setOnItemSelectedListener(index -> updateDays());
        month.setOnItemSelectedListener(index -> updateDays());
        setDate(Calendar.getInstance());
    }

    public void setDate(Calendar date) {
        year.setCurrentItem(date.get(Calendar.YEAR) - START_YEAR);
        month.setCurrentItem(date.get(Calendar.MONTH));
        updateDays();
        day.setCurrentItem(date.get(Calendar.DAY_OF_MONTH) - 1);
        hour.setCurrentItem(date.get(Calendar.HOUR_OF_DAY));
        min.setCurrentItem(date.get(Calendar.MINUTE));
        second.setCurrentItem(date.get(Calendar.SECOND));
    }

    private void updateDays() {
        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(START_YEAR + year.getCurrentItem(), month.getCurrentItem(), 1);
        int current = day.getCurrentItem();
        day.setAdapter(new Range(1, first.getActualMaximum(Calendar.DAY_OF_MONTH)));
        day.setCurrentItem(current);
    }

    /** 把各列组成的时间交给 OnTimeSelectListener */
    public void returnData() {
        updateDays();
        Calendar date = Calendar.getInstance();
        date.clear();
        date.set(START_YEAR + year.getCurrentItem(), month.getCurrentItem(), day.getCurrentItem() + 1,
                hour.getCurrentItem(), min.getCurrentItem(), second.getCurrentItem());
        if (listener != null) {
            // The view argument is always null here, unlike the library, which passes the clicked
            // view.
            listener.onTimeSelect(date.getTime(), null);
        }
    }

    /** from..to 的整数 */
    private static class Range implements WheelAdapter<Integer> {
        private final int from;
        private final int to;

        Range(int from, int to) {
            this.from = from;
            this.to = to;
        }

        @Override
        public int getItemsCount() {
            return to - from + 1;
        }

        @Override
        public Integer getItem(int index) {
            return from + index;
        }
    }
}
