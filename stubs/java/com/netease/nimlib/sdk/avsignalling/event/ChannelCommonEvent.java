// Stand-in for NetEase NIM signalling's com.netease.nimlib.sdk.avsignalling.event.ChannelCommonEvent
// (not served here): the base of the events CallManage's observer receives.
package com.netease.nimlib.sdk.avsignalling.event;

import com.netease.nimlib.sdk.avsignalling.constant.SignallingEventType;
import com.netease.nimlib.sdk.avsignalling.model.ChannelBaseInfo;

/**
 * The stub keeps fromAccountId but gives no getter for it, unlike NIM's ChannelCommonEvent, which
 * has getFromAccountId.
 */
public class ChannelCommonEvent {
    private final ChannelBaseInfo channelBaseInfo;
    private final String fromAccountId;
    private final SignallingEventType eventType;

    public ChannelCommonEvent(ChannelBaseInfo channelBaseInfo, String fromAccountId, SignallingEventType eventType) {
        this.channelBaseInfo = channelBaseInfo;
        this.fromAccountId = fromAccountId;
        this.eventType = eventType;
    }

    public ChannelBaseInfo getChannelBaseInfo() {
        return channelBaseInfo;
    }

    public SignallingEventType getEventType() {
        return eventType;
    }
}
