/*
 * Opens LedSettingActivity as users reach it: from PassEditActivity launched with a CloudServer
 * lane serialised by Gson, through its LED button. Each test waits for the view model's record
 * LiveData, then drives the rows by confirming pickers with wheel positions and saves back to the
 * CloudServer lane. Cases cover which rows show for the lane's direction, controller and
 * timed-volume control, required-field checks, failed save, failed load with retry, and an unsaved
 * lane.
 */
package com.valtelix.parking.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valtelix.parking.AppTestBase;
import com.valtelix.parking.R;
import com.valtelix.parking.bean.http.PassQueryResult;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import cloud.CloudServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LedSettingActivityTest extends AppTestBase {

    /**
     * Every test needs the admin session cached before any activity starts.
     */
    @Before
    public void logIn() {
        cacheAdminSession();
    }

    /** The lane's details as the lane list opens them, then 设置 of its LED. */
    private LedSettingActivity ledSettings(String laneId) {
        // type 0 with the lane's JSON opens an existing lane's details; the last test uses type 2
        // without data for a lane not yet saved.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PassEditActivity.class)
                .putExtra("type", 0).putExtra("data", new Gson().toJson(CloudServer.lane(laneId)));
        PassEditActivity details = launch(PassEditActivity.class, intent);
        details.binding.passLedSetting.performClick();
        return follow(details, LedSettingActivity.class);
    }

    private static LedSettingActivity loaded(LedSettingActivity screen) {
        // The value stays null until a record loads, and also after a failed load, so this wait
        // only passes once a record has arrived.
        waitFor("the LED settings", () -> screen.viewModel.getRecordsDTOMutableLiveData().getValue() != null);
        return screen;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static boolean shown(View row) {
        return row.getVisibility() == View.VISIBLE;
    }

    /** Taps a row, turns the picker's wheels (id, position pairs) and confirms. */
    private static void pick(View row, int... wheels) {
        // idle() lets the picker show before confirmPicker turns each (id, position) wheel, e.g.
        // (R.id.hour, 6, R.id.min, 30) gives 06:30.
        row.performClick();
        idle();
        confirmPicker(wheels);
    }

    private static View statusView(LedSettingActivity screen) {
        // Returns whichever child of the status view is visible (content or error state), or null
        // if none is.
        ViewGroup status = screen.binding.multipleStatusView;
        for (int i = 0; i < status.getChildCount(); i++) {
            if (shown(status.getChildAt(i))) return status.getChildAt(i);
        }
        return null;
    }

    @Test
    public void theLanesLedSettingsAreShownChangedAndSaved() {
        LedSettingActivity screen = loaded(ledSettings("pass001"));
        assertTrue(shown(screen.binding.ledShowRemainingSpaceLayout));
        assertEquals("开启", text(screen.binding.ledShowRemainingSpace));
        assertEquals("开启", text(screen.binding.ledEditVolumeTimeControl));
        assertEquals("07:00", text(screen.binding.ledEditVolumeTime1StartTime));
        assertEquals("8", text(screen.binding.ledEditVolumeTime1Number));
        assertEquals("22:00", text(screen.binding.ledEditVolumeTime2StartTime));
        assertEquals("3", text(screen.binding.ledEditVolumeTime2Number));
        assertTrue(shown(screen.binding.ledEditVolumeTime2NumberLayout));
        assertFalse(shown(screen.binding.ledEditLightingTime1Layout)); // only the 002 controller has lighting

        pick(screen.binding.ledEditVolumeTime1StartTime, R.id.hour, 6, R.id.min, 30);
        assertEquals("06:30", text(screen.binding.ledEditVolumeTime1StartTime));
        // Volume positions are one below the value shown: position 9 reads 10 and saves as 10;
        // position 0 on the remaining-space row saves as 0.
        pick(screen.binding.ledEditVolumeTime1Number, R.id.options1, 9);
        assertEquals("10", text(screen.binding.ledEditVolumeTime1Number));
        pick(screen.binding.ledShowRemainingSpace, R.id.options1, 0);
        assertEquals("关闭", text(screen.binding.ledShowRemainingSpace));
        screen.binding.titleSave.performClick();
        waitForToast("保存成功");
        CloudServer.Lane lane = CloudServer.lane("pass001");
        assertEquals("06:30", lane.volumeTime1StartTime);
        assertEquals(Integer.valueOf(10), lane.volumeTime1Number);
        assertEquals(Integer.valueOf(0), lane.showRemainingSpace);
        // The control wasn't touched and saves its loaded value 1.
        assertEquals(Integer.valueOf(1), lane.volumeTimeControl);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The saving dialog is already dismissed; the screen finishes only after one more
        // simulated second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theRowsFollowTheLanesDirectionControllerAndVolumeControl() {
        LedSettingActivity screen = loaded(ledSettings("pass002")); // an exit with a 002 controller, control off
        assertFalse(shown(screen.binding.ledShowRemainingSpaceLayout));
        assertEquals("关闭", text(screen.binding.ledEditVolumeTimeControl));
        assertFalse(shown(screen.binding.ledEditVolumeTime1StartTimeLayout));
        assertFalse(shown(screen.binding.ledEditVolumeTime2NumberLayout));
        assertFalse(shown(screen.binding.ledEditLightingTime1Layout));

        // Turning the control on (position 1) reveals both periods and, for this controller, the
        // lighting rows, filled with the lane's stored values.
        pick(screen.binding.ledEditVolumeTimeControl, R.id.options1, 1);
        assertTrue(shown(screen.binding.ledEditVolumeTime1StartTimeLayout));
        assertTrue(shown(screen.binding.ledEditVolumeTime2NumberLayout));
        assertTrue(shown(screen.binding.ledEditLightingTime1Layout));
        assertEquals("08:00", text(screen.binding.ledEditVolumeTime1StartTime));
        assertEquals("5", text(screen.binding.ledEditVolumeTime1Number));
        assertEquals("18:00", text(screen.binding.ledEditVolumeTime2StartTime));
        assertEquals("开启", text(screen.binding.ledEditLightingTime1));
        assertEquals("关闭", text(screen.binding.ledEditLightingTime2));
        pick(screen.binding.ledEditLightingTime2, R.id.options1, 1);
        // The next editLEDInfo request returns 500 with this message, shown as a toast; the server
        // lane keeps control 0 until the second save succeeds.
        CloudServer.failNext("pass/editLEDInfo", 500, "LED控制卡无响应");
        screen.binding.titleSave.performClick();
        waitForToast("LED控制卡无响应");
        assertEquals(Integer.valueOf(0), CloudServer.lane("pass002").volumeTimeControl);
        screen.binding.titleSave.performClick();
        waitForToast("保存成功");
        CloudServer.Lane lane = CloudServer.lane("pass002");
        assertEquals(Integer.valueOf(1), lane.volumeTimeControl);
        assertEquals("18:00", lane.volumeTime2StartTime);
        assertEquals(Integer.valueOf(5), lane.volumeTime2Number);
        assertEquals(Integer.valueOf(1), lane.lightingTime2);

        // a record without a control value or controller type opens with the control off
        CloudServer.lane("pass003").volumeTimeControl = null;
        CloudServer.lane("pass003").voiceType = null;
        // Opened only after the server fields are nulled, so the screen reads them from this fresh
        // load.
        screen = loaded(ledSettings("pass003"));
        idle();
        assertEquals("关闭", text(screen.binding.ledEditVolumeTimeControl));
        assertFalse(shown(screen.binding.ledEditVolumeTime1StartTimeLayout));
    }

    @Test
    public void withTimedVolumeOnEachPeriodMustBeSet() {
        LedSettingActivity screen = loaded(ledSettings("pass001"));
        PassQueryResult.DataDTO.RecordsDTO record = screen.viewModel.getRecordsDTOMutableLiveData().getValue();
        // unset from the last checked field to the first: each save names the first unset one
        String[] messages = {"请设置二时段音量", "请设置一时段音量", "请设置二时段开始时间", "请设置一时段开始时间"};
        Runnable[] unset = {() -> record.setVolumeTime2Number(null), () -> record.setVolumeTime1Number(null),
                () -> record.setVolumeTime2StartTime(null), () -> record.setVolumeTime1StartTime("")};
        // Each pass unsets one more field and saves; the toast names the first unset field in
        // check order, and no saving dialog appears. The empty start time counts as unset just
        // like null.
        for (int i = 0; i < messages.length; i++) {
            unset[i].run();
            screen.binding.titleSave.performClick();
            assertEquals(messages[i], latestToast());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
        // No save reached the server, so the stored start time is still the original.
        assertEquals("07:00", CloudServer.lane("pass001").volumeTime1StartTime);
    }

    @Test
    public void aFailedLoadShowsTheErrorViewAndRetryLoads() {
        // The first LED load fails: the error view shows, save does nothing and the record stays
        // null; tapping the error view retries, and the ScrollView content becomes the visible
        // state.
        CloudServer.failNext("pass/getLEDInfo", 500, "LED控制卡无响应");
        LedSettingActivity screen = ledSettings("pass001");
        waitForToast("LED控制卡无响应");
        assertEquals("加载失败，点击重试", text(statusView(screen)));
        screen.binding.titleSave.performClick(); // nothing loaded: nothing to save
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(screen.viewModel.getRecordsDTOMutableLiveData().getValue());

        statusView(screen).performClick();
        loaded(screen);
        waitFor("the content", () -> statusView(screen) instanceof android.widget.ScrollView);
        assertEquals("07:00", text(screen.binding.ledEditVolumeTime1StartTime));
    }

    @Test
    public void aLaneNotYetSavedHasNoLedSettings() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PassEditActivity.class).putExtra("type", 2);
        PassEditActivity screen = launch(PassEditActivity.class, intent);
        screen.binding.passLedSetting.performClick();
        assertEquals("请先保存车道", latestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
