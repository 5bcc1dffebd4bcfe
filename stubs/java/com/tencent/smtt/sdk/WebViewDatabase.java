// Stand-in for Tencent X5's com.tencent.smtt.sdk.WebViewDatabase (not served here): only the members
// this app calls (H5Fragment), handed on to android.webkit.WebViewDatabase.
package com.tencent.smtt.sdk;

import android.content.Context;

public class WebViewDatabase {

    private final android.webkit.WebViewDatabase database;

    private WebViewDatabase(android.webkit.WebViewDatabase database) {
        this.database = database;
    }

    public static WebViewDatabase getInstance(Context context) {
        return new WebViewDatabase(android.webkit.WebViewDatabase.getInstance(context));
    }

    @SuppressWarnings("deprecation")
    public void clearFormData() {
        database.clearFormData();
    }
}
