package com.valtelix.parking.util.permission;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valtelix.parking.AppTestBase;
import com.valtelix.parking.activity.LoginActivity;
import com.valtelix.parking.util.CacheManage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The permission checks of util.permission as the login screen runs them on every resume. */
public class LoginPermissionPromptsTest extends AppTestBase {

    private LoginActivity loginScreen() {
        return launch(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    private static String latestDialogText() {
        return allText(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private static int dialogsShown() {
        return ShadowDialog.getShownDialogs().size();
    }

    private static void press(String button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), button).performClick();
        idle();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aMissingPermissionIsAskedForUntilIgnored() {
        ShadowSettings.setCanDrawOverlays(false);
        LoginActivity login = loginScreen();
        assertEquals("程序运行需要悬浮窗权限\n忽略\n去设置", latestDialogText());
        press("去设置");
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(login).getNextStartedActivity().getAction());

        int shown = dialogsShown();
        loginScreen();
        assertEquals(shown + 1, dialogsShown());
        press("忽略");
        assertTrue(CacheManage.getIgnore());
        loginScreen();
        assertEquals(shown + 1, dialogsShown());
    }

    @Test
    public void withEveryPermissionThereThePowerSavingGuideShowsOnTheFirstStartOnly() {
        ShadowSettings.setCanDrawOverlays(true);
        LoginActivity login = loginScreen();
        assertTrue(latestDialogText().startsWith("为保证后台及时接听来电"));
        press("去设置");
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, shadowOf(login).getNextStartedActivity().getAction());

        int shown = dialogsShown();
        loginScreen();
        assertEquals(shown, dialogsShown());
    }
}
