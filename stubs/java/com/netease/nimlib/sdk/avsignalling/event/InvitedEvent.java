// Stand-in for NetEase NIM signalling's com.netease.nimlib.sdk.avsignalling.event.InvitedEvent (not
// served here): INVITE (收到邀请), as CallManage casts it.
package com.netease.nimlib.sdk.avsignalling.event;

import com.netease.nimlib.sdk.avsignalling.constant.SignallingEventType;
import com.netease.nimlib.sdk.avsignalling.model.ChannelBaseInfo;

public class InvitedEvent extends ChannelCommonEvent {
    private final String requestId;

    public InvitedEvent(ChannelBaseInfo channelBaseInfo, String fromAccountId, String requestId) {
        super(channelBaseInfo, fromAccountId, SignallingEventType.INVITE);
        this.requestId = requestId;
    }

    public String getRequestId() {
        return requestId;
    }
}
