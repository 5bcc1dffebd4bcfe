/*
 * Binds the views of the activity_month_card_edit layout to typed final fields, so callers use
 * them without their own lookups. Both inflate overloads build the view tree and pass its root to
 * bind. bind finds every required id under that root, stops at the first absent one, and only then
 * calls the private constructor. getRoot hands back that same root as a RelativeLayout.
 */
package com.valtelix.parking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtelix.parking.R;

public final class ActivityMonthCardEditBinding implements ViewBinding {
  /**
   * Set once by the constructor. bind casts the given root to RelativeLayout only after every
   * lookup succeeds, so a root of another type throws ClassCastException at that point.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView parkOwnerCarHint;

  @NonNull
  public final TextView parkOwnerDel;

  @NonNull
  public final TextView parkOwnerDepartmentHint;

  @NonNull
  public final TextView parkOwnerDepartmentText;

  @NonNull
  public final TextView parkOwnerNameHint;

  @NonNull
  public final EditText parkOwnerNameText;

  @NonNull
  public final TextView parkOwnerNumHint;

  @NonNull
  public final EditText parkOwnerNumText;

  @NonNull
  public final TextView parkOwnerPay;

  /**
   * Typed EditText, so the view with id park_owner_plate_no_layout must be an EditText, or the
   * lookup in bind throws ClassCastException.
   */
  @NonNull
  public final EditText parkOwnerPlateNoLayout;

  @NonNull
  public final TextView parkOwnerSave;

  @NonNull
  public final TextView parkOwnerTelHint;

  @NonNull
  public final EditText parkOwnerTelText;

  @NonNull
  public final TextView parkOwnerTypeHint;

  @NonNull
  public final TextView parkOwnerTypeText;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RelativeLayout viewHeader;

