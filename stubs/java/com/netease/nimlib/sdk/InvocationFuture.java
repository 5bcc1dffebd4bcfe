// Stand-in for NetEase NIM's com.netease.nimlib.sdk.InvocationFuture (not served here): the result of a
// request; the callback is answered on the main thread.
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
