/*
 * Gives typed access to the fragment_month_card layout, whose FrameLayout root holds a single
 * required RecyclerView. Either inflate overload builds the tree and hands its root to bind. bind
 * looks up month_card_recycler and throws a NullPointerException with its resource name when it is
 * absent.
 */
package com.valtelix.parking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valtelix.parking.R;

public final class FragmentMonthCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView monthCardRecycler;

  private FragmentMonthCardBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView monthCardRecycler) {
    this.rootView = rootView;
    this.monthCardRecycler = monthCardRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMonthCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMonthCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // bind casts this root to FrameLayout, so the layout's top element must remain a FrameLayout
    // or binding fails with a ClassCastException.
    View root = inflater.inflate(R.layout.fragment_month_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMonthCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.month_card_recycler;
      RecyclerView monthCardRecycler = rootView.findViewById(id);
      if (monthCardRecycler == null) {
        break missingId;
      }

      return new FragmentMonthCardBinding((FrameLayout) rootView, monthCardRecycler);
    }
    // With only one lookup, id here can only be month_card_recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
