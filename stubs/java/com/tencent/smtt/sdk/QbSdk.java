// Stand-in for Tencent X5's com.tencent.smtt.sdk.QbSdk (not served here): only the member this app
// calls (Html5Activity, H5Fragment). The stand-in WebView uses the system android.webkit.WebView,
// so there is no X5 core to load or configure.
package com.tencent.smtt.sdk;

import java.util.Map;

/**
 * Here initTbsSettings ignores its map, while X5 keeps those settings and applies them when it
 * loads its core.
 */
public class QbSdk {
    /** X5 内核加载选项；系统 WebView 无此类选项 */
    public static void initTbsSettings(Map<String, Object> settings) {
    }
}
