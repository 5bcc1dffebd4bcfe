// Stand-in for NetEase NIM's com.netease.nimlib.sdk.Observer (not served here): as CallManage
// implements it.
package com.netease.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {
    void onEvent(T t);
}
