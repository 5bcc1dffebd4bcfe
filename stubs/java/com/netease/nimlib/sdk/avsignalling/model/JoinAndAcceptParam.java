// Stand-in for NetEase NIM signalling's com.netease.nimlib.sdk.avsignalling.model.JoinAndAcceptParam
// (not served here): as CallManage.accept builds it (accept the invite requestId from account into
// channelId).
package com.netease.nimlib.sdk.avsignalling.model;

public class JoinAndAcceptParam {
    private final String channelId;
    private final String accountId;
    private final String requestId;
    private final long selfUid;

    private JoinAndAcceptParam(JoinAndAcceptParamBuilder builder) {
        channelId = builder.channelId;
        accountId = builder.accountId;
        requestId = builder.requestId;
        selfUid = builder.selfUid;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getRequestId() {
        return requestId;
    }

    public static class JoinAndAcceptParamBuilder {
        private final String channelId;
        private final String accountId;
        private final String requestId;
        private long selfUid;

        public JoinAndAcceptParamBuilder(String channelId, String accountId, String requestId) {
            this.channelId = channelId;
            this.accountId = accountId;
            this.requestId = requestId;
        }

        public JoinAndAcceptParamBuilder withSelfUid(long selfUid) {
            this.selfUid = selfUid;
            return this;
        }

        public JoinAndAcceptParam build() {
            return new JoinAndAcceptParam(this);
        }
    }
}
