/*
 * Binds the views of the activity_pass_edit layout to typed final fields: two parallel camera1 and
 * camera2 sets, plus name, monitor, type, LED and title views. inflate creates the tree and defers
 * to bind. bind resolves twenty-three ids in a fixed order beneath the given root and constructs
 * the object only if every one resolves; otherwise it reports the first missing id by resource
 * name. No state is kept beyond the final view references.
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

/**
 * Only bind can create an instance, because the constructor is private. Every public field is
 * final and holds a view that bind found.
 */
public final class ActivityPassEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView passEditCamera1Add;

  /**
   * One of five EditText fields, together with camera1 serial, the two camera2 entries, monitor
   * and name. A view with this id must be an EditText for bind to succeed.
   */
  @NonNull
  public final EditText passEditCamera1Ip;

  @NonNull
  public final TextView passEditCamera1Online;

  @NonNull
  public final ImageView passEditCamera1Qr;

  @NonNull
  public final EditText passEditCamera1Serial;

  @NonNull
  public final TextView passEditCamera1Web;

  /**
   * Unlike camera1, the camera2 set has its own RelativeLayout field for the container with id
   * pass_edit_camera2, so the whole camera2 group can be reached through one view. No matching
   * field exists for camera1.
   */
  @NonNull
  public final RelativeLayout passEditCamera2;

  @NonNull
  public final ImageView passEditCamera2Add;

  @NonNull
  public final EditText passEditCamera2Ip;

  @NonNull
  public final TextView passEditCamera2Online;

  @NonNull
  public final ImageView passEditCamera2Qr;

  @NonNull
  public final EditText passEditCamera2Serial;

  @NonNull
  public final TextView passEditCamera2Web;

  @NonNull
  public final EditText passEditMonitor;

  @NonNull
  public final EditText passEditName;

  @NonNull
  public final TextView passEditType;

  @NonNull
  public final TextView passLed;

  @NonNull
  public final TextView passLedSetting;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final TextView titleEdit;

  @NonNull
  public final TextView titleSave;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RelativeLayout viewHeader;

  /**
   * Twenty-four parameters with long runs of identical types, such as the EditText and TextView
   * pairs of each camera. Keep the order aligned with the call in bind, because a swap still
   * compiles.
   */
  private ActivityPassEditBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView passEditCamera1Add, @NonNull EditText passEditCamera1Ip,
      @NonNull TextView passEditCamera1Online, @NonNull ImageView passEditCamera1Qr,
      @NonNull EditText passEditCamera1Serial, @NonNull TextView passEditCamera1Web,
      @NonNull RelativeLayout passEditCamera2, @NonNull ImageView passEditCamera2Add,
      @NonNull EditText passEditCamera2Ip, @NonNull TextView passEditCamera2Online,
      @NonNull ImageView passEditCamera2Qr, @NonNull EditText passEditCamera2Serial,
      @NonNull TextView passEditCamera2Web, @NonNull EditText passEditMonitor,
      @NonNull EditText passEditName, @NonNull TextView passEditType, @NonNull TextView passLed,
      @NonNull TextView passLedSetting, @NonNull ImageView titleBack, @NonNull TextView titleEdit,
      @NonNull TextView titleSave, @NonNull TextView titleText, @NonNull RelativeLayout viewHeader) {
    this.rootView = rootView;
    this.passEditCamera1Add = passEditCamera1Add;
    this.passEditCamera1Ip = passEditCamera1Ip;
    this.passEditCamera1Online = passEditCamera1Online;
    this.passEditCamera1Qr = passEditCamera1Qr;
    this.passEditCamera1Serial = passEditCamera1Serial;
    this.passEditCamera1Web = passEditCamera1Web;
    this.passEditCamera2 = passEditCamera2;
    this.passEditCamera2Add = passEditCamera2Add;
    this.passEditCamera2Ip = passEditCamera2Ip;
    this.passEditCamera2Online = passEditCamera2Online;
    this.passEditCamera2Qr = passEditCamera2Qr;
    this.passEditCamera2Serial = passEditCamera2Serial;
    this.passEditCamera2Web = passEditCamera2Web;
    this.passEditMonitor = passEditMonitor;
    this.passEditName = passEditName;
    this.passEditType = passEditType;
    this.passLed = passLed;
    this.passLedSetting = passLedSetting;
    this.titleBack = titleBack;
    this.titleEdit = titleEdit;
    this.titleSave = titleSave;
    this.titleText = titleText;
    this.viewHeader = viewHeader;
  }

  /**
   * Returns the root as bound. That is the layout's own root when reached through inflate, or any
   * RelativeLayout passed straight to bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPassEditBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout parameters from the XML are not resolved against a
    // container, and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPassEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With parent given but attach false, the inflater still creates layout params that suit
    // parent. The returned view is the layout root, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_pass_edit, parent, false);
    if (attachToParent) {
      // parent is @Nullable, yet this call needs it non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a tree from any source. Success means that each of the twenty-three ids exists under
   * rootView with the expected class.
   */
  @NonNull
  public static ActivityPassEditBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing ends up in the exception below.
    int id;
    // id is reassigned before each lookup and read only after a break, so the message always names
    // the lookup that failed.
    missingId: {
      // Camera1 views are checked first, then the camera2 container and its views, then the
      // remaining fields and the header. A missing camera1 id therefore masks any later ones.
      id = R.id.pass_edit_camera1_add;
      ImageView passEditCamera1Add = rootView.findViewById(id);
      if (passEditCamera1Add == null) {
        break missingId;
      }

      id = R.id.pass_edit_camera1_ip;
      EditText passEditCamera1Ip = rootView.findViewById(id);
      if (passEditCamera1Ip == null) {
        break missingId;
      }

      id = R.id.pass_edit_camera1_online;
      TextView passEditCamera1Online = rootView.findViewById(id);
      if (passEditCamera1Online == null) {
        break missingId;
      }

      id = R.id.pass_edit_camera1_qr;
      ImageView passEditCamera1Qr = rootView.findViewById(id);
      if (passEditCamera1Qr == null) {
        break missingId;
      }

      id = R.id.pass_edit_camera1_serial;
      EditText passEditCamera1Serial = rootView.findViewById(id);
      if (passEditCamera1Serial == null) {
        break missingId;
      }

      id = R.id.pass_edit_camera1_web;
      TextView passEditCamera1Web = rootView.findViewById(id);
      if (passEditCamera1Web == null) {
        break missingId;
      }

      // The container is looked up before its children. The children are still found through
      // rootView, since findViewById searches the whole subtree.
      id = R.id.pass_edit_camera2;
      RelativeLayout passEditCamera2 = rootView.findViewById(id);
      if (passEditCamera2 == null) {
        break missingId;
      }

      id = R.id.pass_edit_camera2_add;
      ImageView passEditCamera2Add = rootView.findViewById(id);
      if (passEditCamera2Add == null) {
        break missingId;
      }

      id = R.id.pass_edit_camera2_ip;
      EditText passEditCamera2Ip = rootView.findViewById(id);
      if (passEditCamera2Ip == null) {
        break missingId;
      }

      id = R.id.pass_edit_camera2_online;
      TextView passEditCamera2Online = rootView.findViewById(id);
      if (passEditCamera2Online == null) {
        break missingId;
      }

      id = R.id.pass_edit_camera2_qr;
      ImageView passEditCamera2Qr = rootView.findViewById(id);
      if (passEditCamera2Qr == null) {
        break missingId;
      }

      id = R.id.pass_edit_camera2_serial;
      EditText passEditCamera2Serial = rootView.findViewById(id);
      if (passEditCamera2Serial == null) {
        break missingId;
      }

      id = R.id.pass_edit_camera2_web;
      TextView passEditCamera2Web = rootView.findViewById(id);
      if (passEditCamera2Web == null) {
        break missingId;
      }

      id = R.id.pass_edit_monitor;
      EditText passEditMonitor = rootView.findViewById(id);
      if (passEditMonitor == null) {
        break missingId;
      }

      id = R.id.pass_edit_name;
      EditText passEditName = rootView.findViewById(id);
      if (passEditName == null) {
        break missingId;
      }

      id = R.id.pass_edit_type;
      TextView passEditType = rootView.findViewById(id);
      if (passEditType == null) {
        break missingId;
      }

      id = R.id.pass_led;
      TextView passLed = rootView.findViewById(id);
      if (passLed == null) {
        break missingId;
      }

      id = R.id.pass_led_setting;
      TextView passLedSetting = rootView.findViewById(id);
      if (passLedSetting == null) {
        break missingId;
      }

      // title_back, title_text and view_header also appear in the other bindings here. title_edit
      // and title_save are looked up only in this one.
      id = R.id.title_back;
      ImageView titleBack = rootView.findViewById(id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.title_edit;
      TextView titleEdit = rootView.findViewById(id);
      if (titleEdit == null) {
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

      // The twenty-three found views plus the cast root fill the constructor. A root that is not a
      // RelativeLayout throws ClassCastException here.
      return new ActivityPassEditBinding((RelativeLayout) rootView, passEditCamera1Add,
          passEditCamera1Ip, passEditCamera1Online, passEditCamera1Qr, passEditCamera1Serial,
          passEditCamera1Web, passEditCamera2, passEditCamera2Add, passEditCamera2Ip,
          passEditCamera2Online, passEditCamera2Qr, passEditCamera2Serial, passEditCamera2Web,
          passEditMonitor, passEditName, passEditType, passLed, passLedSetting, titleBack, titleEdit,
          titleSave, titleText, viewHeader);
    }
    // getResourceName maps the failing id back to text. If pass_edit_camera2_ip were the first
    // absent view, the name would end in pass_edit_camera2_ip.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so it reaches whoever called inflate or bind
    // without any declaration.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
