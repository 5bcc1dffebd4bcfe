/*
 * Binds the views of the LED settings screen layout to typed fields so callers need no lookups of
 * their own. An instance comes only from inflate, which builds the layout and hands its root to
 * bind, or from calling bind directly on a root inflated elsewhere. bind looks up twenty-one child
 * views by id in a fixed order, stops at the first one that is absent and throws with that id's
 * resource name; otherwise it passes them all to the private constructor. The object only holds
 * references, so each public field points into the same tree that getRoot returns.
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

import com.classic.common.MultipleStatusView;
import com.valtelix.parking.R;

public final class ActivityLedSettingBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot; it is the same view bind
   * received, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each text view here has a sibling field with the same name plus Layout, holding a
   * RelativeLayout found by its own id; bind checks the two separately, so a layout that keeps the
   * container but drops the text view still fails.
   */
  @NonNull
  public final TextView ledEditLightingTime1;

  @NonNull
  public final RelativeLayout ledEditLightingTime1Layout;

  @NonNull
  public final TextView ledEditLightingTime2;

  @NonNull
  public final RelativeLayout ledEditLightingTime2Layout;

  @NonNull
  public final TextView ledEditVolumeTime1Number;

  @NonNull
  public final RelativeLayout ledEditVolumeTime1NumberLayout;

  @NonNull
  public final TextView ledEditVolumeTime1StartTime;

  @NonNull
  public final RelativeLayout ledEditVolumeTime1StartTimeLayout;

  @NonNull
  public final TextView ledEditVolumeTime2Number;

  @NonNull
  public final RelativeLayout ledEditVolumeTime2NumberLayout;

  @NonNull
  public final TextView ledEditVolumeTime2StartTime;

  @NonNull
  public final RelativeLayout ledEditVolumeTime2StartTimeLayout;

  @NonNull
  public final TextView ledEditVolumeTimeControl;

  @NonNull
  public final RelativeLayout ledEditVolumeTimeControlLayout;

  @NonNull
  public final TextView ledShowRemainingSpace;

  @NonNull
  public final RelativeLayout ledShowRemainingSpaceLayout;

  /**
   * Status view type from the com.classic.common library; bind requires it like any other child,
   * so the layout must contain it under multiple_status_view.
   */
  @NonNull
  public final MultipleStatusView multipleStatusView;

  /**
   * The title fields and viewHeader use generic ids that the month card binding also uses, so each
   * lookup takes whichever view with that id findViewById meets first under this root.
   */
  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final TextView titleSave;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RelativeLayout viewHeader;

  /**
   * Private, so an instance exists only after bind has found every child; it stores references and
   * checks nothing itself, which is why the NonNull annotations hold.
   */
  private ActivityLedSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView ledEditLightingTime1, @NonNull RelativeLayout ledEditLightingTime1Layout,
      @NonNull TextView ledEditLightingTime2, @NonNull RelativeLayout ledEditLightingTime2Layout,
      @NonNull TextView ledEditVolumeTime1Number,
      @NonNull RelativeLayout ledEditVolumeTime1NumberLayout,
      @NonNull TextView ledEditVolumeTime1StartTime,
      @NonNull RelativeLayout ledEditVolumeTime1StartTimeLayout,
      @NonNull TextView ledEditVolumeTime2Number,
      @NonNull RelativeLayout ledEditVolumeTime2NumberLayout,
      @NonNull TextView ledEditVolumeTime2StartTime,
      @NonNull RelativeLayout ledEditVolumeTime2StartTimeLayout,
      @NonNull TextView ledEditVolumeTimeControl,
      @NonNull RelativeLayout ledEditVolumeTimeControlLayout,
      @NonNull TextView ledShowRemainingSpace,
      @NonNull RelativeLayout ledShowRemainingSpaceLayout,
      @NonNull MultipleStatusView multipleStatusView, @NonNull ImageView titleBack,
      @NonNull TextView titleSave, @NonNull TextView titleText,
      @NonNull RelativeLayout viewHeader) {
    this.rootView = rootView;
    this.ledEditLightingTime1 = ledEditLightingTime1;
    this.ledEditLightingTime1Layout = ledEditLightingTime1Layout;
    this.ledEditLightingTime2 = ledEditLightingTime2;
    this.ledEditLightingTime2Layout = ledEditLightingTime2Layout;
    this.ledEditVolumeTime1Number = ledEditVolumeTime1Number;
    this.ledEditVolumeTime1NumberLayout = ledEditVolumeTime1NumberLayout;
    this.ledEditVolumeTime1StartTime = ledEditVolumeTime1StartTime;
    this.ledEditVolumeTime1StartTimeLayout = ledEditVolumeTime1StartTimeLayout;
    this.ledEditVolumeTime2Number = ledEditVolumeTime2Number;
    this.ledEditVolumeTime2NumberLayout = ledEditVolumeTime2NumberLayout;
    this.ledEditVolumeTime2StartTime = ledEditVolumeTime2StartTime;
    this.ledEditVolumeTime2StartTimeLayout = ledEditVolumeTime2StartTimeLayout;
    this.ledEditVolumeTimeControl = ledEditVolumeTimeControl;
    this.ledEditVolumeTimeControlLayout = ledEditVolumeTimeControlLayout;
    this.ledShowRemainingSpace = ledShowRemainingSpace;
    this.ledShowRemainingSpaceLayout = ledShowRemainingSpaceLayout;
    this.multipleStatusView = multipleStatusView;
    this.titleBack = titleBack;
    this.titleSave = titleSave;
    this.titleText = titleText;
    this.viewHeader = viewHeader;
  }

  /**
   * Returns the same root on each call; after the one-argument inflate this view has no parent
   * until the caller attaches it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a parent.
   */
  @NonNull
  public static ActivityLedSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is used directly for addView;
   * a null parent with true throws a NullPointerException after inflating.
   */
  @NonNull
  public static ActivityLedSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root's layout params come from it, but always false for attaching, so
    // the add below is the only place the root joins the parent.
    View root = inflater.inflate(R.layout.activity_led_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child fails here, after a requested attach has already added the root to parent.
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout, or the cast before the constructor throws
   * ClassCastException even after all lookups succeed.
   */
  @NonNull
  public static ActivityLedSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the id that failed; for
      // example, if led_edit_lighting_time_2 is absent, the first two lookups pass, id holds that
      // third id and the error names it.
      id = R.id.led_edit_lighting_time_1;
      TextView ledEditLightingTime1 = rootView.findViewById(id);
      if (ledEditLightingTime1 == null) {
        break missingId;
      }

      id = R.id.led_edit_lighting_time_1_layout;
      RelativeLayout ledEditLightingTime1Layout = rootView.findViewById(id);
      if (ledEditLightingTime1Layout == null) {
        break missingId;
      }

      id = R.id.led_edit_lighting_time_2;
      TextView ledEditLightingTime2 = rootView.findViewById(id);
      if (ledEditLightingTime2 == null) {
        break missingId;
      }

      id = R.id.led_edit_lighting_time_2_layout;
      RelativeLayout ledEditLightingTime2Layout = rootView.findViewById(id);
      if (ledEditLightingTime2Layout == null) {
        break missingId;
      }

      id = R.id.led_edit_volume_time_1_number;
      TextView ledEditVolumeTime1Number = rootView.findViewById(id);
      if (ledEditVolumeTime1Number == null) {
        break missingId;
      }

      id = R.id.led_edit_volume_time_1_number_layout;
      RelativeLayout ledEditVolumeTime1NumberLayout = rootView.findViewById(id);
      if (ledEditVolumeTime1NumberLayout == null) {
        break missingId;
      }

      id = R.id.led_edit_volume_time_1_start_time;
      TextView ledEditVolumeTime1StartTime = rootView.findViewById(id);
      if (ledEditVolumeTime1StartTime == null) {
        break missingId;
      }

      id = R.id.led_edit_volume_time_1_start_time_layout;
      RelativeLayout ledEditVolumeTime1StartTimeLayout = rootView.findViewById(id);
      if (ledEditVolumeTime1StartTimeLayout == null) {
        break missingId;
      }

      id = R.id.led_edit_volume_time_2_number;
      TextView ledEditVolumeTime2Number = rootView.findViewById(id);
      if (ledEditVolumeTime2Number == null) {
        break missingId;
      }

      id = R.id.led_edit_volume_time_2_number_layout;
      RelativeLayout ledEditVolumeTime2NumberLayout = rootView.findViewById(id);
      if (ledEditVolumeTime2NumberLayout == null) {
        break missingId;
      }

      id = R.id.led_edit_volume_time_2_start_time;
      TextView ledEditVolumeTime2StartTime = rootView.findViewById(id);
      if (ledEditVolumeTime2StartTime == null) {
        break missingId;
      }

      id = R.id.led_edit_volume_time_2_start_time_layout;
      RelativeLayout ledEditVolumeTime2StartTimeLayout = rootView.findViewById(id);
      if (ledEditVolumeTime2StartTimeLayout == null) {
        break missingId;
      }

      id = R.id.led_edit_volume_time_control;
      TextView ledEditVolumeTimeControl = rootView.findViewById(id);
      if (ledEditVolumeTimeControl == null) {
        break missingId;
      }

      id = R.id.led_edit_volume_time_control_layout;
      RelativeLayout ledEditVolumeTimeControlLayout = rootView.findViewById(id);
      if (ledEditVolumeTimeControlLayout == null) {
        break missingId;
      }

      id = R.id.led_show_remaining_space;
      TextView ledShowRemainingSpace = rootView.findViewById(id);
      if (ledShowRemainingSpace == null) {
        break missingId;
      }

      id = R.id.led_show_remaining_space_layout;
      RelativeLayout ledShowRemainingSpaceLayout = rootView.findViewById(id);
      if (ledShowRemainingSpaceLayout == null) {
        break missingId;
      }

      id = R.id.multiple_status_view;
      MultipleStatusView multipleStatusView = rootView.findViewById(id);
      if (multipleStatusView == null) {
        break missingId;
      }

      id = R.id.title_back;
      ImageView titleBack = rootView.findViewById(id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.title_save;
      TextView titleSave = rootView.findViewById(id);
      if (titleSave == null) {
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

      // Reached only when all twenty-one lookups returned non-null views; arguments must follow
      // the constructor's parameter order, since many share a type and a swap would still compile.
      return new ActivityLedSettingBinding((RelativeLayout) rootView, ledEditLightingTime1,
          ledEditLightingTime1Layout, ledEditLightingTime2, ledEditLightingTime2Layout,
          ledEditVolumeTime1Number, ledEditVolumeTime1NumberLayout, ledEditVolumeTime1StartTime,
          ledEditVolumeTime1StartTimeLayout, ledEditVolumeTime2Number,
          ledEditVolumeTime2NumberLayout, ledEditVolumeTime2StartTime,
          ledEditVolumeTime2StartTimeLayout, ledEditVolumeTimeControl,
          ledEditVolumeTimeControlLayout, ledShowRemainingSpace, ledShowRemainingSpaceLayout,
          multipleStatusView, titleBack, titleSave, titleText, viewHeader);
    }
    // Turns the numeric id into its resource name, so the message names the view rather than
    // showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
