/*
 * Launches LoginActivity under a given overlay state and counts the dialogs shown to check the
 * prompts run on each start. A missing overlay permission is asked for on every launch until 忽略
 * stores the ignore flag in CacheManage. With every permission held, the power-saving guide
 * appears once, and its 去设置 opens the battery-optimisation settings.
 */
package com.valtelix.parking.util.permission;

import android.provider.Settings;

import com.valtelix.parking.AppTestBase;
import com.valtelix.parking.activity.LoginActivity;
import com.valtelix.parking.util.CacheManage;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The permission checks of util.permission as the login screen runs them on every resume. */
public class LoginPermissionPromptsTest extends AppTestBase {

    /**
     * The shown-dialogs list only grows, so tests compare counts before and after a launch rather
     * than checking the latest dialog.
     */
    private static int dialogsShown() {
        return ShadowDialog.getShownDialogs().size();
    }

    @Test
    public void aMissingPermissionIsAskedForUntilIgnored() {
        ShadowSettings.setCanDrawOverlays(false);
        LoginActivity login = launch(LoginActivity.class);
        assertEquals("程序运行需要悬浮窗权限\n忽略\n去设置", dialogText());
        press("去设置");
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(login).getNextStartedActivity().getAction());

        int shown = dialogsShown();
        launch(LoginActivity.class);
        assertEquals(shown + 1, dialogsShown());
        press("忽略");
        assertTrue(CacheManage.getIgnore());
        launch(LoginActivity.class);
        assertEquals(shown + 1, dialogsShown());
    }

    @Test
    public void withEveryPermissionThereThePowerSavingGuideShowsOnTheFirstStartOnly() {
        ShadowSettings.setCanDrawOverlays(true);
        LoginActivity login = launch(LoginActivity.class);
        assertTrue(dialogText().startsWith("为保证后台及时接听来电"));
        press("去设置");
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, shadowOf(login).getNextStartedActivity().getAction());

        int shown = dialogsShown();
        launch(LoginActivity.class);
        // An unchanged count after a second launch means the guide was not shown again.
        assertEquals(shown, dialogsShown());
    }
}
