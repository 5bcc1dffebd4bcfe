/*
 * Binds the error-state layout: a retry container found by id, plus the root itself exposed again
 * as errorView. inflate loads the layout and hands it to bind. bind throws a NullPointerException
 * naming error_retry_view when that id is absent.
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

public final class CustomErrorViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout errorRetryView;

  /**
   * The same object as the root; it is never looked up, so it cannot be the missing view that bind
   * reports.
   */
  @NonNull
  public final RelativeLayout errorView;

  private CustomErrorViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout errorRetryView, @NonNull RelativeLayout errorView) {
    this.rootView = rootView;
    this.errorRetryView = errorRetryView;
    this.errorView = errorView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is attached to it only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.custom_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomErrorViewBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id in `id`, so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.error_retry_view;
      LinearLayout errorRetryView = rootView.findViewById(id);
      if (errorRetryView == null) {
        break missingId;
      }

      // Because the root doubles as errorView, it must be a RelativeLayout or this cast throws
      // ClassCastException.
      RelativeLayout errorView = (RelativeLayout) rootView;

      return new CustomErrorViewBinding((RelativeLayout) rootView, errorRetryView, errorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
