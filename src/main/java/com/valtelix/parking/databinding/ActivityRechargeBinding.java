/*
 * Binds the activity_recharge layout: money, plate number and recharge views, one EditText, and
 * the title_back, title_text and view_header views. Callers get an instance from inflate, which
 * builds the tree and calls bind, or from bind directly on an existing tree. bind checks all
 * twelve ids before constructing and throws with the name of the first absent one.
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

public final class ActivityRechargeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView rechargeAfterMoneyHint;

  @NonNull
  public final TextView rechargeAfterMoneyText;

  /**
   * Typed TextView, so the view with id recharge_after_save may be a TextView or any subclass of
   * it.
   */
  @NonNull
  public final TextView rechargeAfterSave;

  @NonNull
  public final TextView rechargeCurrentMoneyHint;

  @NonNull
  public final TextView rechargeCurrentMoneyText;

  @NonNull
  public final TextView rechargePlateNoHint;

  @NonNull
  public final TextView rechargePlateNoText;

  @NonNull
  public final TextView rechargeRechargeHint;

  /**
   * The only EditText in this binding; every other text field here is a TextView.
   */
  @NonNull
  public final EditText rechargeRechargeText;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RelativeLayout viewHeader;

  /**
   * Eight consecutive TextView parameters lead the list, so misordering them compiles without
   * error. The order must match the call in bind.
   */
  private ActivityRechargeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView rechargeAfterMoneyHint, @NonNull TextView rechargeAfterMoneyText,
      @NonNull TextView rechargeAfterSave, @NonNull TextView rechargeCurrentMoneyHint,
      @NonNull TextView rechargeCurrentMoneyText, @NonNull TextView rechargePlateNoHint,
      @NonNull TextView rechargePlateNoText, @NonNull TextView rechargeRechargeHint,
      @NonNull EditText rechargeRechargeText, @NonNull ImageView titleBack,
      @NonNull TextView titleText, @NonNull RelativeLayout viewHeader) {
    this.rootView = rootView;
    this.rechargeAfterMoneyHint = rechargeAfterMoneyHint;
    this.rechargeAfterMoneyText = rechargeAfterMoneyText;
    this.rechargeAfterSave = rechargeAfterSave;
    this.rechargeCurrentMoneyHint = rechargeCurrentMoneyHint;
    this.rechargeCurrentMoneyText = rechargeCurrentMoneyText;
    this.rechargePlateNoHint = rechargePlateNoHint;
    this.rechargePlateNoText = rechargePlateNoText;
    this.rechargeRechargeHint = rechargeRechargeHint;
    this.rechargeRechargeText = rechargeRechargeText;
    this.titleBack = titleBack;
    this.titleText = titleText;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the layout root; the boolean below decides
    // attachment.
    View root = inflater.inflate(R.layout.activity_recharge, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRechargeBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing ends up in the exception below.
    int id;
    // All twelve lookups must pass before the return. Any break lands at the throw, with id naming
    // the lookup that failed.
    missingId: {
      id = R.id.recharge_after_money_hint;
      TextView rechargeAfterMoneyHint = rootView.findViewById(id);
      if (rechargeAfterMoneyHint == null) {
        break missingId;
      }

      id = R.id.recharge_after_money_text;
      TextView rechargeAfterMoneyText = rootView.findViewById(id);
      if (rechargeAfterMoneyText == null) {
        break missingId;
      }

      id = R.id.recharge_after_save;
      TextView rechargeAfterSave = rootView.findViewById(id);
      if (rechargeAfterSave == null) {
        break missingId;
      }

      id = R.id.recharge_current_money_hint;
      TextView rechargeCurrentMoneyHint = rootView.findViewById(id);
      if (rechargeCurrentMoneyHint == null) {
        break missingId;
      }

      id = R.id.recharge_current_money_text;
      TextView rechargeCurrentMoneyText = rootView.findViewById(id);
      if (rechargeCurrentMoneyText == null) {
        break missingId;
      }

      id = R.id.recharge_plate_no_hint;
      TextView rechargePlateNoHint = rootView.findViewById(id);
      if (rechargePlateNoHint == null) {
        break missingId;
      }

      id = R.id.recharge_plate_no_text;
      TextView rechargePlateNoText = rootView.findViewById(id);
      if (rechargePlateNoText == null) {
        break missingId;
      }

      id = R.id.recharge_recharge_hint;
      TextView rechargeRechargeHint = rootView.findViewById(id);
      if (rechargeRechargeHint == null) {
        break missingId;
      }

      // The result of findViewById is cast to EditText here, so a plain TextView with this id
      // throws ClassCastException instead of taking the missing-view path.
      id = R.id.recharge_recharge_text;
      EditText rechargeRechargeText = rootView.findViewById(id);
      if (rechargeRechargeText == null) {
        break missingId;
      }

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

      return new ActivityRechargeBinding((RelativeLayout) rootView, rechargeAfterMoneyHint,
          rechargeAfterMoneyText, rechargeAfterSave, rechargeCurrentMoneyHint,
          rechargeCurrentMoneyText, rechargePlateNoHint, rechargePlateNoText, rechargeRechargeHint,
          rechargeRechargeText, titleBack, titleText, viewHeader);
    }
    // For a missing recharge_plate_no_text, lookups one to six pass and the seventh breaks, so
    // this name ends in recharge_plate_no_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
