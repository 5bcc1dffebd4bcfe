// Stand-in for NetEase NIM's com.netease.nimlib.sdk.uinfo.model.UserInfo (not served here): the return
// type of UserInfoProvider.getUserInfo (the app's provider answers null).
package com.netease.nimlib.sdk.uinfo.model;

public interface UserInfo {
}
