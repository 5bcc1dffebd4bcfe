// Stand-in for NetEase NERTC's com.netease.lava.nertc.sdk.NERtcCallbackEx (not served here): the engine
// callbacks, as CallManage's AbsNERtcCallbackEx overrides them; NERtcEx calls them on the main thread.
package com.netease.lava.nertc.sdk;

import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType;

public interface NERtcCallbackEx {
    /** result 0：加入成功 */
    void onJoinChannel(int result, long channelId, long elapsed, long uid);

    void onLeaveChannel(int result);

    void onUserJoined(long uid);

    void onUserJoined(long uid, NERtcUserJoinExtraInfo joinExtraInfo);

    void onUserLeave(long uid, int reason);

    void onUserLeave(long uid, int reason, NERtcUserLeaveExtraInfo leaveExtraInfo);

    void onUserAudioStart(long uid);

    void onUserAudioStop(long uid);

    void onUserVideoStart(long uid, int maxProfile);

    void onUserVideoStop(long uid);

    void onDisconnect(int reason);

    void onError(int code);

    void onUpdatePermissionKey(String key, int error, int timeout);

    void onPermissionKeyWillExpire();

    void onAudioEffectTimestampUpdate(long effectId, long timestampMs);

    void onLocalVideoWatermarkState(NERtcVideoStreamType videoStreamType, int state);
}
