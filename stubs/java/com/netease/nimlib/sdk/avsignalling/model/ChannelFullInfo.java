// Stand-in for NetEase NIM signalling's com.netease.nimlib.sdk.avsignalling.model.ChannelFullInfo (not
// served here): the getters CallManage reads.
package com.netease.nimlib.sdk.avsignalling.model;

public class ChannelFullInfo {
    private final ChannelBaseInfo channelBaseInfo;

    public ChannelFullInfo(ChannelBaseInfo channelBaseInfo) {
        this.channelBaseInfo = channelBaseInfo;
    }

    public ChannelBaseInfo getChannelBaseInfo() {
        return channelBaseInfo;
    }

    public String getCreatorAccountId() {
        return channelBaseInfo.getCreatorAccountId();
    }

    public String getChannelExt() {
        return channelBaseInfo.getChannelExt();
    }
}
