/*
 * Binds the item_owner_type_member_info layout, exposing one ImageView and three TextViews
 * together with the RelativeLayout root. Both inflate overloads inflate the layout and defer to
 * bind. bind resolves the four ids in sequence and throws a NullPointerException carrying the
 * resource name of the first one that is absent. Otherwise it returns a holder whose final fields
 * refer into that one tree.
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

public final class ItemOwnerTypeMemberInfoBinding implements ViewBinding {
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

  private ItemOwnerTypeMemberInfoBinding(@NonNull RelativeLayout rootView,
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
  public static ItemOwnerTypeMemberInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOwnerTypeMemberInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false whatever attachToParent says, so inflate returns the layout
    // root and not the parent.
    View root = inflater.inflate(R.layout.item_owner_type_member_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOwnerTypeMemberInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.item_month_card_go;
      // The lookup order decides which name an error reports. For example, with item_month_card_go
      // present and the plate number view absent, id is item_owner_month_card_plate_no when the
      // break happens.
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

      // Every field is set exactly once here and cannot change afterwards.
      return new ItemOwnerTypeMemberInfoBinding((RelativeLayout) rootView, itemMonthCardGo,
          itemOwnerMonthCardPlateNo, itemOwnerMonthCardTag, itemOwnerMonthCardTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name, for example Missing required
    // view with ID: com.valtelix.parking:id/item_owner_month_card_tag.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
