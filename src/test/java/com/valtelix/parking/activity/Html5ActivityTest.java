/*
 * Launches Html5Activity with a URL in the "data" extra and an optional boolean "title" extra,
 * then checks the WebView through its Robolectric shadow. The checks cover the loaded URL, header
 * visibility, reload, closing via back or via the page's "zhenbo" JavaScript interface, a fallback
 * to about:blank on a failed host lookup, and WebView destruction when the activity is recreated.
 */
package com.valtelix.parking.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.valtelix.parking.AppTestBase;
import com.valtelix.parking.network.HttpConstant;
import com.valtelix.parking.view.MyJavaScriptInterface;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class Html5ActivityTest extends AppTestBase {

    /**
     * A null title leaves the extra out entirely, which is how the first test shows the header
     * appears when no title flag is sent.
     */
    private Html5Activity open(String url, Boolean title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Html5Activity.class).putExtra("data", url);
        if (title != null) {
            intent.putExtra("title", title);
        }
        return launch(Html5Activity.class, intent);
    }

    private static ShadowWebView web(Html5Activity screen) {
        // The binding's html5Webview wraps the WebView; getView() returns it for the shadow.
        return shadowOf((WebView) screen.binding.html5Webview.getView());
    }

    @Test
    public void showsThePageWithOrWithoutItsHeader() {
        String url = HttpConstant.BASE_HTTP + "/page/carOwner.html?os=1&token=admin-token";
        Html5Activity screen = open(url, false);
        assertEquals(url, web(screen).getLastLoadedUrl());
        assertEquals(View.GONE, screen.binding.viewHeaderTitle.getVisibility());

        screen = open("https://www.vzicar.com/camera", null);
        assertEquals(View.VISIBLE, screen.binding.viewHeaderTitle.getVisibility());
        assertEquals("该网页加载预计需要10秒", latestToast());
    }

    @Test
    public void refreshReloadsAndBackOrThePageClosesIt() {
        String url = HttpConstant.BASE_HTTP + "/page/carOwner.html?os=1&token=admin-token";
        Html5Activity screen = open(url, true);
        screen.binding.titleRefresh.performClick();
        assertEquals(1, web(screen).getReloadInvocations());
        screen.binding.titleBack.performClick();
        assertTrue(screen.isFinishing());

        screen = open(url, true);
        // Calls the object the activity registered under "zhenbo" as the page would:
        // openCarPlateEdit must leave the screen open, while finishCallBack closes it.
        MyJavaScriptInterface zhenbo = (MyJavaScriptInterface) web(screen).getJavascriptInterface("zhenbo");
        zhenbo.openCarPlateEdit();
        idle();
        assertFalse(screen.isFinishing());
        zhenbo.finishCallBack();
        idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aFailedPageLookupShowsABlankPageAndClosingEndsTheWebView() {
        String url = HttpConstant.BASE_HTTP + "/page/carOwner.html?os=1&token=admin-token";
        Html5Activity screen = open(url, true);
        WebView view = (WebView) screen.binding.html5Webview.getView();
        // The boolean decides the outcome: with false the last URL stays loaded, with true the
        // WebView replaces the page with about:blank.
        failHostLookup(view, false);
        assertEquals(url, web(screen).getLastLoadedUrl());
        failHostLookup(view, true);
        assertEquals("about:blank", web(screen).getLastLoadedUrl());

        // recreate() destroys this activity instance, which must destroy its WebView.
        screen.recreate();
        idle();
        assertTrue(web(screen).wasDestroyCalled());
    }
}
