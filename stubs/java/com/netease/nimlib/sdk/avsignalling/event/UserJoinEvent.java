// Stand-in for NetEase NIM signalling's com.netease.nimlib.sdk.avsignalling.event.UserJoinEvent (not
// served here): JOIN (有人加入频道), as CallManage casts it.
package com.netease.nimlib.sdk.avsignalling.event;

import com.netease.nimlib.sdk.avsignalling.constant.SignallingEventType;
import com.netease.nimlib.sdk.avsignalling.model.ChannelBaseInfo;

public class UserJoinEvent extends ChannelCommonEvent {
    public UserJoinEvent(ChannelBaseInfo channelBaseInfo, String fromAccountId) {
        super(channelBaseInfo, fromAccountId, SignallingEventType.JOIN);
    }
}
