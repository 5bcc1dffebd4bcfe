/*
 * Binds the view_error layout: a RelativeLayout root with one required LinearLayout,
 * viewErrorImage. inflate builds the tree, and bind finds that child by id or throws.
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

public final class ViewErrorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared LinearLayout, so the element with id view_error_image must be a LinearLayout or a
   * subclass, else bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout viewErrorImage;

  private ViewErrorBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout viewErrorImage) {
    this.rootView = rootView;
    this.viewErrorImage = viewErrorImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no LayoutParams from inflation and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays off in the inflate call and is done by addView, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewErrorBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.view_error_image;
      LinearLayout viewErrorImage = rootView.findViewById(id);
      if (viewErrorImage == null) {
        break missingId;
      }

      // A root of any type other than RelativeLayout makes this cast throw.
      return new ViewErrorBinding((RelativeLayout) rootView, viewErrorImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
