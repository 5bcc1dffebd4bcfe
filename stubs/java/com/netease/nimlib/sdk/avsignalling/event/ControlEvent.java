// Stand-in for NetEase NIM signalling's com.netease.nimlib.sdk.avsignalling.event.ControlEvent (not
// served here): CONTROL (控制命令), as CallManage casts it.
package com.netease.nimlib.sdk.avsignalling.event;

import com.netease.nimlib.sdk.avsignalling.constant.SignallingEventType;
import com.netease.nimlib.sdk.avsignalling.model.ChannelBaseInfo;

public class ControlEvent extends ChannelCommonEvent {
    public ControlEvent(ChannelBaseInfo channelBaseInfo, String fromAccountId) {
        super(channelBaseInfo, fromAccountId, SignallingEventType.CONTROL);
    }
}
