/*
 * Binds the view_empty layout: a RelativeLayout root with one required LinearLayout,
 * emptyRetryView, found by id in bind, which inflate calls on the new tree.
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

import com.valtelix.parking.R;

public final class ViewEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed LinearLayout, so the view with id empty_retry_view must be a LinearLayout or subclass,
   * or bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout emptyRetryView;

  private ViewEmptyBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout emptyRetryView) {
    this.rootView = rootView;
    this.emptyRetryView = emptyRetryView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams. Attaching is done below, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.empty_retry_view;
      LinearLayout emptyRetryView = rootView.findViewById(id);
      if (emptyRetryView == null) {
        break missingId;
      }

      // Cast requires the layout's top element to be a RelativeLayout.
      return new ViewEmptyBinding((RelativeLayout) rootView, emptyRetryView);
    }
    // Only one id is checked, so a failure here always reports empty_retry_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
