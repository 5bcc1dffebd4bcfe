// Stand-in for NetEase NIM signalling's com.netease.nimlib.sdk.avsignalling.event.ChannelCloseEvent
// (not served here): CLOSE (频道关闭), as CallManage casts it.
package com.netease.nimlib.sdk.avsignalling.event;

import com.netease.nimlib.sdk.avsignalling.constant.SignallingEventType;
import com.netease.nimlib.sdk.avsignalling.model.ChannelBaseInfo;

public class ChannelCloseEvent extends ChannelCommonEvent {
    public ChannelCloseEvent(ChannelBaseInfo channelBaseInfo, String fromAccountId) {
        super(channelBaseInfo, fromAccountId, SignallingEventType.CLOSE);
    }
}
