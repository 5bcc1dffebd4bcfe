/*
 * Wraps one inflated item_owner_type_month_card_info tree, made of a RelativeLayout root and four
 * children: an ImageView and three TextViews. Each child is found by id once and kept as a final
 * field, so callers read it directly. Both inflate overloads end in bind, and bind can also be
 * called on a tree inflated elsewhere. bind looks the ids up in a fixed order and builds the
 * instance only when all four exist; otherwise it throws.
 */
package com.valtelix.parking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtelix.parking.R;

public final class ItemOwnerTypeMonthCardInfoBinding implements ViewBinding {
  /**
   * Same object that was handed to bind, cast to RelativeLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemMonthCardGo;

  @NonNull
  public final TextView itemOwnerMonthCardPlateNo;

  @NonNull
  public final TextView itemOwnerMonthCardTag;

  @NonNull
  public final TextView itemOwnerMonthCardTime;

  private ItemOwnerTypeMonthCardInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemMonthCardGo, @NonNull TextView itemOwnerMonthCardPlateNo,
      @NonNull TextView itemOwnerMonthCardTag, @NonNull TextView itemOwnerMonthCardTime) {
    this.rootView = rootView;
    this.itemMonthCardGo = itemMonthCardGo;
    this.itemOwnerMonthCardPlateNo = itemOwnerMonthCardPlateNo;
    this.itemOwnerMonthCardTag = itemOwnerMonthCardTag;
    this.itemOwnerMonthCardTime = itemOwnerMonthCardTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOwnerTypeMonthCardInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOwnerTypeMonthCardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets LayoutParams from it. Attachment is forced off
    // here and done by addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_owner_type_month_card_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOwnerTypeMonthCardInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.item_month_card_go;
      ImageView itemMonthCardGo = rootView.findViewById(id);
      if (itemMonthCardGo == null) {
        break missingId;
      }

      id = R.id.item_owner_month_card_plate_no;
      TextView itemOwnerMonthCardPlateNo = rootView.findViewById(id);
      if (itemOwnerMonthCardPlateNo == null) {
        break missingId;
      }

      id = R.id.item_owner_month_card_tag;
      TextView itemOwnerMonthCardTag = rootView.findViewById(id);
      if (itemOwnerMonthCardTag == null) {
        break missingId;
      }

      id = R.id.item_owner_month_card_time;
      TextView itemOwnerMonthCardTime = rootView.findViewById(id);
      if (itemOwnerMonthCardTime == null) {
        break missingId;
      }

      return new ItemOwnerTypeMonthCardInfoBinding((RelativeLayout) rootView, itemMonthCardGo,
          itemOwnerMonthCardPlateNo, itemOwnerMonthCardTag, itemOwnerMonthCardTime);
    }
    // id still holds the first id that failed. Example: if only plate_no is absent, the go icon
    // passed and id became item_owner_month_card_plate_no, so its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
