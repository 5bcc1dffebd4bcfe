/*
 * Wraps the fragment_me layout in a holder that exposes eleven of its views, one ImageView and ten
 * TextViews, next to the RelativeLayout root. Callers reach it through inflate, which creates the
 * tree and forwards its root to bind, or through bind directly when the tree already exists. bind
 * checks the ids in the same order as the fields are declared and throws on the first one that is
 * missing. A layout lacking several views therefore reports only the earliest.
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

public final class FragmentMeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView meHeadImg;

  @NonNull
  public final TextView meLine;

  @NonNull
  public final TextView meLog;

  @NonNull
  public final TextView meMonthCard;

  @NonNull
  public final TextView meUpdate;

  @NonNull
  public final TextView meUserLogout;

  @NonNull
  public final TextView meUserName;

  @NonNull
  public final TextView meUserParkName;

  @NonNull
  public final TextView meVerify;

  @NonNull
  public final TextView meVersion;

  @NonNull
  public final TextView notifyStatus;

  private FragmentMeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView meHeadImg,
      @NonNull TextView meLine, @NonNull TextView meLog, @NonNull TextView meMonthCard,
      @NonNull TextView meUpdate, @NonNull TextView meUserLogout, @NonNull TextView meUserName,
      @NonNull TextView meUserParkName, @NonNull TextView meVerify, @NonNull TextView meVersion,
      @NonNull TextView notifyStatus) {
    this.rootView = rootView;
    this.meHeadImg = meHeadImg;
    this.meLine = meLine;
    this.meLog = meLog;
    this.meMonthCard = meMonthCard;
    this.meUpdate = meUpdate;
    this.meUserLogout = meUserLogout;
    this.meUserName = meUserName;
    this.meUserParkName = meUserParkName;
    this.meVerify = meVerify;
    this.meVersion = meVersion;
    this.notifyStatus = notifyStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root that was passed to bind, typed as RelativeLayout so callers need no
    // cast.
    return rootView;
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is left detached, and its layout_
    // attributes are not applied until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false returns the layout root itself rather than
    // the parent, and bind needs that root to cast it.
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.me_head_img;
      // Assigning the result to an ImageView casts the found view. If me_head_img names a view of
      // another class, this throws a ClassCastException instead of taking the missing-view path.
      ImageView meHeadImg = rootView.findViewById(id);
      if (meHeadImg == null) {
        break missingId;
      }

      id = R.id.me_line;
      TextView meLine = rootView.findViewById(id);
      if (meLine == null) {
        break missingId;
      }

      id = R.id.me_log;
      TextView meLog = rootView.findViewById(id);
      if (meLog == null) {
        break missingId;
      }

      id = R.id.me_month_card;
      TextView meMonthCard = rootView.findViewById(id);
      if (meMonthCard == null) {
        break missingId;
      }

      id = R.id.me_update;
      TextView meUpdate = rootView.findViewById(id);
      if (meUpdate == null) {
        break missingId;
      }

      id = R.id.me_user_logout;
      TextView meUserLogout = rootView.findViewById(id);
      if (meUserLogout == null) {
        break missingId;
      }

      id = R.id.me_user_name;
      TextView meUserName = rootView.findViewById(id);
      if (meUserName == null) {
        break missingId;
      }

      id = R.id.me_user_park_name;
      TextView meUserParkName = rootView.findViewById(id);
      if (meUserParkName == null) {
        break missingId;
      }

      id = R.id.me_verify;
      TextView meVerify = rootView.findViewById(id);
      if (meVerify == null) {
        break missingId;
      }

      id = R.id.me_version;
      TextView meVersion = rootView.findViewById(id);
      if (meVersion == null) {
        break missingId;
      }

      id = R.id.notify_status;
      TextView notifyStatus = rootView.findViewById(id);
      if (notifyStatus == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned a view.
      return new FragmentMeBinding((RelativeLayout) rootView, meHeadImg, meLine, meLog, meMonthCard,
          meUpdate, meUserLogout, meUserName, meUserParkName, meVerify, meVersion, notifyStatus);
    }
    // The name has the form package:type/entry, for example com.valtelix.parking:id/me_log when
    // that view is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
