// Stand-in for NetEase NIM signalling's com.netease.nimlib.sdk.avsignalling.model.CallExParam (not
// served here): as CallManage.callUp builds it (create a channel, join it and invite accountId).
package com.netease.nimlib.sdk.avsignalling.model;

import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;

public class CallExParam {
    private final ChannelType channelType;
    private final String accountId;
    private final String requestId;
    private final String channelExt;
    private final long selfUid;

    private CallExParam(CallExParamBuilder builder) {
        channelType = builder.channelType;
        accountId = builder.accountId;
        requestId = builder.requestId;
        channelExt = builder.channelExt;
        selfUid = builder.selfUid;
    }

    public ChannelType getChannelType() {
        return channelType;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getChannelExt() {
        return channelExt;
    }

    public static class CallExParamBuilder {
        private final ChannelType channelType;
        private final String accountId;
        private final String requestId;
        private String channelExt;
        private long selfUid;

        public CallExParamBuilder(ChannelType channelType, String accountId, String requestId) {
            this.channelType = channelType;
            this.accountId = accountId;
            this.requestId = requestId;
        }

        public CallExParamBuilder withChannelExt(String channelExt) {
            this.channelExt = channelExt;
            return this;
        }

        /** 本端在音视频房间里的 uid */
        public CallExParamBuilder withSelfUid(long selfUid) {
            this.selfUid = selfUid;
            return this;
        }

        public CallExParam build() {
            return new CallExParam(this);
        }
    }
}
