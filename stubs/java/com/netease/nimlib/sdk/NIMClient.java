// Stand-in for NetEase NIM (com.netease.nimlib.sdk.NIMClient, not served here): only the members this
// app calls (CallManage), written from its callers. A plain in-process call server: login accepts any
// account with a non-blank token (status LOGINED, online-status observers told), logout returns to
// UNLOGIN; the signalling services are SignallingPeer, which also is the other side of a call.
// Answers and observer events come on the main thread.
//
// Init (Application.onCreate): CallManage.getInstance().initYunXinApp();
package com.netease.nimlib.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.avsignalling.SignallingPeer;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class NIMClient {

    /** 帐号或 token 错误 */
    public static final int CODE_PWD_ERROR = 302;

    private static final Auth AUTH = new Auth();
    private static final Set<Observer<StatusCode>> statusObservers = new CopyOnWriteArraySet<>();
    private static volatile StatusCode status = StatusCode.UNLOGIN;
    private static volatile String account;

    /** info 不为 null 时随即登录 */
    public static void init(Context context, LoginInfo info, SDKOptions options) {
        if (info != null) {
            AUTH.login(info);
        }
    }

    /** AuthService、AuthServiceObserver、SignallingService、SignallingServiceObserver */
    public static <T> T getService(Class<T> clazz) {
        return clazz.cast(clazz.isInstance(AUTH) ? AUTH : SignallingPeer.SERVICE);
    }

    public static StatusCode getStatus() {
        return status;
    }

    /** 已登录的帐号，未登录时为 null */
    public static String getCurrentAccount() {
        return status == StatusCode.LOGINED ? account : null;
    }

    private static void setStatus(StatusCode code) {
        status = code;
        for (Observer<StatusCode> observer : statusObservers) {
            post(() -> observer.onEvent(code));
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static class Auth implements AuthService, AuthServiceObserver {

        @Override
        public synchronized InvocationFuture<LoginInfo> login(LoginInfo info) {
            if (TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) {
                setStatus(StatusCode.PWD_ERROR);
                return callback -> post(() -> callback.onFailed(CODE_PWD_ERROR));
            }
            account = info.getAccount();
            setStatus(StatusCode.LOGINED);
            return callback -> post(() -> callback.onSuccess(info));
        }

        @Override
        public synchronized void logout() {
            account = null;
            setStatus(StatusCode.UNLOGIN);
        }

        @Override
        public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
            if (register) {
                statusObservers.add(observer);
            } else {
                statusObservers.remove(observer);
            }
        }
    }
}
