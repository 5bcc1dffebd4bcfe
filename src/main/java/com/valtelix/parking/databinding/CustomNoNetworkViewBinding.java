/*
 * Binds the no-network layout: a retry container found by id, plus the root itself exposed again
 * as noNetworkView. inflate loads the layout and hands it to bind. bind throws a
 * NullPointerException naming no_network_retry_view when that id is absent.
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

public final class CustomNoNetworkViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout noNetworkRetryView;

  /**
   * The same object as the root; it is never looked up, so it cannot be the missing view that bind
   * reports.
   */
  @NonNull
  public final RelativeLayout noNetworkView;

  private CustomNoNetworkViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout noNetworkRetryView, @NonNull RelativeLayout noNetworkView) {
    this.rootView = rootView;
    this.noNetworkRetryView = noNetworkRetryView;
    this.noNetworkView = noNetworkView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomNoNetworkViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomNoNetworkViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is attached to it only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.custom_no_network_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomNoNetworkViewBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id in `id`, so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.no_network_retry_view;
      LinearLayout noNetworkRetryView = rootView.findViewById(id);
      if (noNetworkRetryView == null) {
        break missingId;
      }

      // Because the root doubles as noNetworkView, it must be a RelativeLayout or this cast throws
      // ClassCastException.
      RelativeLayout noNetworkView = (RelativeLayout) rootView;

      return new CustomNoNetworkViewBinding((RelativeLayout) rootView, noNetworkRetryView, noNetworkView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
