/*
 * Checks the main screen, which hosts three pages behind a bottom tab bar. It covers the window
 * flags that keep the screen on over the lock screen, tabs and pager staying in step in both
 * directions, the runtime permission request with its refusal toast, and the park information the
 * Me page shows once the server answers. The helpers read state through Robolectric shadows and
 * the fragment manager rather than through screen text alone. Tests that change
 * HttpConstant.BASE_HTTP point the app at a port with no listener to force the network error path.
 */
package com.valtelix.parking.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;

import com.flyco.tablayout.CommonTabLayout;
import com.valtelix.parking.AppTestBase;
import com.valtelix.parking.R;
import com.valtelix.parking.fragment.H5Fragment;
import com.valtelix.parking.fragment.MeFragment;
import com.valtelix.parking.fragment.PassFragment;
import com.valtelix.parking.network.HttpConstant;
import com.valtelix.parking.network.HttpYunApi;
import com.valtelix.parking.util.CacheManage;
import com.valtelix.parking.util.Constant;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;

import cloud.CloudServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestBase {

    /**
     * These are the four permissions the main screen must request. They are compared as sets, so
     * the order of the request does not matter.
     */
    private static final String[] RUNTIME_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * CommonTabLayout keeps its tab views inside its first child, so the tab at a position is that
     * container's child at the same index; idle() then lets the page change run.
     */
    private static void tapTab(CommonTabLayout tabs, int position) {
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(position).performClick();
        idle();
    }

    /**
     * Reads the resource id the tab's icon drawable was created from, so selected and unselected
     * icons can be told apart.
     */
    private static int icon(CommonTabLayout tabs, int position) {
        return shadowOf(tabs.getIconView(position).getDrawable()).getCreatedFromResId();
    }

    /**
     * The shown page is taken to be the first resumed fragment; returns null while none is
     * resumed.
     */
    private static Fragment page(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isResumed()) {
                return f;
            }
        }
        return null;
    }

    private static String meParkLine(MainActivity main) {
        return ((android.widget.TextView) main.findViewById(R.id.me_user_park_name)).getText().toString();
    }

    @Test
    public void bottomTabsSwitchThePagesAndASwipeMovesTheTab() {
        MainActivity main = mainScreen();
        int flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON;
        // Masking with the same bits checks that all four flags are set and ignores any other
        // window flags.
        assertEquals(flags, main.getWindow().getAttributes().flags & flags);

        CommonTabLayout tabs = main.binding.mainBottom;
        assertEquals("车道", tabs.getTitleView(0).getText().toString());
        assertEquals("管理", tabs.getTitleView(1).getText().toString());
        assertEquals("我的", tabs.getTitleView(2).getText().toString());
        assertEquals(R.drawable.line_select, icon(tabs, 0));
        assertEquals(R.drawable.me, icon(tabs, 2));
        assertTrue(page(main) instanceof PassFragment);

        // each page's onResume/onPause also reports to Umeng (BaseFragment → MobclickAgent)
        tapTab(tabs, 2);
        assertEquals(2, main.binding.mainViewpager.getCurrentItem());
        assertTrue(page(main) instanceof MeFragment);
        assertEquals(R.drawable.me_select, icon(tabs, 2));
        assertEquals(R.drawable.line, icon(tabs, 0));

        // a swipe ends in the pager selecting the page, as here
        main.binding.mainViewpager.setCurrentItem(1);
        idle();
        assertEquals(1, tabs.getCurrentTab());
        assertTrue(page(main) instanceof H5Fragment);
        assertEquals(R.drawable.manage_select, icon(tabs, 1));
    }

    @Test
    public void runtimePermissionsAreAskedForAndARefusalIsExplained() {
        String refused = "用户没有允许需要的权限，无法接听通话";
        MainActivity main = mainScreen();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Constant.REQ_PERMISSION_CODE, request.requestCode);
        assertEquals(new HashSet<>(Arrays.asList(RUNTIME_PERMISSIONS)), new HashSet<>(Arrays.asList(request.requestedPermissions)));

        // A new int array is all zeros, and zero is PackageManager.PERMISSION_GRANTED, so this
        // answers with a full grant.
        int[] granted = new int[request.requestedPermissions.length];
        main.onRequestPermissionsResult(Constant.REQ_PERMISSION_CODE, request.requestedPermissions, granted);
        assertFalse(ShadowToast.showedToast(refused));

        int[] oneRefused = granted.clone();
        // Index 1 is the second permission in the request; refusing any single one is enough to
        // bring up the toast.
        oneRefused[1] = PackageManager.PERMISSION_DENIED;
        main.onRequestPermissionsResult(Constant.REQ_PERMISSION_CODE, request.requestedPermissions, oneRefused);
        assertTrue(ShadowToast.showedToast(refused));
        // the permission dialog pauses and resumes the screen, which does not ask again
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        // assertSame proves that no new permission request was recorded after the pause and
        // resume.
        assertSame(request, shadowOf(main).getLastRequestedPermission());

        // once granted, the next start asks for nothing
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(RUNTIME_PERMISSIONS);
        MainActivity again = mainScreen();
        assertNull(shadowOf(again).getLastRequestedPermission());
    }

    @Test
    public void parkInfoIsCachedAndReachesTheOpenMeTab() {
        MainActivity main;
        synchronized (CloudServer.class) {
            // the server answers only once this block ends: the user opens the Me tab before park/index answers
            main = mainScreen();
            tapTab(main.binding.mainBottom, 2);
            assertNull(CacheManage.getParkInfo());
            // While the park info is missing, the Me page's park line falls back to the user id.
            assertEquals("admin", meParkLine(main));
        }
        // The answer must also reach the Me page that is already open, not just a page created
        // later.
        waitFor("park name on the Me tab", () -> "滨江花园停车场".equals(meParkLine(main)));
        assertEquals(CloudServer.park().name, CacheManage.getParkInfo().getName());
    }

    @Test
    public void aFailedParkRequestShowsTheNetworkErrorAndMeShowsTheUserName() {
        assertNotNull(HttpYunApi.GetUserUrl); // HttpYunApi keeps the user-list address it had when loaded: load it first
        HttpConstant.BASE_HTTP = "http://127.0.0.1:1"; // nothing listens there
        MainActivity main = mainScreen();
        // With the unreachable address the park request fails, and the http_null string is shown
        // as a toast.
        waitForToast(main.getString(R.string.http_null));
        tapTab(main.binding.mainBottom, 2);
        assertNull(CacheManage.getParkInfo());
        // The user id still fills the park line after the request has failed.
        assertEquals("admin", meParkLine(main));
    }
}
