// Stand-in for NetEase NIM's com.netease.nimlib.sdk.StatusCode (not served here): the login states the
// stand-in goes through and the two questions CallManage asks of them.
package com.netease.nimlib.sdk;

public enum StatusCode {
    /** 未登录 */
    UNLOGIN,
    /** 已登录 */
    LOGINED,
    /** 帐号或 token 错误 */
    PWD_ERROR;

    /** 需要重新登录（SDK 不会自己登录） */
    public boolean shouldReLogin() {
        return this == UNLOGIN;
    }

    /** SDK 不会自动重连登录的状态 */
    public boolean wontAutoLogin() {
        return this == PWD_ERROR;
    }
}
