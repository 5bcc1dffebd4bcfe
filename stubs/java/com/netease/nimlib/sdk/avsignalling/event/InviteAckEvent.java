// Stand-in for NetEase NIM signalling's com.netease.nimlib.sdk.avsignalling.event.InviteAckEvent (not
// served here): ACCEPT / REJECT (an invite of this account was answered), as CallManage casts it.
package com.netease.nimlib.sdk.avsignalling.event;

import com.netease.nimlib.sdk.avsignalling.constant.SignallingEventType;
import com.netease.nimlib.sdk.avsignalling.model.ChannelBaseInfo;

public class InviteAckEvent extends ChannelCommonEvent {
    /** eventType: ACCEPT or REJECT */
    public InviteAckEvent(ChannelBaseInfo channelBaseInfo, String fromAccountId, SignallingEventType eventType) {
        super(channelBaseInfo, fromAccountId, eventType);
    }
}
