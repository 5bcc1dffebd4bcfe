// Stand-in for Tencent X5's com.tencent.smtt.export.external.interfaces.WebResourceRequest (not served
// here): the request handed to X5 WebViewClient.onReceivedError (from android.webkit's).
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

public interface WebResourceRequest {
    Uri getUrl();

    boolean isForMainFrame();
}
