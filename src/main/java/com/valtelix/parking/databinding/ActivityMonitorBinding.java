/*
 * Binds the monitor screen: a RecyclerView and a header that gets its own ViewHeaderBinding. bind
 * finds the recycler, then finds the header's root by id and hands it to ViewHeaderBinding.bind
 * before building this object, so callers reach the header's children through the nested binding.
 */
package com.valtelix.parking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valtelix.parking.R;

public final class ActivityMonitorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView monitorRecycler;

  /**
   * A nested binding rather than a View, so the header's child views are reached through
   * monitorTitle.
   */
  @NonNull
  public final ViewHeaderBinding monitorTitle;

  private ActivityMonitorBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView monitorRecycler, @NonNull ViewHeaderBinding monitorTitle) {
    this.rootView = rootView;
    this.monitorRecycler = monitorRecycler;
    this.monitorTitle = monitorTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMonitorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_monitor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMonitorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // If monitor_recycler is missing, the break comes before the header is looked up, and the
      // error names monitor_recycler.
      id = R.id.monitor_recycler;
      RecyclerView monitorRecycler = rootView.findViewById(id);
      if (monitorRecycler == null) {
        break missingId;
      }

      id = R.id.monitor_title;
      // Looked up as a plain View because only its presence is checked here; the header's inner
      // views are found by ViewHeaderBinding.bind, and its own failures pass through this method
      // uncaught.
      View monitorTitle = rootView.findViewById(id);
      if (monitorTitle == null) {
        break missingId;
      }
      ViewHeaderBinding binding_monitorTitle = ViewHeaderBinding.bind(monitorTitle);

      return new ActivityMonitorBinding((RelativeLayout) rootView, monitorRecycler,
          binding_monitorTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
