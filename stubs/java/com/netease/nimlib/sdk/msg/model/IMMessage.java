// Stand-in for NetEase NIM's com.netease.nimlib.sdk.msg.model.IMMessage (not served here): a parameter
// type of UserInfoProvider (the app sends no messages).
package com.netease.nimlib.sdk.msg.model;

public interface IMMessage {
}
