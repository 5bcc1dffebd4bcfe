// Stand-in for NetEase NIM's com.netease.nimlib.sdk.RequestCallback (not served here): as CallManage
// implements it.
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
