/*
 * Binds the six plate_ views of the activity_rego layout to typed fields; unlike the other
 * bindings, it looks up no title or header ids. inflate builds the tree and passes its root to
 * bind, which checks each id in order and constructs the object only when all six are found.
 */
package com.valtelix.parking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtelix.parking.R;

public final class ActivityRegoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView plateEnsureBtn;

  @NonNull
  public final TextView plateExitBtn;

  @NonNull
  public final EditText plateNoEdit;

  /**
   * Typed FrameLayout, so the plate_preview_fl view must be a FrameLayout or a subclass of it. Its
   * children are not bound here.
   */
  @NonNull
  public final FrameLayout platePreviewFl;

  @NonNull
  public final TextView plateRegBtn;

  @NonNull
  public final ImageView plateRegImage;

  /**
   * Two TextView parameters lead the list and can be swapped without a compile error; keep them in
   * the order bind uses.
   */
  private ActivityRegoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView plateEnsureBtn, @NonNull TextView plateExitBtn,
      @NonNull EditText plateNoEdit, @NonNull FrameLayout platePreviewFl,
      @NonNull TextView plateRegBtn, @NonNull ImageView plateRegImage) {
    this.rootView = rootView;
    this.plateEnsureBtn = plateEnsureBtn;
    this.plateExitBtn = plateExitBtn;
    this.plateNoEdit = plateNoEdit;
    this.platePreviewFl = platePreviewFl;
    this.plateRegBtn = plateRegBtn;
    this.plateRegImage = plateRegImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root, not parent, since attachToRoot is false; parent only shapes the
    // layout params.
    View root = inflater.inflate(R.layout.activity_rego, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegoBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing ends up in the exception below.
    int id;
    // Of the six ids, the first absent one in this order is the one reported.
    missingId: {
      id = R.id.plate_ensure_btn;
      TextView plateEnsureBtn = rootView.findViewById(id);
      if (plateEnsureBtn == null) {
        break missingId;
      }

      id = R.id.plate_exit_btn;
      TextView plateExitBtn = rootView.findViewById(id);
      if (plateExitBtn == null) {
        break missingId;
      }

      id = R.id.plate_no_edit;
      EditText plateNoEdit = rootView.findViewById(id);
      if (plateNoEdit == null) {
        break missingId;
      }

      id = R.id.plate_preview_fl;
      FrameLayout platePreviewFl = rootView.findViewById(id);
      if (platePreviewFl == null) {
        break missingId;
      }

      id = R.id.plate_reg_btn;
      TextView plateRegBtn = rootView.findViewById(id);
      if (plateRegBtn == null) {
        break missingId;
      }

      id = R.id.plate_reg_image;
      ImageView plateRegImage = rootView.findViewById(id);
      if (plateRegImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even when all six
      // views were found.
      return new ActivityRegoBinding((RelativeLayout) rootView, plateEnsureBtn, plateExitBtn,
          plateNoEdit, platePreviewFl, plateRegBtn, plateRegImage);
    }
    // If only plate_reg_image is absent, five lookups pass and this name ends in plate_reg_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
