/*
 * Robolectric tests of the Me tab of admin's main screen. Each test opens the screen through
 * AppTestBase, reaches the tab with meTab, taps its bound views, and checks dialogs, toasts,
 * started activities, CacheManage and the in-process CloudServer. Several tests hold the
 * CloudServer class monitor to keep a server answer back while they act. This lets them see a
 * state that only lasts until the reply, such as a spinner or a screen about to be recreated. The
 * grant in @Before runs before every test, so no test meets a runtime permission request.
 */
package com.valtelix.parking.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.TimeUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.valtelix.parking.AppTestBase;
import com.valtelix.parking.BaseApplication;
import com.valtelix.parking.R;
import com.valtelix.parking.activity.LoginActivity;
import com.valtelix.parking.activity.MainActivity;
import com.valtelix.parking.util.CacheManage;
import com.valtelix.parking.util.HaoLog;
import com.valtelix.parking.view.ProgressWhiteDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import cloud.CloudServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MeFragmentTest extends AppTestBase {

    /**
     * These four permissions are granted on the application's shadow before each test, so code
     * that checks them finds them already held.
     */
    @Before
    public void grantRuntimePermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Sets the main ViewPager's page, then idles so the page's fragment is created and laid out
     * before the caller reads its views.
     */
    private static void showPage(MainActivity main, int position) {
        ((ViewPager) main.findViewById(R.id.main_viewpager)).setCurrentItem(position);
        idle();
    }

    /**
     * Position 2 is the Me page. Selecting it first makes the ViewPager create the fragment, which
     * is then found among the activity's fragments by type. If no MeFragment is attached, the test
     * fails with an AssertionError.
     */
    private static MeFragment meTab(MainActivity main) {
        showPage(main, 2);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) {
                return (MeFragment) f;
            }
        }
        throw new AssertionError("no Me tab");
    }

    /** The local broadcasts of this action from now on. */
    private static List<Intent> broadcasts(String action) {
        List<Intent> received = new ArrayList<>();
        // LocalBroadcastManager.sendBroadcast delivers through the main looper, so the list only
        // fills while the looper runs; callers therefore poll it with waitFor. Call this before
        // the action under test, because broadcasts sent earlier are not captured.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter(action));
        return received;
    }

    /**
     * The park name only appears once park info is cached, so the test waits for
     * CacheManage.getParkInfo first. The version label carries a _test suffix in debug builds, and
     * the month-card entry stays hidden for this account.
     */
    @Test
    public void accountShowsVersionUserAndPark() {
        MainActivity main = mainScreen();
        waitFor("park info", () -> CacheManage.getParkInfo() != null);
        MeFragment me = meTab(main);
        assertEquals(BaseApplication.isDebug ? "1.1.1_test" : "1.1.1", me.binding.meVersion.getText().toString());
        assertEquals("admin", me.binding.meUserName.getText().toString());
        assertEquals("滨江花园停车场", me.binding.meUserParkName.getText().toString());
        assertEquals(View.GONE, me.binding.meMonthCard.getVisibility());
    }

    /**
     * Holding the monitor keeps park/index unanswered while the Me tab is shown and page 1 is then
     * selected, so the answer lands while another tab is current. Until then the park label reads
     * admin. The test checks that the park name still reaches the label once the user returns to
     * page 2.
     */
    @Test
    public void parkInfoArrivingWhileAnotherTabIsShownIsThereOnReturn() {
        MainActivity main;
        MeFragment me;
        synchronized (CloudServer.class) {
            // park/index answers only once this block ends: the user has looked at the Me tab and moved on
            main = mainScreen();
            me = meTab(main);
            assertEquals("admin", me.binding.meUserParkName.getText().toString());
            showPage(main, 1);
        }
        waitFor("park info", () -> CacheManage.getParkInfo() != null);
        showPage(main, 2);
        TextView park = me.binding.meUserParkName;
        waitFor("park name on the Me tab", () -> "滨江花园停车场".equals(park.getText().toString()));
    }

    /**
     * The test waits for the NIM call-service login first so that logout can be seen to end it
     * too. dialogText gives the message followed by the two button labels, joined by newlines.
     * After the reply, the test checks that the server, the cache and NIM have all dropped the
     * session and that LoginActivity is next.
     */
    @Test
    public void logOutEndsTheSessionsAndOpensTheLoginScreen() {
        MainActivity main = mainScreen();
        waitFor("call service login", () -> NIMClient.getStatus() == StatusCode.LOGINED);
        // Registered before the logout tap so the broadcast sent during logout is caught; the
        // later size()==1 check shows it is sent exactly once.
        List<Intent> dismissFloating = broadcasts("action_dismiss_floating");
        meTab(main).binding.meUserLogout.performClick();
        assertEquals("确定退出？\n取消\n确定", dialogText());
        synchronized (CloudServer.class) { // the spinner shows until the server answers
            press("确定");
            assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressWhiteDialog);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        }
        waitFor("logout", main::isFinishing);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(CloudServer.tokenOf("admin"));
        assertEquals("", CacheManage.getUserId());
        assertEquals("", CacheManage.getToken());
        assertNull(CacheManage.getParkInfo());
        assertTrue(NIMClient.getStatus() != StatusCode.LOGINED);
        follow(main, LoginActivity.class);
        waitFor("the floating call window told to close", () -> dismissFloating.size() == 1);
    }

    /**
     * The activity is recreated while the logout request is held, so the reply reaches a new
     * MainActivity instance. The started activity is read from the application's shadow, which
     * records starts from any activity, not only from main.
     */
    @Test
    public void logOutAnsweredAfterTheScreenTurnedStillOpensTheLoginScreen() {
        MainActivity main = mainScreen();
        List<Intent> dismissFloating = broadcasts("action_dismiss_floating");
        meTab(main).binding.meUserLogout.performClick();
        synchronized (CloudServer.class) {
            press("确定");
            main.recreate();
            idle();
        }
        waitFor("the floating call window told to close", () -> dismissFloating.size() == 1);
        assertEquals("", CacheManage.getUserId());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A cancelled confirm comes first, and the server still holding admin-token proves 取消 sends no
     * logout. failNext then sets up the next user/logout call to be refused with status 500 and
     * this message. The app must show the message as a toast and keep both the activity and the
     * cached session.
     */
    @Test
    public void logOutRefusedByTheServerShowsItsMessageAndKeepsTheSession() {
        MainActivity main = mainScreen();
        MeFragment me = meTab(main);
        me.binding.meUserLogout.performClick();
        press("取消");
        assertEquals("admin-token", CloudServer.tokenOf("admin"));

        CloudServer.failNext("user/logout", 500, "退出失败，请稍后重试");
        me.binding.meUserLogout.performClick();
        press("确定");
        waitFor("the server's message", () -> toasts().contains("退出失败，请稍后重试"));
        assertFalse(main.isFinishing());
        assertEquals("admin", CacheManage.getUserId());
        assertEquals("admin-token", CacheManage.getToken());
    }

    /**
     * Permissions are checked in order: overlay first, then notifications. Each missing one gives
     * its own dialog, whose 去设置 opens the matching settings screen. With both granted and the
     * first-start flag set, the power-saving guide appears together with a 检测通过 toast.
     */
    @Test
    public void permissionCheckOpensTheSettingsOfTheFirstMissingOneAndPassesWhenAllAreThere() {
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        ShadowSettings.setCanDrawOverlays(false);
        MainActivity main = mainScreen();
        // with the overlay permission a toast is a window that the next toast replaces: let the login's come first
        waitForCallServiceLogin();
        MeFragment me = meTab(main);

        me.binding.notifyStatus.performClick();
        assertEquals("程序正常运行需要悬浮窗权限\n取消\n去设置", dialogText());
        press("去设置");
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(main).getNextStartedActivity().getAction());

        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(notifications).setNotificationsEnabled(false);
        me.binding.notifyStatus.performClick();
        assertEquals("程序正常运行需要通知权限\n取消\n去设置", dialogText());
        press("去设置");
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());

        // all there; on the first start the power-saving guide comes once
        shadowOf(notifications).setNotificationsEnabled(true);
        CacheManage.setFirstStart(true);
        me.binding.notifyStatus.performClick();
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(dialogText().startsWith("为保证后台及时接听来电"));
        waitFor("检测通过", () -> toasts().contains("检测通过"));
        press("取消");
        me.binding.notifyStatus.performClick();
        // assertSame shows the second check opened no new dialog, so the guide appears only on the
        // first check after the first-start flag is set.
        assertSame(guide, ShadowDialog.getLatestDialog());
    }

    /**
     * ANDROID_ID is set before the screen opens and must prefill the first edit line. The code
     * typed in the second line is saved to CacheManage only when 确定 is pressed; 取消 leaves the
     * stored code empty.
     */
    @Test
    public void licenceCodeIsStoredOnOkOnly() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "8f3a2c41d9e07b65");
        MainActivity main = mainScreen();
        MeFragment me = meTab(main);

        me.binding.meVerify.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("8f3a2c41d9e07b65", ((EditText) dialog.findViewById(R.id.dialog_line1_edit)).getText().toString());
        ((EditText) dialog.findViewById(R.id.dialog_line2_edit)).setText("LIC-0001");
        press("取消");
        assertEquals("", CacheManage.getAndroidVerifyCode());

        me.binding.meVerify.performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_line2_edit)).setText("LIC-0001");
        press("确定");
        assertEquals("LIC-0001", CacheManage.getAndroidVerifyCode());
    }

    /**
     * With admin among the test users, the app offers 1.1.2 at start, and 更新 must download the APK
     * and open it with ACTION_VIEW and the package-archive MIME type. Once admin is dropped from
     * the list, a manual check from the Me tab must answer with the up-to-date toast.
     */
    @Test
    public void updateCheckOffersTheTestVersionToListedUsersDownloadsItAndOtherwiseSaysUpToDate() {
        CloudServer.setTestUsers("tester,admin");
        MainActivity main = mainScreen();
        waitFor("the update prompt at start", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否升级到1.1.2版本？", shadowOf(prompt).getTitle().toString());
        press("更新");
        // A one-element array lets the polling lambda keep the intent it found, since a lambda
        // cannot assign a local variable. getNextStartedActivity removes each intent it returns,
        // so started activities that are not ACTION_VIEW are consumed and skipped while waiting.
        Intent[] installer = new Intent[1];
        waitFor("the package installer", () -> (installer[0] = shadowOf(main).getNextStartedActivity()) != null
                && Intent.ACTION_VIEW.equals(installer[0].getAction()));
        assertEquals("application/vnd.android.package-archive", installer[0].getType());
        assertEquals("parking-1.1.2.apk", installer[0].getData().getLastPathSegment());

        CloudServer.setTestUsers("tester");
        meTab(main).binding.meUpdate.performClick();
        waitFor("已是最新版本", () -> toasts().contains("已是最新版本"));
    }

    /**
     * HaoLog.ew writes a marker line that the uploaded body must contain after 确定 is pressed. The
     * headers must name the app and the user, give today's date in yyyy-MM-dd form and include a
     * device id.
     */
    @Test
    public void logUploadSendsTodaysLogFileToTheServer() {
        MainActivity main = mainScreen();
        HaoLog.ew("道闸测试日志");
        meTab(main).binding.meLog.performClick();
        assertEquals("是否上传日志？\n取消\n确定", dialogText());
        press("确定");
        waitFor("the upload", () -> CloudServer.lastLogUpload() != null);
        CloudServer.LogUpload upload = CloudServer.lastLogUpload();
        assertTrue(new String(upload.body, StandardCharsets.UTF_8).contains("道闸测试日志"));
        assertEquals("parking", upload.headers.get("appId"));
        assertEquals("admin", upload.headers.get("unionId"));
        assertEquals(TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd")), upload.headers.get("fileDate"));
        assertNotNull(upload.headers.get("deviceId"));
    }
}
