/*
 * Binds the view_pickerview layout: a RelativeLayout root holding an included top bar, three
 * WheelView columns from the com.contrarywind library and a LinearLayout, all required. The
 * included part is not kept as a raw view but wrapped in its own IncludePickerviewTopbarBinding,
 * so callers reach its children through that nested binding. bind walks the five ids in order and
 * builds the binding only once every lookup and the nested bind have succeeded.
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

public final class ViewPickerviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding, not a View, built in bind from the view with id include_pickerview_topbar.
   */
  @NonNull
  public final IncludePickerviewTopbarBinding includePickerviewTopbar;

  @NonNull
  public final WheelView options1;

  @NonNull
  public final WheelView options2;

  @NonNull
  public final WheelView options3;

  @NonNull
  public final LinearLayout optionspicker;

  private ViewPickerviewBinding(@NonNull RelativeLayout rootView,
      @NonNull IncludePickerviewTopbarBinding includePickerviewTopbar,
      @NonNull WheelView options1, @NonNull WheelView options2, @NonNull WheelView options3,
      @NonNull LinearLayout optionspicker) {
    this.rootView = rootView;
    this.includePickerviewTopbar = includePickerviewTopbar;
    this.options1 = options1;
    this.options2 = options2;
    this.options3 = options3;
    this.optionspicker = optionspicker;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPickerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPickerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_pickerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPickerviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.include_pickerview_topbar;
      // Looked up as a plain View and handed to the nested binding's bind, so any type check on it
      // happens there.
      View includePickerviewTopbar = rootView.findViewById(id);
      if (includePickerviewTopbar == null) {
        break missingId;
      }
      // Runs before options1 is looked up, so an exception from the nested bind propagates before
      // any WheelView is checked.
      IncludePickerviewTopbarBinding binding_includePickerviewTopbar = IncludePickerviewTopbarBinding.bind(includePickerviewTopbar);

      id = R.id.options1;
      // options1, options2 and options3 must each be a WheelView or subclass, since the assignment
      // casts the found view.
      WheelView options1 = rootView.findViewById(id);
      if (options1 == null) {
        break missingId;
      }

      id = R.id.options2;
      WheelView options2 = rootView.findViewById(id);
      if (options2 == null) {
        break missingId;
      }

      id = R.id.options3;
      WheelView options3 = rootView.findViewById(id);
      if (options3 == null) {
        break missingId;
      }

      id = R.id.optionspicker;
      LinearLayout optionspicker = rootView.findViewById(id);
      if (optionspicker == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout top element.
      return new ViewPickerviewBinding((RelativeLayout) rootView, binding_includePickerviewTopbar,
          options1, options2, options3, optionspicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
