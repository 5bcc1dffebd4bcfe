// Stand-in for NetEase NIM signalling's com.netease.nimlib.sdk.avsignalling.model.ChannelBaseInfo (not
// served here): the getters CallManage reads.
package com.netease.nimlib.sdk.avsignalling.model;

import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;

public class ChannelBaseInfo {
    private final String channelId;
    private final String channelName;
    private final ChannelType type;
    private final String channelExt;
    private final String creatorAccountId;
    /** 加入音视频房间的 token */
    private final String nertcToken;

    public ChannelBaseInfo(String channelId, String channelName, ChannelType type, String channelExt,
                           String creatorAccountId, String nertcToken) {
        this.channelId = channelId;
        this.channelName = channelName;
        this.type = type;
        this.channelExt = channelExt;
        this.creatorAccountId = creatorAccountId;
        this.nertcToken = nertcToken;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public ChannelType getType() {
        return type;
    }

    public String getChannelExt() {
        return channelExt;
    }

    public String getCreatorAccountId() {
        return creatorAccountId;
    }

    public String getNertcToken() {
        return nertcToken;
    }
}