  /**
   * Stores references without checks; bind is what guarantees they are non-null. Many neighbouring
   * parameters share a type, so a reordered argument would still compile and bind the wrong view.
   */
  private ActivityMonthCardEditBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView parkOwnerCarHint, @NonNull TextView parkOwnerDel,
      @NonNull TextView parkOwnerDepartmentHint, @NonNull TextView parkOwnerDepartmentText,
      @NonNull TextView parkOwnerNameHint, @NonNull EditText parkOwnerNameText,
      @NonNull TextView parkOwnerNumHint, @NonNull EditText parkOwnerNumText,
      @NonNull TextView parkOwnerPay, @NonNull EditText parkOwnerPlateNoLayout,
      @NonNull TextView parkOwnerSave, @NonNull TextView parkOwnerTelHint,
      @NonNull EditText parkOwnerTelText, @NonNull TextView parkOwnerTypeHint,
      @NonNull TextView parkOwnerTypeText, @NonNull ImageView titleBack,
      @NonNull TextView titleText, @NonNull RelativeLayout viewHeader) {
    this.rootView = rootView;
    this.parkOwnerCarHint = parkOwnerCarHint;
    this.parkOwnerDel = parkOwnerDel;
    this.parkOwnerDepartmentHint = parkOwnerDepartmentHint;
    this.parkOwnerDepartmentText = parkOwnerDepartmentText;
    this.parkOwnerNameHint = parkOwnerNameHint;
    this.parkOwnerNameText = parkOwnerNameText;
    this.parkOwnerNumHint = parkOwnerNumHint;
    this.parkOwnerNumText = parkOwnerNumText;
    this.parkOwnerPay = parkOwnerPay;
    this.parkOwnerPlateNoLayout = parkOwnerPlateNoLayout;
    this.parkOwnerSave = parkOwnerSave;
    this.parkOwnerTelHint = parkOwnerTelHint;
    this.parkOwnerTelText = parkOwnerTelText;
    this.parkOwnerTypeHint = parkOwnerTypeHint;
    this.parkOwnerTypeText = parkOwnerTypeText;
    this.titleBack = titleBack;
    this.titleText = titleText;
    this.viewHeader = viewHeader;
  }

  /**
   * Narrows the View return type of ViewBinding to the RelativeLayout that the root is cast to in
   * bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMonthCardEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMonthCardEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so that inflate returns the layout's own root rather than
    // parent, while parent still supplies layout parameters. Attaching is then done separately
    // below.
    View root = inflater.inflate(R.layout.activity_month_card_edit, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this throws
      // NullPointerException after inflation has already run.
      parent.addView(root);
    }
    // Binding runs after the add, so if bind throws, the root stays attached to parent.
    return bind(root);
  }

  /**
   * Each findViewById searches rootView and its descendants. Its generic result is cast to the
   * local's declared type, so an id on a view of another class throws ClassCastException rather
   * than breaking out.
   */
  @NonNull
  public static ActivityMonthCardEditBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing ends up in the exception below.
    int id;
    // A break skips the return and falls through to the throw. Every break is preceded by setting
    // id, so id names the lookup that failed.
    missingId: {
      // The order here decides which id is reported: if both park_owner_car_hint and
      // park_owner_del are absent, only park_owner_car_hint appears in the message.
      id = R.id.park_owner_car_hint;
      TextView parkOwnerCarHint = rootView.findViewById(id);
      if (parkOwnerCarHint == null) {
        break missingId;
      }

      id = R.id.park_owner_del;
      TextView parkOwnerDel = rootView.findViewById(id);
      if (parkOwnerDel == null) {
        break missingId;
      }

      id = R.id.park_owner_department_hint;
      TextView parkOwnerDepartmentHint = rootView.findViewById(id);
      if (parkOwnerDepartmentHint == null) {
        break missingId;
      }

      id = R.id.park_owner_department_text;
      TextView parkOwnerDepartmentText = rootView.findViewById(id);
      if (parkOwnerDepartmentText == null) {
        break missingId;
      }

      id = R.id.park_owner_name_hint;
      TextView parkOwnerNameHint = rootView.findViewById(id);
      if (parkOwnerNameHint == null) {
        break missingId;
      }

      id = R.id.park_owner_name_text;
      EditText parkOwnerNameText = rootView.findViewById(id);
      if (parkOwnerNameText == null) {
        break missingId;
      }

      id = R.id.park_owner_num_hint;
      TextView parkOwnerNumHint = rootView.findViewById(id);
      if (parkOwnerNumHint == null) {
        break missingId;
      }

      id = R.id.park_owner_num_text;
      EditText parkOwnerNumText = rootView.findViewById(id);
      if (parkOwnerNumText == null) {
        break missingId;
      }

      id = R.id.park_owner_pay;
      TextView parkOwnerPay = rootView.findViewById(id);
      if (parkOwnerPay == null) {
        break missingId;
      }

      id = R.id.park_owner_plate_no_layout;
      EditText parkOwnerPlateNoLayout = rootView.findViewById(id);
      if (parkOwnerPlateNoLayout == null) {
        break missingId;
      }

      id = R.id.park_owner_save;
      TextView parkOwnerSave = rootView.findViewById(id);
      if (parkOwnerSave == null) {
        break missingId;
      }

      id = R.id.park_owner_tel_hint;
      TextView parkOwnerTelHint = rootView.findViewById(id);
      if (parkOwnerTelHint == null) {
        break missingId;
      }

      id = R.id.park_owner_tel_text;
      EditText parkOwnerTelText = rootView.findViewById(id);
      if (parkOwnerTelText == null) {
        break missingId;
      }

      id = R.id.park_owner_type_hint;
      TextView parkOwnerTypeHint = rootView.findViewById(id);
      if (parkOwnerTypeHint == null) {
        break missingId;
      }

      id = R.id.park_owner_type_text;
      TextView parkOwnerTypeText = rootView.findViewById(id);
      if (parkOwnerTypeText == null) {
        break missingId;
      }

      // The pass edit and recharge bindings look up these same three ids. If an id occurs more
      // than once in the tree, the view findViewById returns first is the one bound.
      id = R.id.title_back;
      ImageView titleBack = rootView.findViewById(id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view_header;
      RelativeLayout viewHeader = rootView.findViewById(id);
      if (viewHeader == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups found a view.
      return new ActivityMonthCardEditBinding((RelativeLayout) rootView, parkOwnerCarHint,
          parkOwnerDel, parkOwnerDepartmentHint, parkOwnerDepartmentText, parkOwnerNameHint,
          parkOwnerNameText, parkOwnerNumHint, parkOwnerNumText, parkOwnerPay, parkOwnerPlateNoLayout,
          parkOwnerSave, parkOwnerTelHint, parkOwnerTelText, parkOwnerTypeHint, parkOwnerTypeText,
          titleBack, titleText, viewHeader);
    }
    // Turns the int id back into its resource name. With park_owner_del absent, the message ends
    // in a name whose entry part is park_owner_del.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it passes out through both inflate overloads without any throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
