// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served here): only the
// members this app calls, written from its callers.
// A one-column options picker: the items of setPicker on the options1 wheel; returnData hands the
// chosen position to the select listener.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final WheelView options1;
    private int selectOption;

    public OptionsPickerView(Context context, int layoutRes, CustomListener customListener, OnOptionsSelectListener listener) {
        super(context, layoutRes, customListener);
        this.listener = listener;
        options1 = findWheel("options1");
        // 只用到一列
        for (String other : new String[]{"options2", "options3"}) {
            WheelView wheel = findWheel(other);
            if (wheel != null) {
                wheel.setVisibility(View.GONE);
            }
        }
    }

    public void setPicker(final List<T> items) {
        options1.setAdapter(new WheelAdapter<T>() {
            @Override
            public int getItemsCount() {
                return items == null ? 0 : items.size();
            }

            @Override
            public T getItem(int index) {
                return items.get(index);
            }
        });
        options1.setCurrentItem(selectOption);
    }

    public void setSelectOptions(int option1) {
        selectOption = option1;
        options1.setCurrentItem(option1);
    }

    /** 把当前选中的位置交给 OnOptionsSelectListener */
    public void returnData() {
        if (listener != null) {
            // The view argument is always null here; the library passes the view whose click
            // triggered returnData.
            listener.onOptionsSelect(options1.getCurrentItem(), 0, 0, null);
        }
    }
}
