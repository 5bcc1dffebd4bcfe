/*
 * Binds the loading-state layout: a SpinKitView indicator found by id, plus the root itself
 * exposed again as loadingView. inflate loads the layout and passes it to bind. bind throws a
 * NullPointerException naming led_loading_kit when that id is absent.
 */
package com.valtelix.parking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.ybq.android.spinkit.SpinKitView;
import com.valtelix.parking.R;

public final class CustomLoadingViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SpinKitView ledLoadingKit;

  /**
   * The same object as the root; it is never looked up, so it cannot be the missing view that bind
   * reports.
   */
  @NonNull
  public final RelativeLayout loadingView;

  private CustomLoadingViewBinding(@NonNull RelativeLayout rootView,
      @NonNull SpinKitView ledLoadingKit, @NonNull RelativeLayout loadingView) {
    this.rootView = rootView;
    this.ledLoadingKit = ledLoadingKit;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is attached to it only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.custom_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomLoadingViewBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id in `id`, so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.led_loading_kit;
      // The view at this id must be a SpinKitView; any other type fails the typed assignment with
      // a ClassCastException.
      SpinKitView ledLoadingKit = rootView.findViewById(id);
      if (ledLoadingKit == null) {
        break missingId;
      }

      // Because the root doubles as loadingView, it must be a RelativeLayout or this cast throws
      // ClassCastException.
      RelativeLayout loadingView = (RelativeLayout) rootView;

      return new CustomLoadingViewBinding((RelativeLayout) rootView, ledLoadingKit, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
