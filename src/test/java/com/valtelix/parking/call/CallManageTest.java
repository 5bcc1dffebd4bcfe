/*
 * Each test starts the main screen against CloudServer and reads the call-service state through
 * NIMClient and the account cached by CacheManage. The park/index reply supplies the call account.
 * CloudServer.failNext makes that reply fail once, so only a cached account and onResume's check
 * can log in again. The toasts list keeps the order of messages, which shows 重新登录中 followed by
 * 登录成功 or 登录失败.
 */
package com.valtelix.parking.call;

import androidx.viewpager.widget.ViewPager;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.avsignalling.SignallingPeer;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.valtelix.parking.AppTestBase;
import com.valtelix.parking.R;
import com.valtelix.parking.activity.MainActivity;
import com.valtelix.parking.util.CacheManage;

import org.junit.Test;

import java.util.List;

import cloud.CloudServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/** The call-service login as BaseApplication, MainActivity and the Me tab join CallManage. */
public class CallManageTest extends AppTestBase {

    @Test
    public void afterTheParkInfoTheAppLogsIntoTheCallServiceWithTheServersAccount() {
        mainScreen();
        waitForCallServiceLogin();
        CloudServer.User admin = CloudServer.user("admin");
        // The service account is the user's callUid as a string, while the cache keeps the number
        // and the token as sent.
        assertEquals(String.valueOf(admin.callUid), NIMClient.getCurrentAccount());
        assertEquals(admin.callUid, CacheManage.getYunXinId());
        assertEquals(admin.callToken, CacheManage.getYunXinToken());
    }

    @Test
    public void comingBackLogsInAgainFromTheCachedAccount() {
        mainScreen();
        waitForCallServiceLogin();
        // Logging out here drops the session while the cached account stays.
        NIMClient.getService(AuthService.class).logout();   // the call service dropped the login

        // park info fails this time, so only onResume's check can log in again
        CloudServer.failNext("park/index", 500, "服务繁忙");
        // A new launch runs onResume, whose check finds the session gone and logs in from the
        // cache.
        launch(MainActivity.class);
        waitFor("re-login", () -> toasts().contains("登录成功"));
        assertTrue(toasts().contains("重新登录中"));
        assertEquals(String.valueOf(CloudServer.user("admin").callUid), NIMClient.getCurrentAccount());
    }

    @Test
    public void withoutCachedCallAccountTheReLoginFails() {
        CloudServer.failNext("park/index", 500, "服务繁忙");
        mainScreen();
        waitForToast("服务繁忙");
        List<String> shown = toasts();
        // Without a cached account, the toast right after 重新登录中 is 登录失败, and the service stays
        // logged out.
        assertEquals("登录失败", shown.get(shown.indexOf("重新登录中") + 1));
        assertEquals(StatusCode.UNLOGIN, NIMClient.getStatus());
    }

    @Test
    public void loggingOutOnTheMeTabLogsOutOfTheCallService() {
        MainActivity main = mainScreen();
        waitForCallServiceLogin();
        ((ViewPager) main.findViewById(R.id.main_viewpager)).setCurrentItem(2);
        idle();
        main.findViewById(R.id.me_user_logout).performClick();
        idle();
        press("确定");
        waitFor("logout", main::isFinishing);

        assertEquals(StatusCode.UNLOGIN, NIMClient.getStatus());
        // a lane's intercom can no longer reach the app
        assertThrows(IllegalStateException.class,
                () -> SignallingPeer.invite(20001, ChannelType.VIDEO, "{\"channelId\":\"pass001\"}"));
    }
}
