// Stand-in for NetEase NIM's com.netease.nimlib.sdk.auth.AuthServiceObserver (not served here):
// NIMClient.getService(AuthServiceObserver.class).
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

public interface AuthServiceObserver {
    /** register true 注册，false 注销；登录状态变化时在主线程回调 */
    void observeOnlineStatus(Observer<StatusCode> observer, boolean register);
}
