package com.valtelix.parking.activity;

import android.content.Intent;

import com.valtelix.parking.AppTestBase;
import com.valtelix.parking.util.CacheManage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class LoginActivityTest extends AppTestBase {

    private LoginActivity loginScreen() {
        return launch(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    private void logIn(LoginActivity login, String user, String password) {
        login.binding.loginUserIdText.setText(user);
        login.binding.loginUserPsdText.setText(password);
        login.binding.loginUserLoginBtn.performClick();
    }

    @Test
    public void rightPasswordCachesTheSessionAndOpensTheMainScreen() {
        LoginActivity login = loginScreen();
        logIn(login, "admin", "admin123");
        waitFor("login", login::isFinishing);
        assertNotNull(CacheManage.getToken());
        assertEquals("admin", CacheManage.getUserId());
        assertTrue(CacheManage.getLoginData().contains("\"token\""));
        follow(login, MainActivity.class);
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity login = loginScreen();
        logIn(login, "admin", "nope");
        waitFor("an answer", () -> latestToast() != null);
        System.out.println("TOAST " + latestToast());
    }
}
