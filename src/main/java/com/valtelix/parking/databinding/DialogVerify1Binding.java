/*
 * Binds a dialog layout with a title, two rows each pairing a TextView with an EditText, and a
 * bottom bar holding cancel and confirm TextViews. Either inflate overload loads the layout and
 * hands it to bind. bind looks up nine ids in order and builds the binding only if every one is
 * found. The first missing id stops the search and is reported by resource name in a
 * NullPointerException. The root must be a RelativeLayout for the final cast.
 */
package com.valtelix.parking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtelix.parking.R;

public final class DialogVerify1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout dialogBaseBottom;

  @NonNull
  public final TextView dialogIosCancel;

  @NonNull
  public final TextView dialogIosOk;

  @NonNull
  public final RelativeLayout dialogIosText;

  @NonNull
  public final EditText dialogLine1Edit;

  @NonNull
  public final TextView dialogLine1Text;

  @NonNull
  public final EditText dialogLine2Edit;

  @NonNull
  public final TextView dialogLine2Text;

  @NonNull
  public final TextView dialogTitleText;

  private DialogVerify1Binding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout dialogBaseBottom, @NonNull TextView dialogIosCancel,
      @NonNull TextView dialogIosOk, @NonNull RelativeLayout dialogIosText,
      @NonNull EditText dialogLine1Edit, @NonNull TextView dialogLine1Text,
      @NonNull EditText dialogLine2Edit, @NonNull TextView dialogLine2Text,
      @NonNull TextView dialogTitleText) {
    this.rootView = rootView;
    this.dialogBaseBottom = dialogBaseBottom;
    this.dialogIosCancel = dialogIosCancel;
    this.dialogIosOk = dialogIosOk;
    this.dialogIosText = dialogIosText;
    this.dialogLine1Edit = dialogLine1Edit;
    this.dialogLine1Text = dialogLine1Text;
    this.dialogLine2Edit = dialogLine2Edit;
    this.dialogLine2Text = dialogLine2Text;
    this.dialogTitleText = dialogTitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVerify1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with the attach flag false and then adding by hand means the root is attached at
   * most once. If attachToParent is true, parent must be non-null, because addView is called on
   * it.
   */
  @NonNull
  public static DialogVerify1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_verify1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVerify1Binding bind(@NonNull View rootView) {
    // Each lookup leaves its id in `id`, so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.dialog_base_bottom;
      LinearLayout dialogBaseBottom = rootView.findViewById(id);
      if (dialogBaseBottom == null) {
        break missingId;
      }

      id = R.id.dialog_ios_cancel;
      TextView dialogIosCancel = rootView.findViewById(id);
      if (dialogIosCancel == null) {
        break missingId;
      }

      id = R.id.dialog_ios_ok;
      TextView dialogIosOk = rootView.findViewById(id);
      if (dialogIosOk == null) {
        break missingId;
      }

      // This field is typed as RelativeLayout, so the view at dialog_ios_text must be that layout
      // type and not a TextView, or the assignment throws ClassCastException.
      id = R.id.dialog_ios_text;
      RelativeLayout dialogIosText = rootView.findViewById(id);
      if (dialogIosText == null) {
        break missingId;
      }

      // Both EditText lookups require EditText instances at their ids; a plain TextView there
      // throws ClassCastException rather than being reported as missing.
      id = R.id.dialog_line1_edit;
      EditText dialogLine1Edit = rootView.findViewById(id);
      if (dialogLine1Edit == null) {
        break missingId;
      }

      id = R.id.dialog_line1_text;
      TextView dialogLine1Text = rootView.findViewById(id);
      if (dialogLine1Text == null) {
        break missingId;
      }

      id = R.id.dialog_line2_edit;
      EditText dialogLine2Edit = rootView.findViewById(id);
      if (dialogLine2Edit == null) {
        break missingId;
      }

      id = R.id.dialog_line2_text;
      TextView dialogLine2Text = rootView.findViewById(id);
      if (dialogLine2Text == null) {
        break missingId;
      }

      id = R.id.dialog_title_text;
      TextView dialogTitleText = rootView.findViewById(id);
      if (dialogTitleText == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded, so every argument is non-null as the
      // constructor's annotations promise.
      return new DialogVerify1Binding((RelativeLayout) rootView, dialogBaseBottom, dialogIosCancel,
          dialogIosOk, dialogIosText, dialogLine1Edit, dialogLine1Text, dialogLine2Edit,
          dialogLine2Text, dialogTitleText);
    }
    // id still holds the value set just before the failing lookup, because each step writes id
    // before calling findViewById.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
