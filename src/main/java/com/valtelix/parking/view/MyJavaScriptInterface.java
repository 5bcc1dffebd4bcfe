/*
 * Bridges two page calls to native code. Each JavaScript call is queued onto the main looper and
 * then forwarded to the callback, which may be null.
 */
package com.valtelix.parking.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

/**
 * 注入网页的 JS 对象（window.zhenbo）：网页调用的方法转到 IJavascriptCallback，在主线程执行
 */
public class MyJavaScriptInterface {

    private final IJavascriptCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public MyJavaScriptInterface(Context context, IJavascriptCallback callback) {
        this.callback = callback;
    }

    /**
     * 打开车牌编辑：zhenbo.openCarPlateEdit()
     */
    @JavascriptInterface
    public void openCarPlateEdit() {
        // WebView invokes interface methods on a background thread, so the callback is posted to
        // the main thread before it can touch views.
        handler.post(() -> {
            if (callback != null) callback.openCarPlateEdit();
        });
    }

    /**
     * 关闭页面：zhenbo.finishCallBack()
     */
    @JavascriptInterface
    public void finishCallBack() {
        handler.post(() -> {
            if (callback != null) callback.finishCallBack();
        });
    }
}
