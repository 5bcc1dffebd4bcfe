/*
 * Binds the time picker layout: it inflates view_pickerview_time, finds its year, month, day,
 * hour, min and second wheels, the timepicker row and the included top bar, and keeps them as
 * final fields. Both inflate overloads end in bind, which can also be called on a view inflated
 * elsewhere. bind either returns a complete binding or throws, so callers never get a partial one.
 */
package com.valtelix.parking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.contrarywind.view.WheelView;
import com.valtelix.parking.R;

public final class ViewPickerviewTimeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WheelView day;

  @NonNull
  public final WheelView hour;

  @NonNull
  public final IncludePickerviewTopbarBinding includePickerviewTopbar;

  @NonNull
  public final WheelView min;

  @NonNull
  public final WheelView month;

  @NonNull
  public final WheelView second;

  @NonNull
  public final LinearLayout timepicker;

  @NonNull
  public final WheelView year;

  private ViewPickerviewTimeBinding(@NonNull RelativeLayout rootView, @NonNull WheelView day,
      @NonNull WheelView hour, @NonNull IncludePickerviewTopbarBinding includePickerviewTopbar,
      @NonNull WheelView min, @NonNull WheelView month, @NonNull WheelView second,
      @NonNull LinearLayout timepicker, @NonNull WheelView year) {
    this.rootView = rootView;
    this.day = day;
    this.hour = hour;
    this.includePickerviewTopbar = includePickerviewTopbar;
    this.min = min;
    this.month = month;
    this.second = second;
    this.timepicker = timepicker;
    this.year = year;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPickerviewTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPickerviewTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent false, so the parent only supplies layout
    // params. When attaching is asked for, the root is added by hand afterwards, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_pickerview_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPickerviewTimeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each lookup sets id first and leaves the labeled block at the first view not found, so id
    // names exactly that view. For example, if day and hour exist but include_pickerview_topbar
    // does not, the break happens there and the exception reports include_pickerview_topbar; min,
    // month and the later views are never looked up.
    missingId: {
      id = R.id.day;
      WheelView day = rootView.findViewById(id);
      if (day == null) {
        break missingId;
      }

      id = R.id.hour;
      WheelView hour = rootView.findViewById(id);
      if (hour == null) {
        break missingId;
      }

      id = R.id.include_pickerview_topbar;
      View includePickerviewTopbar = rootView.findViewById(id);
      if (includePickerviewTopbar == null) {
        break missingId;
      }
      // The included top bar gets its own binding from the found view, so
      // IncludePickerviewTopbarBinding.bind checks its children the same way.
      IncludePickerviewTopbarBinding binding_includePickerviewTopbar = IncludePickerviewTopbarBinding.bind(includePickerviewTopbar);

      id = R.id.min;
      WheelView min = rootView.findViewById(id);
      if (min == null) {
        break missingId;
      }

      id = R.id.month;
      WheelView month = rootView.findViewById(id);
      if (month == null) {
        break missingId;
      }

      id = R.id.second;
      WheelView second = rootView.findViewById(id);
      if (second == null) {
        break missingId;
      }

      id = R.id.timepicker;
      LinearLayout timepicker = rootView.findViewById(id);
      if (timepicker == null) {
        break missingId;
      }

      id = R.id.year;
      WheelView year = rootView.findViewById(id);
      if (year == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout, the type getRoot returns.
      return new ViewPickerviewTimeBinding((RelativeLayout) rootView, day, hour,
          binding_includePickerviewTopbar, min, month, second, timepicker, year);
    }
    // Reached only after a break; getResourceName turns the numeric id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
