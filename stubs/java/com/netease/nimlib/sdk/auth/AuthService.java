// Stand-in for NetEase NIM's com.netease.nimlib.sdk.auth.AuthService (not served here):
// NIMClient.getService(AuthService.class).
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.InvocationFuture;

public interface AuthService {
    InvocationFuture<LoginInfo> login(LoginInfo info);

    void logout();
}
