// Stand-in for NetEase NERTC's com.netease.lava.nertc.sdk.video.NERtcRemoteVideoStreamType (not served
// here): the stream quality CallManage subscribes to.
package com.netease.lava.nertc.sdk.video;

public enum NERtcRemoteVideoStreamType {
    kNERtcRemoteVideoStreamTypeHigh, kNERtcRemoteVideoStreamTypeLow
}
