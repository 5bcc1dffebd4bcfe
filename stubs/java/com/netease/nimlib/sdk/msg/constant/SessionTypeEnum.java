// Stand-in for NetEase NIM's com.netease.nimlib.sdk.msg.constant.SessionTypeEnum (not served here): a
// parameter type of UserInfoProvider.
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    P2P, Team
}
