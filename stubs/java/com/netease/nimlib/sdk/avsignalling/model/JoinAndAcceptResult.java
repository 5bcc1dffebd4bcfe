// Stand-in for NetEase NIM signalling's com.netease.nimlib.sdk.avsignalling.model.JoinAndAcceptResult
// (not served here): the answer to SignallingService.joinAndAccept.
package com.netease.nimlib.sdk.avsignalling.model;

public class JoinAndAcceptResult {
    /** 200 成功 */
    private final int callStatus;
    private final ChannelFullInfo channelFullInfo;

    public JoinAndAcceptResult(int callStatus, ChannelFullInfo channelFullInfo) {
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
