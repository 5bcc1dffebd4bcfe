// Stand-in for NetEase NIM signalling's com.netease.nimlib.sdk.avsignalling.event.CanceledInviteEvent
// (not served here): CANCEL_INVITE (邀请被取消), as CallManage casts it.
package com.netease.nimlib.sdk.avsignalling.event;

import com.netease.nimlib.sdk.avsignalling.constant.SignallingEventType;
import com.netease.nimlib.sdk.avsignalling.model.ChannelBaseInfo;

public class CanceledInviteEvent extends ChannelCommonEvent {
    private final String requestId;

    public CanceledInviteEvent(ChannelBaseInfo channelBaseInfo, String fromAccountId, String requestId) {
        super(channelBaseInfo, fromAccountId, SignallingEventType.CANCEL_INVITE);
        this.requestId = requestId;
    }
}
