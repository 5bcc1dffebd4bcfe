// Stand-in for NetEase NIM signalling's com.netease.nimlib.sdk.avsignalling.builder.InviteParamBuilder
// (not served here): as CallManage builds it to reject an invite (requestId from account into
// channelId) or to cancel its own (requestId to account into channelId).
package com.netease.nimlib.sdk.avsignalling.builder;

public class InviteParamBuilder {
    private final String channelId;
    private final String accountId;
    private final String requestId;

    public InviteParamBuilder(String channelId, String accountId, String requestId) {
        this.channelId = channelId;
        this.accountId = accountId;
        this.requestId = requestId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getRequestId() {
        return requestId;
    }
}
