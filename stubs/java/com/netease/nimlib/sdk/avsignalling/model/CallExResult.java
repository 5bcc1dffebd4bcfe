// Stand-in for NetEase NIM signalling's com.netease.nimlib.sdk.avsignalling.model.CallExResult (not
// served here): the answer to SignallingService.callEx.
package com.netease.nimlib.sdk.avsignalling.model;

public class CallExResult {
    /** 200 邀请成功 */
    private final int callStatus;
    private final ChannelFullInfo channelFullInfo;

    public CallExResult(int callStatus, ChannelFullInfo channelFullInfo) {
        this.callStatus = callStatus;
        this.channelFullInfo = channelFullInfo;
    }

    public int getCallStatus() {
        return callStatus;
    }

    public ChannelFullInfo getChannelFullInfo() {
        return channelFullInfo;
    }
}
