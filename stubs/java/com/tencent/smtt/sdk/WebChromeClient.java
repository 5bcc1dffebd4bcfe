// Stand-in for Tencent X5's com.tencent.smtt.sdk.WebChromeClient (not served here): the callback the
// app overrides (Html5Activity, H5Fragment); the stand-in WebView forwards android.webkit's to it.
package com.tencent.smtt.sdk;

public class WebChromeClient {
    /** 加载进度 0..100 */
    public void onProgressChanged(WebView view, int newProgress) {
    }
}
