/*
 * Holds typed references to the root and 33 child views of the call layout, looked up once so
 * callers skip repeated findViewById calls. inflate builds the layout and hands its root to bind,
 * which looks up each required view in a fixed order and constructs the binding only when all are
 * found. The first absent view stops the lookups and raises a NullPointerException naming its
 * resource. The views cover a waiting stage (dialing, hangup and channel texts), an in-call stage
 * (audio, hands-free, set-audio, switch, hangup, time, open and close controls) and two
 * NERtcVideoView surfaces.
 */
package com.valtelix.parking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.netease.lava.nertc.sdk.video.NERtcVideoView;
import com.valtelix.parking.R;

public final class ActivityCallBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the given view to RelativeLayout, so the layout's root element
   * must be one or bind throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Fields are declared in the same alphabetical order as the constructor parameters and the
   * lookups in bind; keep all three in step, since the constructor is positional and many
   * neighbouring parameters share a type, so a swap would compile and silently bind the wrong
   * view.
   */
  @NonNull
  public final RelativeLayout callCallingAudio;

  @NonNull
  public final ImageView callCallingAudioImg;

  @NonNull
  public final TextView callCallingAudioText;

  @NonNull
  public final TextView callCallingClose;

  @NonNull
  public final RelativeLayout callCallingHandsFree;

  @NonNull
  public final ImageView callCallingHandsFreeImg;

  @NonNull
  public final TextView callCallingHandsFreeText;

  @NonNull
  public final RelativeLayout callCallingHangup;

  @NonNull
  public final ImageView callCallingHangupImg;

  @NonNull
  public final RelativeLayout callCallingLayout;

  @NonNull
  public final LinearLayout callCallingLinear;

  @NonNull
  public final TextView callCallingOpen;

  @NonNull
  public final RelativeLayout callCallingSetAudio;

  @NonNull
  public final ImageView callCallingSetAudioImg;

  @NonNull
  public final TextView callCallingSetAudioText;

  @NonNull
  public final RelativeLayout callCallingSwitch;

  @NonNull
  public final ImageView callCallingSwitchImg;

  @NonNull
  public final TextView callCallingSwitchText;

  /**
   * Same type as the label fields around it, so only the name separates it from them when passing
   * arguments.
   */
  @NonNull
  public final TextView callCallingTime;

  @NonNull
  public final ImageView callResize;

  @NonNull
  public final RelativeLayout callTrtcaudioLayoutmanagerLayout;

  /**
   * Both video fields are typed from the NetEase NERtc SDK, so this class needs that SDK on the
   * classpath to compile.
   */
  @NonNull
  public final NERtcVideoView callTrtcvideoLayoutmanager;

  /**
   * Shares its type with the field above; only the id call_trtcvideo_local_layoutmanager tells the
   * two apart in bind.
   */
  @NonNull
  public final NERtcVideoView callTrtcvideoLocalLayoutmanager;

  @NonNull
  public final RelativeLayout callWaitCallDialing;

  @NonNull
  public final RelativeLayout callWaitCallDialingAudio;

  @NonNull
  public final ImageView callWaitCallDialingAudioImg;

  @NonNull
  public final ImageView callWaitCallDialingImg;

  @NonNull
  public final RelativeLayout callWaitCallHangup;

  @NonNull
  public final ImageView callWaitCallHangupImg;

  @NonNull
  public final TextView callWaitChannel;

  /**
   * Bound from id call_wait_channel_2; the field name drops the underscore before the digit.
   */
  @NonNull
  public final TextView callWaitChannel2;

  @NonNull
  public final TextView callWaitChannelType;

  /**
   * Bound from id call_waitcall_layout, where "waitcall" has no underscore, hence the lower-case
   * c, unlike callWaitCallDialing from call_wait_call_dialing.
   */
  @NonNull
  public final RelativeLayout callWaitcallLayout;

  private ActivityCallBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout callCallingAudio, @NonNull ImageView callCallingAudioImg,
      @NonNull TextView callCallingAudioText, @NonNull TextView callCallingClose,
      @NonNull RelativeLayout callCallingHandsFree, @NonNull ImageView callCallingHandsFreeImg,
      @NonNull TextView callCallingHandsFreeText, @NonNull RelativeLayout callCallingHangup,
      @NonNull ImageView callCallingHangupImg, @NonNull RelativeLayout callCallingLayout,
      @NonNull LinearLayout callCallingLinear, @NonNull TextView callCallingOpen,
      @NonNull RelativeLayout callCallingSetAudio, @NonNull ImageView callCallingSetAudioImg,
      @NonNull TextView callCallingSetAudioText, @NonNull RelativeLayout callCallingSwitch,
      @NonNull ImageView callCallingSwitchImg, @NonNull TextView callCallingSwitchText,
      @NonNull TextView callCallingTime, @NonNull ImageView callResize,
      @NonNull RelativeLayout callTrtcaudioLayoutmanagerLayout,
      @NonNull NERtcVideoView callTrtcvideoLayoutmanager,
      @NonNull NERtcVideoView callTrtcvideoLocalLayoutmanager,
      @NonNull RelativeLayout callWaitCallDialing, @NonNull RelativeLayout callWaitCallDialingAudio,
      @NonNull ImageView callWaitCallDialingAudioImg, @NonNull ImageView callWaitCallDialingImg,
      @NonNull RelativeLayout callWaitCallHangup, @NonNull ImageView callWaitCallHangupImg,
      @NonNull TextView callWaitChannel, @NonNull TextView callWaitChannel2,
      @NonNull TextView callWaitChannelType, @NonNull RelativeLayout callWaitcallLayout) {
    this.rootView = rootView;
    this.callCallingAudio = callCallingAudio;
    this.callCallingAudioImg = callCallingAudioImg;
    this.callCallingAudioText = callCallingAudioText;
    this.callCallingClose = callCallingClose;
    this.callCallingHandsFree = callCallingHandsFree;
    this.callCallingHandsFreeImg = callCallingHandsFreeImg;
    this.callCallingHandsFreeText = callCallingHandsFreeText;
    this.callCallingHangup = callCallingHangup;
    this.callCallingHangupImg = callCallingHangupImg;
    this.callCallingLayout = callCallingLayout;
    this.callCallingLinear = callCallingLinear;
    this.callCallingOpen = callCallingOpen;
    this.callCallingSetAudio = callCallingSetAudio;
    this.callCallingSetAudioImg = callCallingSetAudioImg;
    this.callCallingSetAudioText = callCallingSetAudioText;
    this.callCallingSwitch = callCallingSwitch;
    this.callCallingSwitchImg = callCallingSwitchImg;
    this.callCallingSwitchText = callCallingSwitchText;
    this.callCallingTime = callCallingTime;
    this.callResize = callResize;
    this.callTrtcaudioLayoutmanagerLayout = callTrtcaudioLayoutmanagerLayout;
    this.callTrtcvideoLayoutmanager = callTrtcvideoLayoutmanager;
    this.callTrtcvideoLocalLayoutmanager = callTrtcvideoLocalLayoutmanager;
    this.callWaitCallDialing = callWaitCallDialing;
    this.callWaitCallDialingAudio = callWaitCallDialingAudio;
    this.callWaitCallDialingAudioImg = callWaitCallDialingAudioImg;
    this.callWaitCallDialingImg = callWaitCallDialingImg;
    this.callWaitCallHangup = callWaitCallHangup;
    this.callWaitCallHangupImg = callWaitCallHangupImg;
    this.callWaitChannel = callWaitChannel;
    this.callWaitChannel2 = callWaitChannel2;
    this.callWaitChannelType = callWaitChannelType;
    this.callWaitcallLayout = callWaitcallLayout;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout; this is the view a caller passes to
   * setContentView or adds to a container.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so layout_* attributes on the layout's root element are not turned into
   * LayoutParams until the caller attaches the root somewhere.
   */
  @NonNull
  public static ActivityCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false: with true, LayoutInflater would return the parent instead
    // of the layout root, and bind would then cast the parent and search the wrong tree; attaching
    // by hand below keeps the root as the return value.
    View root = inflater.inflate(R.layout.activity_call, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree holds the required ids, including one inflated elsewhere;
   * findViewById also matches the root itself and any depth below it, and with duplicate ids it
   * returns the first match in traversal order.
   */
  @NonNull
  public static ActivityCallBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be reported.
    int id;
    // A break out of this labeled block skips the return and falls through to the error path with
    // id still holding the lookup that failed.
    missingId: {
      // Lookups run in alphabetical id order, so only the first missing id in this order is
      // reported; for example, if call_calling_close were absent, the three lookups before it
      // succeed, the fourth breaks, and the message names call_calling_close even if later views
      // are missing too.
      id = R.id.call_calling_audio;
      RelativeLayout callCallingAudio = rootView.findViewById(id);
      // The same null check follows each lookup below; each assignment to id must come before its
      // lookup, or a failure would report the previous view's name.
      if (callCallingAudio == null) {
        break missingId;
      }

      id = R.id.call_calling_audio_img;
      ImageView callCallingAudioImg = rootView.findViewById(id);
      if (callCallingAudioImg == null) {
        break missingId;
      }

      id = R.id.call_calling_audio_text;
      TextView callCallingAudioText = rootView.findViewById(id);
      if (callCallingAudioText == null) {
        break missingId;
      }

      id = R.id.call_calling_close;
      TextView callCallingClose = rootView.findViewById(id);
      if (callCallingClose == null) {
        break missingId;
      }

      id = R.id.call_calling_hands_free;
      RelativeLayout callCallingHandsFree = rootView.findViewById(id);
      if (callCallingHandsFree == null) {
        break missingId;
      }

      id = R.id.call_calling_hands_free_img;
      ImageView callCallingHandsFreeImg = rootView.findViewById(id);
      if (callCallingHandsFreeImg == null) {
        break missingId;
      }

      id = R.id.call_calling_hands_free_text;
      TextView callCallingHandsFreeText = rootView.findViewById(id);
      if (callCallingHandsFreeText == null) {
        break missingId;
      }

      id = R.id.call_calling_hangup;
      RelativeLayout callCallingHangup = rootView.findViewById(id);
      if (callCallingHangup == null) {
        break missingId;
      }

      id = R.id.call_calling_hangup_img;
      ImageView callCallingHangupImg = rootView.findViewById(id);
      if (callCallingHangupImg == null) {
        break missingId;
      }

      id = R.id.call_calling_layout;
      RelativeLayout callCallingLayout = rootView.findViewById(id);
      if (callCallingLayout == null) {
        break missingId;
      }

      id = R.id.call_calling_linear;
      LinearLayout callCallingLinear = rootView.findViewById(id);
      if (callCallingLinear == null) {
        break missingId;
      }

      id = R.id.call_calling_open;
      TextView callCallingOpen = rootView.findViewById(id);
      if (callCallingOpen == null) {
        break missingId;
      }

      id = R.id.call_calling_set_audio;
      RelativeLayout callCallingSetAudio = rootView.findViewById(id);
      if (callCallingSetAudio == null) {
        break missingId;
      }

      id = R.id.call_calling_set_audio_img;
      ImageView callCallingSetAudioImg = rootView.findViewById(id);
      if (callCallingSetAudioImg == null) {
        break missingId;
      }

      id = R.id.call_calling_set_audio_text;
      TextView callCallingSetAudioText = rootView.findViewById(id);
      if (callCallingSetAudioText == null) {
        break missingId;
      }

      id = R.id.call_calling_switch;
      RelativeLayout callCallingSwitch = rootView.findViewById(id);
      if (callCallingSwitch == null) {
        break missingId;
      }

      id = R.id.call_calling_switch_img;
      ImageView callCallingSwitchImg = rootView.findViewById(id);
      if (callCallingSwitchImg == null) {
        break missingId;
      }

      id = R.id.call_calling_switch_text;
      TextView callCallingSwitchText = rootView.findViewById(id);
      if (callCallingSwitchText == null) {
        break missingId;
      }

      id = R.id.call_calling_time;
      TextView callCallingTime = rootView.findViewById(id);
      if (callCallingTime == null) {
        break missingId;
      }

      id = R.id.call_resize;
      ImageView callResize = rootView.findViewById(id);
      if (callResize == null) {
        break missingId;
      }

      // findViewById casts its result to the declared type, so a view under this id of a class
      // other than RelativeLayout throws ClassCastException here instead of taking the
      // missing-view path.
      id = R.id.call_trtcaudio_layoutmanager_layout;
      RelativeLayout callTrtcaudioLayoutmanagerLayout = rootView.findViewById(id);
      if (callTrtcaudioLayoutmanagerLayout == null) {
        break missingId;
      }

      id = R.id.call_trtcvideo_layoutmanager;
      // The two video lookups cast to NERtcVideoView, so the layout must declare those ids with
      // that SDK view class.
      NERtcVideoView callTrtcvideoLayoutmanager = rootView.findViewById(id);
      if (callTrtcvideoLayoutmanager == null) {
        break missingId;
      }

      id = R.id.call_trtcvideo_local_layoutmanager;
      NERtcVideoView callTrtcvideoLocalLayoutmanager = rootView.findViewById(id);
      if (callTrtcvideoLocalLayoutmanager == null) {
        break missingId;
      }

      id = R.id.call_wait_call_dialing;
      RelativeLayout callWaitCallDialing = rootView.findViewById(id);
      if (callWaitCallDialing == null) {
        break missingId;
      }

      id = R.id.call_wait_call_dialing_audio;
      RelativeLayout callWaitCallDialingAudio = rootView.findViewById(id);
      if (callWaitCallDialingAudio == null) {
        break missingId;
      }

      id = R.id.call_wait_call_dialing_audio_img;
      ImageView callWaitCallDialingAudioImg = rootView.findViewById(id);
      if (callWaitCallDialingAudioImg == null) {
        break missingId;
      }

      id = R.id.call_wait_call_dialing_img;
      ImageView callWaitCallDialingImg = rootView.findViewById(id);
      if (callWaitCallDialingImg == null) {
        break missingId;
      }

      id = R.id.call_wait_call_hangup;
      RelativeLayout callWaitCallHangup = rootView.findViewById(id);
      if (callWaitCallHangup == null) {
        break missingId;
      }

      id = R.id.call_wait_call_hangup_img;
      ImageView callWaitCallHangupImg = rootView.findViewById(id);
      if (callWaitCallHangupImg == null) {
        break missingId;
      }

      id = R.id.call_wait_channel;
      TextView callWaitChannel = rootView.findViewById(id);
      if (callWaitChannel == null) {
        break missingId;
      }

      id = R.id.call_wait_channel_2;
      TextView callWaitChannel2 = rootView.findViewById(id);
      if (callWaitChannel2 == null) {
        break missingId;
      }

      id = R.id.call_wait_channel_type;
      TextView callWaitChannelType = rootView.findViewById(id);
      if (callWaitChannelType == null) {
        break missingId;
      }

      // Last lookup; passing this check means all 33 views were found and none of the constructor
      // arguments is null.
      id = R.id.call_waitcall_layout;
      RelativeLayout callWaitcallLayout = rootView.findViewById(id);
      if (callWaitcallLayout == null) {
        break missingId;
      }

      // The cast here is the only check on the root's type; it runs after all child lookups, so a
      // layout with a non-RelativeLayout root fails with ClassCastException rather than the
      // missing-view exception.
      return new ActivityCallBinding((RelativeLayout) rootView, callCallingAudio, callCallingAudioImg,
          callCallingAudioText, callCallingClose, callCallingHandsFree, callCallingHandsFreeImg,
          callCallingHandsFreeText, callCallingHangup, callCallingHangupImg, callCallingLayout,
          callCallingLinear, callCallingOpen, callCallingSetAudio, callCallingSetAudioImg,
          callCallingSetAudioText, callCallingSwitch, callCallingSwitchImg, callCallingSwitchText,
          callCallingTime, callResize, callTrtcaudioLayoutmanagerLayout,
          callTrtcvideoLayoutmanager, callTrtcvideoLocalLayoutmanager, callWaitCallDialing,
          callWaitCallDialingAudio, callWaitCallDialingAudioImg, callWaitCallDialingImg,
          callWaitCallHangup, callWaitCallHangupImg, callWaitChannel, callWaitChannel2,
          callWaitChannelType, callWaitcallLayout);
    }
    // getResourceName gives the full name of the form package:id/entry, so the message reads like
    // "Missing required view with ID: <package>:id/call_calling_close".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so a caller catching that type also catches this layout
    // mismatch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
