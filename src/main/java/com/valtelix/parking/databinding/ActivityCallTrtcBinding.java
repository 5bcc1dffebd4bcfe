/*
 * Wraps one inflated activity_call_trtc layout and holds a typed, final reference to each of its
 * 31 identified child views plus the root RelativeLayout. Both inflate overloads lead into bind,
 * which looks every view up by id in a fixed order. Only when all lookups succeed does bind pass
 * the views to the private constructor. If any view is absent, bind stops at the first one and
 * throws a NullPointerException naming that id's resource, so callers never receive a partly
 * filled binding. The instance holds no other state and cannot change after construction.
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

import com.valtelix.parking.R;

public final class ActivityCallTrtcBinding implements ViewBinding {
  /**
   * The root of the inflated layout, stored after bind casts the passed view to RelativeLayout;
   * getRoot hands back this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field is set once in the constructor from the matching R.id lookup in bind, so
   * each one is non-null for the life of the binding. Callers read the views from these fields
   * instead of calling findViewById again.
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

  @NonNull
  public final TextView callCallingTime;

  @NonNull
  public final ImageView callResize;

  @NonNull
  public final RelativeLayout callTrtcaudioLayoutmanagerLayout;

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
   * Filled from R.id.call_wait_channel_2; the field name drops the underscore before the digit, so
   * search the layout for the id form rather than the field name.
   */
  @NonNull
  public final TextView callWaitChannel2;

  @NonNull
  public final TextView callWaitChannelType;

  @NonNull
  public final RelativeLayout callWaitcallLayout;

  /**
   * Private, so bind is the only way a binding is created. It takes the views in the same order as
   * the fields and does no checking of its own, relying on bind having found each one.
   */
  private ActivityCallTrtcBinding(@NonNull RelativeLayout rootView,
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

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that was given to bind, which is the top of the layout and the object
    // to place on screen, for example through setContentView.
    return rootView;
  }

  @NonNull
  public static ActivityCallTrtcBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere; the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallTrtcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root from the
    // layout's attributes. attachToRoot is always false here, so attaching, when requested,
    // happens only through the explicit addView below.
    View root = inflater.inflate(R.layout.activity_call_trtc, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root in both cases, so a layout that lacks any required id fails here
    // with the exception from bind.
    return bind(root);
  }

  @NonNull
  public static ActivityCallTrtcBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this labeled block and skips the constructor call to reach
    // the error path. The block can only be left by that break or by the return at its end.
    missingId: {
      // id is assigned before each lookup and left unchanged on break, so after the block it holds
      // the id of the first view that was not found. The lookups after that one are never
      // attempted.
      id = R.id.call_calling_audio;
      // findViewById searches rootView itself and all its descendants and returns null when no
      // view carries the id. Assigning the result to a RelativeLayout variable also requires the
      // found view to be of that type, or a ClassCastException follows.
      RelativeLayout callCallingAudio = rootView.findViewById(id);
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

      // Example: if the layout lacked call_calling_time, the eighteen lookups above succeed and id
      // is set to R.id.call_calling_time. This check then breaks out, and the thrown message ends
      // with that id's resource name rather than its number.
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

      id = R.id.call_trtcaudio_layoutmanager_layout;
      RelativeLayout callTrtcaudioLayoutmanagerLayout = rootView.findViewById(id);
      if (callTrtcaudioLayoutmanagerLayout == null) {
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

      id = R.id.call_waitcall_layout;
      RelativeLayout callWaitcallLayout = rootView.findViewById(id);
      if (callWaitcallLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; a root of another type throws
      // ClassCastException here even when every child id was found.
      return new ActivityCallTrtcBinding((RelativeLayout) rootView, callCallingAudio,
          callCallingAudioImg, callCallingAudioText, callCallingClose, callCallingHandsFree,
          callCallingHandsFreeImg, callCallingHandsFreeText, callCallingHangup, callCallingHangupImg,
          callCallingLayout, callCallingLinear, callCallingOpen, callCallingSetAudio,
          callCallingSetAudioImg, callCallingSetAudioText, callCallingSwitch, callCallingSwitchImg,
          callCallingSwitchText, callCallingTime, callResize, callTrtcaudioLayoutmanagerLayout,
          callWaitCallDialing, callWaitCallDialingAudio, callWaitCallDialingAudioImg,
          callWaitCallDialingImg, callWaitCallHangup, callWaitCallHangupImg, callWaitChannel,
          callWaitChannel2, callWaitChannelType, callWaitcallLayout);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. This
    // line is reached only through a break, so id is always one of the ids checked above.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported at bind time, and no binding object is returned in that case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
