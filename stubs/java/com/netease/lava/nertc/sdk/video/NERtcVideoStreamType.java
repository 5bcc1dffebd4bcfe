// Stand-in for NetEase NERTC's com.netease.lava.nertc.sdk.video.NERtcVideoStreamType (not served here):
// a parameter type of NERtcCallbackEx.onLocalVideoWatermarkState.
package com.netease.lava.nertc.sdk.video;

public enum NERtcVideoStreamType {
    kNERtcVideoStreamTypeMain, kNERtcVideoStreamTypeSub
}
