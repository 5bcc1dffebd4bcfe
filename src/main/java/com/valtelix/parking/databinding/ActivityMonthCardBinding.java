/*
 * Binds the month card screen: a RecyclerView, a search EditText, a TextView and title bar views,
 * each found directly by its id. bind checks seven ids in order, throws naming the first missing
 * one, and otherwise passes the views to the private constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valtelix.parking.R;

public final class ActivityMonthCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView monthCardRecycler;

  @NonNull
  public final EditText monthCardSearchEdit;

  @NonNull
  public final TextView monthCardSearchText;

  /**
   * Unlike the monitor screen, the title views here are separate fields looked up one by one under
   * this root rather than a nested header binding, so titleAdd, titleBack, titleText and
   * viewHeader must each be present.
   */
  @NonNull
  public final TextView titleAdd;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RelativeLayout viewHeader;

  private ActivityMonthCardBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView monthCardRecycler, @NonNull EditText monthCardSearchEdit,
      @NonNull TextView monthCardSearchText, @NonNull TextView titleAdd,
      @NonNull ImageView titleBack, @NonNull TextView titleText,
      @NonNull RelativeLayout viewHeader) {
    this.rootView = rootView;
    this.monthCardRecycler = monthCardRecycler;
    this.monthCardSearchEdit = monthCardSearchEdit;
    this.monthCardSearchText = monthCardSearchText;
    this.titleAdd = titleAdd;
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
  public static ActivityMonthCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMonthCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is off here and done below only on request, so a true flag with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_month_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMonthCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // If month_card_search_text is absent, the recycler and edit lookups pass, id still holds
      // month_card_search_text at the break, and the exception names it.
      id = R.id.month_card_recycler;
      RecyclerView monthCardRecycler = rootView.findViewById(id);
      if (monthCardRecycler == null) {
        break missingId;
      }

      id = R.id.month_card_search_edit;
      EditText monthCardSearchEdit = rootView.findViewById(id);
      if (monthCardSearchEdit == null) {
        break missingId;
      }

      id = R.id.month_card_search_text;
      TextView monthCardSearchText = rootView.findViewById(id);
      if (monthCardSearchText == null) {
        break missingId;
      }

      id = R.id.title_add;
      TextView titleAdd = rootView.findViewById(id);
      if (titleAdd == null) {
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

      // Reached only when all seven views are non-null; titleAdd and titleText share the TextView
      // type with monthCardSearchText, so the argument order is what keeps them apart.
      return new ActivityMonthCardBinding((RelativeLayout) rootView, monthCardRecycler,
          monthCardSearchEdit, monthCardSearchText, titleAdd, titleBack, titleText, viewHeader);
    }
    // The resource name makes the failing view readable in the message, instead of a bare integer
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
