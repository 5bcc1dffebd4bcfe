/*
 * Holds typed references to every view of the renew layout, so callers reach them without doing
 * their own id lookups. Either inflate overload loads the layout and hands its root to bind. bind
 * looks up each child by id in a fixed order and builds the instance only when all eighteen are
 * found; otherwise it throws, naming the first missing id. The root must be a RelativeLayout,
 * because bind casts it. Every field is final and set once in the private constructor, so a
 * binding stays tied to the view tree it was built from.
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

public final class ActivityRenewBinding implements ViewBinding {
  /**
   * Root of the inflated tree, handed out only through getRoot to satisfy the ViewBinding
   * contract.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView parkOwnerSave;

  @NonNull
  public final TextView renewBeginHint;

  @NonNull
  public final TextView renewBeginText;

  @NonNull
  public final TextView renewCurrentEndTimeHint;

  @NonNull
  public final TextView renewCurrentEndTimeText;

  @NonNull
  public final TextView renewEndHint;

  @NonNull
  public final TextView renewEndText;

  @NonNull
  public final TextView renewMoneyHint;

  /**
   * The one editable field in this layout; callers read its text through this reference rather
   * than looking it up again.
   */
  @NonNull
  public final EditText renewMoneyText;

  @NonNull
  public final TextView renewPlateNoHint;

  @NonNull
  public final TextView renewPlateNoText;

  @NonNull
  public final TextView renewSpaceHint;

  @NonNull
  public final TextView renewSpaceText;

  @NonNull
  public final TextView renewTime;

  @NonNull
  public final TextView renewTimeHint;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RelativeLayout viewHeader;

  private ActivityRenewBinding(@NonNull RelativeLayout rootView, @NonNull TextView parkOwnerSave,
      @NonNull TextView renewBeginHint, @NonNull TextView renewBeginText,
      @NonNull TextView renewCurrentEndTimeHint, @NonNull TextView renewCurrentEndTimeText,
      @NonNull TextView renewEndHint, @NonNull TextView renewEndText,
      @NonNull TextView renewMoneyHint, @NonNull EditText renewMoneyText,
      @NonNull TextView renewPlateNoHint, @NonNull TextView renewPlateNoText,
      @NonNull TextView renewSpaceHint, @NonNull TextView renewSpaceText,
      @NonNull TextView renewTime, @NonNull TextView renewTimeHint, @NonNull ImageView titleBack,
      @NonNull TextView titleText, @NonNull RelativeLayout viewHeader) {
    this.rootView = rootView;
    this.parkOwnerSave = parkOwnerSave;
    this.renewBeginHint = renewBeginHint;
    this.renewBeginText = renewBeginText;
    this.renewCurrentEndTimeHint = renewCurrentEndTimeHint;
    this.renewCurrentEndTimeText = renewCurrentEndTimeText;
    this.renewEndHint = renewEndHint;
    this.renewEndText = renewEndText;
    this.renewMoneyHint = renewMoneyHint;
    this.renewMoneyText = renewMoneyText;
    this.renewPlateNoHint = renewPlateNoHint;
    this.renewPlateNoText = renewPlateNoText;
    this.renewSpaceHint = renewSpaceHint;
    this.renewSpaceText = renewSpaceText;
    this.renewTime = renewTime;
    this.renewTimeHint = renewTimeHint;
    this.titleBack = titleBack;
    this.titleText = titleText;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container; suited to content
   * that is set directly on a window.
   */
  @NonNull
  public static ActivityRenewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater with the attach flag forced to false, so the root picks
   * up layout params that match that parent without being added to it. The add is then done here
   * only when attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static ActivityRenewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_renew, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated tree whose root is a RelativeLayout and which has every listed
   * id on the root or one of its descendants.
   */
  @NonNull
  public static ActivityRenewBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id in `id`, so the first missing view can be reported.
    int id;
    // Breaking out of this labeled block skips the constructor call and falls through to the error
    // path, with id still holding the id that failed.
    missingId: {
      // Lookups run in this fixed order; if several views are missing, only the first one in this
      // order is reported.
      id = R.id.park_owner_save;
      TextView parkOwnerSave = rootView.findViewById(id);
      if (parkOwnerSave == null) {
        break missingId;
      }

      id = R.id.renew_begin_hint;
      TextView renewBeginHint = rootView.findViewById(id);
      if (renewBeginHint == null) {
        break missingId;
      }

      id = R.id.renew_begin_text;
      TextView renewBeginText = rootView.findViewById(id);
      if (renewBeginText == null) {
        break missingId;
      }

      id = R.id.renew_current_end_time_hint;
      TextView renewCurrentEndTimeHint = rootView.findViewById(id);
      if (renewCurrentEndTimeHint == null) {
        break missingId;
      }

      id = R.id.renew_current_end_time_text;
      TextView renewCurrentEndTimeText = rootView.findViewById(id);
      if (renewCurrentEndTimeText == null) {
        break missingId;
      }

      id = R.id.renew_end_hint;
      TextView renewEndHint = rootView.findViewById(id);
      if (renewEndHint == null) {
        break missingId;
      }

      id = R.id.renew_end_text;
      TextView renewEndText = rootView.findViewById(id);
      if (renewEndText == null) {
        break missingId;
      }

      id = R.id.renew_money_hint;
      TextView renewMoneyHint = rootView.findViewById(id);
      if (renewMoneyHint == null) {
        break missingId;
      }

      id = R.id.renew_money_text;
      // The view found at this id must be an EditText; any other type fails the typed assignment
      // with a ClassCastException instead of the missing-view error.
      EditText renewMoneyText = rootView.findViewById(id);
      if (renewMoneyText == null) {
        break missingId;
      }

      id = R.id.renew_plate_no_hint;
      TextView renewPlateNoHint = rootView.findViewById(id);
      if (renewPlateNoHint == null) {
        break missingId;
      }

      id = R.id.renew_plate_no_text;
      TextView renewPlateNoText = rootView.findViewById(id);
      if (renewPlateNoText == null) {
        break missingId;
      }

      id = R.id.renew_space_hint;
      TextView renewSpaceHint = rootView.findViewById(id);
      if (renewSpaceHint == null) {
        break missingId;
      }

      id = R.id.renew_space_text;
      TextView renewSpaceText = rootView.findViewById(id);
      if (renewSpaceText == null) {
        break missingId;
      }

      id = R.id.renew_time;
      TextView renewTime = rootView.findViewById(id);
      if (renewTime == null) {
        break missingId;
      }

      id = R.id.renew_time_hint;
      TextView renewTimeHint = rootView.findViewById(id);
      if (renewTimeHint == null) {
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

      // This cast throws ClassCastException if the layout's root is not a RelativeLayout, even
      // when every child was found.
      return new ActivityRenewBinding((RelativeLayout) rootView, parkOwnerSave, renewBeginHint,
          renewBeginText, renewCurrentEndTimeHint, renewCurrentEndTimeText, renewEndHint,
          renewEndText, renewMoneyHint, renewMoneyText, renewPlateNoHint, renewPlateNoText,
          renewSpaceHint, renewSpaceText, renewTime, renewTimeHint, titleBack, titleText,
          viewHeader);
    }
    // getResourceName turns the numeric id into its full package:type/entry name. For example, a
    // missing park_owner_save yields a name ending in id/park_owner_save, so the message points at
    // the exact layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though nothing null was dereferenced, so code that
    // handles a missing-view failure must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
