/*
 * Tests the web page on the management tab. openManagementTab must run first in every test: it
 * logs admin in through LoginActivity, switches to tab 1 and finds the H5Fragment. It also sets
 * the shared page, web and start fields. start is the URL the page should load, built from
 * BASE_HTTP and the cached login data. The tests cover the first load and the bridge, the refresh
 * and home buttons with short and long presses, and how the web view client routes links. They
 * also cover the progress bar, failed host lookups and destroying the web view when the activity
 * is recreated.
 */
package com.valtelix.parking.fragment;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.valtelix.parking.AppTestBase;
import com.valtelix.parking.R;
import com.valtelix.parking.activity.LoginActivity;
import com.valtelix.parking.activity.MainActivity;
import com.valtelix.parking.network.HttpConstant;
import com.valtelix.parking.util.CacheManage;
import com.valtelix.parking.view.MyJavaScriptInterface;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class H5FragmentTest extends AppTestBase {

    /**
     * The three fields are filled by openManagementTab and read by every test.
     */
    private H5Fragment page;
    private ShadowWebView web;
    private String start;

    /** Logs admin in through the login screen and opens the tab 管理 of the main screen. */
    private void openManagementTab() {
        LoginActivity login = launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.login_user_id_text)).setText("admin");
        ((EditText) login.findViewById(R.id.login_user_psd_text)).setText("admin123");
        login.findViewById(R.id.login_user_login_btn).performClick();
        waitFor("login", login::isFinishing);
        MainActivity main = follow(login, MainActivity.class);
        waitForCallServiceLogin();
        View tab = ((CommonTabLayout) main.findViewById(R.id.main_bottom)).getTitleView(1);
        // As on the main screen, the title view may not be clickable, so the click goes to its
        // clickable ancestor.
        while (!tab.isClickable()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        idle();
        assertEquals(1, ((ViewPager) main.findViewById(R.id.main_viewpager)).getCurrentItem());
        // The loop keeps the last H5Fragment found among the activity's fragments.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof H5Fragment) {
                page = (H5Fragment) f;
            }
        }
        assertTrue(page.isResumed());
        web = shadowOf((WebView) page.binding.fHtml5Webview.getView());
        // The cached login data is appended as it is, unencoded, after data=.
        start = HttpConstant.BASE_HTTP + "/uni-yun-page/#/pages/index/index?os=1&data=" + CacheManage.getLoginData();
    }

    @Test
    public void managementTabShowsThePageWithTheLoginDataAndItsBridge() {
        openManagementTab();
        assertEquals(start, web.getLastLoadedUrl());
        assertTrue(CacheManage.getLoginData().contains("\"userId\":\"admin\""));
        // The page's interface is registered under the name zhenbo.
        assertTrue(web.getJavascriptInterface("zhenbo") instanceof MyJavaScriptInterface);
        // AppModule answers the page's calls through DSBridge (text that is not JSON prints nothing)
        assertEquals("{\"code\":0,\"data\":\"fail\"}", callFromPage((WebView) page.binding.fHtml5Webview.getView(), "appPrePayPrint", "{\"data\":\"-\"}"));
    }

    @Test
    public void refreshReloadsLongPressResetsAndHomeClearsFormsAndReloads() {
        openManagementTab();
        // Loading another page first lets a reload be told apart from a return to start.
        page.binding.fHtml5Webview.loadUrl(HttpConstant.BASE_HTTP + "/uni-yun-page/#/pages/other");

        page.binding.fHtml5Retry.performClick();
        assertEquals("刷新", latestToast());
        // A short click reloads once.
        assertEquals(1, web.getReloadInvocations());

        // a held press: 重置 to the start page, and no reload on release
        longPress(page.binding.fHtml5Retry);
        assertEquals("重置", latestToast());
        assertEquals(start, web.getLastLoadedUrl());
        // The long press loads start without adding a reload.
        assertEquals(1, web.getReloadInvocations());

        page.binding.fHtml5Webview.loadUrl(HttpConstant.BASE_HTTP + "/uni-yun-page/#/pages/other");
        page.binding.fHtml5Home.performClick();
        assertEquals("主页跳转中", latestToast());
        assertTrue(shadowOf(android.webkit.WebViewDatabase.getInstance(page.getContext())).wasClearFormDataCalled());
        assertEquals(start, web.getLastLoadedUrl());
        // Home loads start at once, but its reload runs only after the looper advances two
        // seconds, taking the count from 1 to 2.
        assertEquals(1, web.getReloadInvocations());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(2, web.getReloadInvocations());
    }

    @Test
    public void linksLoadInPlaceOutsideSitesOpenOutsideAndAFailedPageLookupShowsABlankPage() {
        openManagementTab();
        WebView view = (WebView) page.binding.fHtml5Webview.getView();
        android.webkit.WebViewClient client = web.getWebViewClient();
        // other schemes are left to the system
        assertFalse(client.shouldOverrideUrlLoading(view, "tel:10086"));
        long tapped = System.currentTimeMillis();
        // Waiting over 200 ms makes the next load count as a new tap and not a redirect.
        waitFor("the next tap", () -> System.currentTimeMillis() - tapped > 200);
        assertTrue(client.shouldOverrideUrlLoading(view, HttpConstant.BASE_HTTP + "/a"));
        assertEquals(HttpConstant.BASE_HTTP + "/a", web.getLastLoadedUrl());
        // A load the page takes over shows the progress bar.
        assertEquals(View.VISIBLE, page.binding.fHtml5ProgressBar.getVisibility());
        // a redirect within 200 ms goes on in the web view itself
        assertFalse(client.shouldOverrideUrlLoading(view, HttpConstant.BASE_HTTP + "/b"));

        // an outside site goes to the system, away from the page's bridges
        Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/x"));
        // A resolver is registered for the outside URL so the system has an activity to start for
        // it.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(page.requireContext().getPackageManager()).addResolveInfoForIntent(browse, browser);
        assertTrue(client.shouldOverrideUrlLoading(view, "https://example.org/x"));
        // The page's own URL is unchanged; the link went to the started activity instead.
        assertEquals(HttpConstant.BASE_HTTP + "/a", web.getLastLoadedUrl());
        assertEquals(browse.getData(), shadowOf(page.requireActivity()).getNextStartedActivity().getData());

        web.getWebChromeClient().onProgressChanged(view, 100);
        // Progress 100 hides the bar.
        assertEquals(View.GONE, page.binding.fHtml5ProgressBar.getVisibility());

        failHostLookup(view, false);
        // failHostLookup with false leaves the loaded URL alone; only the true case replaces it
        // with about:blank.
        assertEquals(HttpConstant.BASE_HTTP + "/a", web.getLastLoadedUrl());
        failHostLookup(view, true);
        assertEquals("about:blank", web.getLastLoadedUrl());

        // turning the screen ends the old page's web view
        page.requireActivity().recreate();
        idle();
        assertTrue(web.wasDestroyCalled());
    }

    /** Holds a finger on the view past the long-press timeout, then lifts it, as a user does. */
    private static void longPress(View v) {
        long down = SystemClock.uptimeMillis();
        // The down event starts the press, and advancing the looper 100 ms past the timeout lets
        // the long-click fire before release.
        v.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100, TimeUnit.MILLISECONDS);
        long up = SystemClock.uptimeMillis();
        // The up event keeps the same down time so the view treats both events as one gesture.
        v.dispatchTouchEvent(MotionEvent.obtain(down, up, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }
}
