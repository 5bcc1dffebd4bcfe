/*
 * Collects five views of the fragment_pass layout, a RecyclerView, a SmartRefreshLayout, two
 * TextViews and a RelativeLayout, into a holder next to the RelativeLayout root. The inflate
 * overloads create the tree and delegate to bind. bind resolves the ids in a fixed order and
 * returns the holder only when every one is found; otherwise it throws a NullPointerException
 * named after the first absent id.
 */
package com.valtelix.parking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valtelix.parking.R;

public final class FragmentPassBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView monitorRecycler;

  @NonNull
  public final SmartRefreshLayout monitorRecyclerLayout;

  @NonNull
  public final TextView titleAdd;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RelativeLayout viewHeader;

  private FragmentPassBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView monitorRecycler, @NonNull SmartRefreshLayout monitorRecyclerLayout,
      @NonNull TextView titleAdd, @NonNull TextView titleText, @NonNull RelativeLayout viewHeader) {
    this.rootView = rootView;
    this.monitorRecycler = monitorRecycler;
    this.monitorRecyclerLayout = monitorRecyclerLayout;
    this.titleAdd = titleAdd;
    this.titleText = titleText;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPassBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached; the caller adds it to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pass, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPassBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.monitor_recycler;
      // Each lookup searches the whole tree under the root, so these views may be nested at any
      // depth, not only as direct children.
      RecyclerView monitorRecycler = rootView.findViewById(id);
      if (monitorRecycler == null) {
        break missingId;
      }

      id = R.id.monitor_recycler_layout;
      SmartRefreshLayout monitorRecyclerLayout = rootView.findViewById(id);
      if (monitorRecyclerLayout == null) {
        break missingId;
      }

      id = R.id.title_add;
      TextView titleAdd = rootView.findViewById(id);
      if (titleAdd == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // view_header also appears in fragment_h5 and fragment_manage. Each binding searches only
      // its own root, so the same id in different layouts does not clash.
      id = R.id.view_header;
      RelativeLayout viewHeader = rootView.findViewById(id);
      if (viewHeader == null) {
        break missingId;
      }

      return new FragmentPassBinding((RelativeLayout) rootView, monitorRecycler,
          monitorRecyclerLayout, titleAdd, titleText, viewHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
