/*
 * Binds the empty-state layout: a retry container found by id, plus the root itself exposed a
 * second time as emptyView. inflate loads the layout and passes it to bind. bind throws a
 * NullPointerException naming empty_retry_view when that id is absent.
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

public final class CustomEmptyViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout emptyRetryView;

  /**
   * The same object as the root; no lookup is done for it, so it can never be reported missing.
   */
  @NonNull
  public final RelativeLayout emptyView;

  private CustomEmptyViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout emptyRetryView, @NonNull RelativeLayout emptyView) {
    this.rootView = rootView;
    this.emptyRetryView = emptyRetryView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is attached to it only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.custom_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomEmptyViewBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id in `id`, so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.empty_retry_view;
      LinearLayout emptyRetryView = rootView.findViewById(id);
      if (emptyRetryView == null) {
        break missingId;
      }

      // Because the root doubles as emptyView, it must be a RelativeLayout or this cast throws
      // ClassCastException.
      RelativeLayout emptyView = (RelativeLayout) rootView;

      return new CustomEmptyViewBinding((RelativeLayout) rootView, emptyRetryView, emptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
