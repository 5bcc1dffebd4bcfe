// Stand-in for Tencent X5's com.tencent.smtt.sdk.WebViewClient (not served here): the callbacks the app
// overrides (Html5Activity, H5Fragment); the stand-in WebView forwards android.webkit's to them.
package com.tencent.smtt.sdk;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;

public class WebViewClient {

    /** 域名解析失败（同 android.webkit.WebViewClient.ERROR_HOST_LOOKUP） */
    public static final int ERROR_HOST_LOOKUP = android.webkit.WebViewClient.ERROR_HOST_LOOKUP;

    /** true：应用自己处理了这次跳转 */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onPageFinished(WebView view, String url) {
    }

    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
    }
}
