// Stand-in for NetEase NIM signalling's com.netease.nimlib.sdk.avsignalling.event.UserLeaveEvent (not
// served here): LEAVE (有人离开频道), as CallManage casts it.
package com.netease.nimlib.sdk.avsignalling.event;

import com.netease.nimlib.sdk.avsignalling.constant.SignallingEventType;
import com.netease.nimlib.sdk.avsignalling.model.ChannelBaseInfo;

public class UserLeaveEvent extends ChannelCommonEvent {
    public UserLeaveEvent(ChannelBaseInfo channelBaseInfo, String fromAccountId) {
        super(channelBaseInfo, fromAccountId, SignallingEventType.LEAVE);
    }
}
