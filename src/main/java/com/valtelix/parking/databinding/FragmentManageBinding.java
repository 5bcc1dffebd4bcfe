/*
 * Builds a holder for the fragment_manage layout. Either inflate overload creates the tree and
 * passes its root to bind. bind fetches four descendants by id, one after another, and then wraps
 * them together with the root. If any of them is absent, bind stops at that one and throws a
 * NullPointerException carrying its resource name, so a partly filled holder is never returned.
 */
package com.valtelix.parking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtelix.parking.R;

public final class FragmentManageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout fManageLinearlayout;

  @NonNull
  public final TextView fManageMonthCard;

  @NonNull
  public final TextView fManageTitleText;

  @NonNull
  public final RelativeLayout viewHeader;

  private FragmentManageBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout fManageLinearlayout, @NonNull TextView fManageMonthCard,
      @NonNull TextView fManageTitleText, @NonNull RelativeLayout viewHeader) {
    this.rootView = rootView;
    this.fManageLinearlayout = fManageLinearlayout;
    this.fManageMonthCard = fManageMonthCard;
    this.fManageTitleText = fManageTitleText;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent must be non-null whenever attachToParent is true, because the root is added to it
    // with addView after inflation.
    View root = inflater.inflate(R.layout.fragment_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManageBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.f_manage_linearlayout;
      // findViewById checks the root itself first and then its descendants. If two views share an
      // id, the first one found in that search is the one stored.
      LinearLayout fManageLinearlayout = rootView.findViewById(id);
      if (fManageLinearlayout == null) {
        break missingId;
      }

      id = R.id.f_manage_month_card;
      TextView fManageMonthCard = rootView.findViewById(id);
      if (fManageMonthCard == null) {
        break missingId;
      }

      id = R.id.f_manage_title_text;
      TextView fManageTitleText = rootView.findViewById(id);
      if (fManageTitleText == null) {
        break missingId;
      }

      id = R.id.view_header;
      RelativeLayout viewHeader = rootView.findViewById(id);
      if (viewHeader == null) {
        break missingId;
      }

      // This cast must succeed, so fragment_manage has to keep a RelativeLayout as its top
      // element.
      return new FragmentManageBinding((RelativeLayout) rootView, fManageLinearlayout,
          fManageMonthCard, fManageTitleText, viewHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
