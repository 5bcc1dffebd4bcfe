// Stand-in for Tencent X5's com.tencent.smtt.export.external.interfaces.WebResourceError (not served
// here): the error handed to X5 WebViewClient.onReceivedError (from android.webkit's).
package com.tencent.smtt.export.external.interfaces;

public abstract class WebResourceError {
    /** WebViewClient.ERROR_* */
    public abstract int getErrorCode();

    public abstract CharSequence getDescription();

    @Override
    public String toString() {
        return "WebResourceError{" + getErrorCode() + ", " + getDescription() + "}";
    }
}
