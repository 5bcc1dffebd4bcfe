// Stand-in for NetEase NERTC's com.netease.lava.nertc.sdk.AbsNERtcCallbackEx (not served here):
// NERtcCallbackEx with empty callbacks, the base of CallManage's callback.
package com.netease.lava.nertc.sdk;

import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType;

public abstract class AbsNERtcCallbackEx implements NERtcCallbackEx {
    @Override
    public void onJoinChannel(int result, long channelId, long elapsed, long uid) {
    }

    @Override
    public void onLeaveChannel(int result) {
    }

    @Override
    public void onUserJoined(long uid) {
    }

    @Override
    public void onUserJoined(long uid, NERtcUserJoinExtraInfo joinExtraInfo) {
    }

    @Override
    public void onUserLeave(long uid, int reason) {
    }

    @Override
    public void onUserLeave(long uid, int reason, NERtcUserLeaveExtraInfo leaveExtraInfo) {
    }

    @Override
    public void onUserAudioStart(long uid) {
    }

    @Override
    public void onUserAudioStop(long uid) {
    }

    @Override
    public void onUserVideoStart(long uid, int maxProfile) {
    }

    @Override
    public void onUserVideoStop(long uid) {
    }

    @Override
    public void onDisconnect(int reason) {
    }

    @Override
    public void onError(int code) {
    }

    @Override
    public void onUpdatePermissionKey(String key, int error, int timeout) {
    }

    @Override
    public void onPermissionKeyWillExpire() {
    }

    @Override
    public void onAudioEffectTimestampUpdate(long effectId, long timestampMs) {
    }

    @Override
    public void onLocalVideoWatermarkState(NERtcVideoStreamType videoStreamType, int state) {
    }
}
