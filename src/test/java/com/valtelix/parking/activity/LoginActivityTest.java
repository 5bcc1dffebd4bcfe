/*
 * Drives the login screen end to end against the test server: a first start that the main screen
 * hands to login, a remembered account with a cached session, each refused login, and a stored
 * token the server rejects. Each test checks both the screen reached and what CacheManage holds
 * afterwards, so the assertions rely on login writing the user id, login data and token into that
 * cache.
 */
package com.valtelix.parking.activity;

import com.valtelix.parking.AppTestBase;
import com.valtelix.parking.util.CacheManage;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LoginActivityTest extends AppTestBase {

    /**
     * Both fields are set before the tap because the click submits whatever they hold at that
     * moment; empty strings are passed through unchanged so the empty-field checks can be reached.
     */
    private void logIn(LoginActivity login, String user, String password) {
        login.binding.loginUserIdText.setText(user);
        login.binding.loginUserPsdText.setText(password);
        login.binding.loginUserLoginBtn.performClick();
    }

    @Test
    public void firstStartShowsLoginAndAfterIgnoringPromptsTheMainScreenStaysUp() {
        MainActivity start = launch(MainActivity.class);
        // On a first start the main screen finishes at once instead of showing, and login is the
        // screen it starts.
        assertTrue(start.isFinishing());
        LoginActivity login = follow(start, LoginActivity.class);
        press("忽略");

        logIn(login, "admin", "admin123");
        // Login goes over the network, so the test polls until the screen finishes before it reads
        // the cache.
        waitFor("login", login::isFinishing);
        assertEquals("admin", CacheManage.getUserId());
        assertTrue(CacheManage.getLoginData().contains("\"token\""));
        MainActivity main = follow(login, MainActivity.class);
        assertFalse(main.isFinishing());
    }

    @Test
    public void rememberedAccountIsPrefilledAndACachedSessionSkipsTheLogin() {
        CacheManage.saveNameAndPassword("admin", "admin123");
        LoginActivity login = launch(LoginActivity.class);
        assertEquals("admin", login.binding.loginUserIdText.getText().toString());
        assertEquals("admin123", login.binding.loginUserPsdText.getText().toString());

        MainActivity main = mainScreen();
        waitFor("park info", () -> CacheManage.getParkInfo() != null);
        assertFalse(main.isFinishing());
    }

    @Test
    public void refusedLoginsSayWhy() {
        LoginActivity login = launch(LoginActivity.class);
        logIn(login, "", "admin123");
        assertEquals("请输入账户", latestToast());
        logIn(login, "admin", "");
        assertEquals("请输入密码", latestToast());
        logIn(login, "admin", "wrong");
        waitForToast("账号或密码错误");
        logIn(login, "guest", "guest123");
        waitForToast("权限不足");
        assertFalse(login.isFinishing());
        // A refused login stores no user id; null and empty both count as logged out.
        assertTrue(CacheManage.getUserId() == null || CacheManage.getUserId().isEmpty());
    }

    @Test
    public void aTokenRefusedByTheServerEndsTheSession() {
        CacheManage.setFirstStart(false);
        CacheManage.saveUserId("admin");
        CacheManage.saveToken("not-a-token");
        MainActivity main = launch(MainActivity.class);
        // A rejected token ends with the other-device toast, the main screen closing, the token
        // cleared and login started again.
        waitForToast("该账号在其他设备登录");
        assertTrue(main.isFinishing());
        assertTrue(CacheManage.getToken() == null || CacheManage.getToken().isEmpty());
        follow(main, LoginActivity.class);
    }
}
