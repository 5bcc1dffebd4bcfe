/*
 * Tests PassEditActivity, which shows, edits and adds a lane together with its main and auxiliary
 * cameras, reached from the lane list on the main screen. The main screen is built with an
 * ActivityController rather than launch. This lets the tests pause and stop it while the edit
 * screen covers it, and restart it on return, which is when the list reloads. Results are checked
 * in CloudServer's stored lanes and, after returning, in the list. closeMain tears the controller
 * down after each test so no main screen stays alive into the next one.
 */
package com.valtelix.parking.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtelix.parking.AppTestBase;
import com.valtelix.parking.R;
import com.valtelix.parking.network.HttpConstant;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import cloud.CloudServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PassEditActivityTest extends AppTestBase {
    /** The main screen, driven by hand so it can be covered and uncovered as Android does. */
    private ActivityController<MainActivity> main;

    @After
    public void closeMain() {
        // Only a started activity can be paused and stopped; one already stopped by openFromMain
        // goes straight to destroy.
        if (main != null && main.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            main.pause().stop();
        }
        if (main != null) {
            main.destroy();
        }
    }

    private RecyclerView laneList() {
        // Granting the four permissions first keeps the main screen from raising a permission
        // request during setup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE);
        cacheAdminSession();
        // setup() takes the activity through create, start and resume, leaving it in the
        // foreground.
        main = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        RecyclerView list = main.get().findViewById(R.id.monitor_recycler);
        // The test waits for both the three lanes and a bound first row, because the row buttons
        // need a view holder.
        waitFor("the lanes", () -> list.getAdapter().getItemCount() == 3 && list.findViewHolderForAdapterPosition(0) != null);
        waitForCallServiceLogin();
        return list;
    }

    /** Opens the screen that the main screen started, which then covers it. */
    private PassEditActivity openFromMain() {
        PassEditActivity screen = follow(main.get(), PassEditActivity.class);
        // Android pauses and stops the screen underneath when a new one covers it; the controller
        // does the same by hand.
        main.pause().stop();
        return screen;
    }

    /** Closes the covering screen: the main screen comes back. */
    private void backToMain(PassEditActivity screen) {
        assertTrue(screen.isFinishing());
        // restart, start and resume is the order Android follows when a stopped activity comes
        // back to the front.
        main.restart().start().resume();
        idle();
    }

    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        // Scrolling and idling first binds the row; without this the holder is null for rows that
        // are not laid out.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Taps a picker field, turns the wheel to the position and confirms. */
    private static void pick(View field, int position) {
        field.performClick();
        idle();
        confirmPicker(R.id.options1, position);
    }

    /** Taps save (it takes one tap a second) until the screen answers with the toast. */
    private static void saveUntil(PassEditActivity screen, String toast) {
        // waitFor re-runs the lambda, so save is tapped on every poll until the latest toast
        // matches. A tap too soon after the previous one is ignored, so a single tap is not
        // enough.
        waitFor("toast " + toast, () -> {
            screen.binding.titleSave.performClick();
            return toast.equals(latestToast());
        });
    }

    @Test
    public void theDetailsOfALaneCanBeEditedAndSaved() {
        RecyclerView list = laneList();
        row(list, 0).findViewById(R.id.monitor_cmd_more).performClick();
        PassEditActivity screen = openFromMain();
        assertEquals("东门入口", text(screen.binding.passEditName));
        assertEquals("入口", text(screen.binding.passEditType));
        assertEquals("001普通", text(screen.binding.passLed));
        assertEquals("CAM0001", text(screen.binding.passEditCamera1Serial));
        assertEquals("在线", text(screen.binding.passEditCamera1Online));
        assertEquals(View.VISIBLE, screen.binding.passEditCamera2.getVisibility());
        assertEquals("CAM0002", text(screen.binding.passEditCamera2Serial));
        assertFalse(screen.binding.passEditName.isEnabled());
        assertEquals(View.GONE, screen.binding.titleSave.getVisibility());

        screen.binding.titleEdit.performClick();
        idle();
        assertTrue(screen.binding.passEditName.isEnabled());
        assertFalse(screen.binding.passEditType.isEnabled()); // the direction is chosen only when adding
        screen.binding.passEditName.setText("东门入口A");
        // Position 1 of the LED wheel is stored on the lane as voiceType 1.
        pick(screen.binding.passLed, 1);
        assertEquals("001万能", text(screen.binding.passLed));
        screen.binding.passEditCamera2Add.performClick(); // removes the auxiliary camera
        assertEquals(View.GONE, screen.binding.passEditCamera2.getVisibility());
        screen.binding.titleSave.performClick();
        waitForToast("保存成功");
        CloudServer.Lane lane = CloudServer.lane("pass001");
        assertEquals("东门入口A", lane.passname);
        assertEquals(Integer.valueOf(1), lane.voiceType);
        // Removing the auxiliary camera clears associatedCamInfo on the server.
        assertNull(lane.associatedCamInfo);
        waitFor("read-only again", () -> screen.binding.titleEdit.getVisibility() == View.VISIBLE);

        screen.binding.titleBack.performClick();
        backToMain(screen);
        // The main screen reloads when it comes back, so the renamed lane reaches row 0.
        waitFor("the reload", () -> "东门入口A".equals(text(row(list, 0).findViewById(R.id.monitor_title_name))));
    }

    @Test
    public void anAddedLaneIsSavedAndTheListRefreshesFromTheTop() {
        RecyclerView list = laneList();
        // Scrolling to row 2 moves the list away from the top, so the final check proves the
        // refresh scrolls back to position 0.
        row(list, 2);
        main.get().findViewById(R.id.title_add).performClick();
        PassEditActivity screen = openFromMain();
        assertTrue(screen.binding.passEditType.isEnabled());
        screen.binding.passEditName.setText("西门出口");
        screen.binding.passEditCamera1Serial.setText("CAM0009");
        screen.binding.passEditCamera1Ip.setText("192.168.1.109");
        pick(screen.binding.passEditType, 1);
        assertEquals("出口", text(screen.binding.passEditType));
        pick(screen.binding.passLed, 2);
        screen.binding.passEditCamera1Add.performClick(); // adds an auxiliary camera
        screen.binding.passEditCamera2Serial.setText("CAM0010");
        screen.binding.titleSave.performClick();
        waitForToast("添加成功");
        // The new lane is appended after the three existing lanes at index 3; direction wheel
        // position 1 is stored as passtype "1".
        CloudServer.Lane lane = CloudServer.lanes().get(3);
        assertEquals("西门出口", lane.passname);
        assertEquals("1", lane.passtype);
        assertEquals(Integer.valueOf(2), lane.voiceType);
        assertEquals("CAM0010", lane.associatedCamInfo.camSerial);

        // Advancing the main looper one second runs the screen's pending work before backToMain
        // asserts that it is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        backToMain(screen);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the list's refresh header opens
        waitFor("the new lane", () -> list.getAdapter().getItemCount() == 4);
        assertEquals(0, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void saveChecksTheFormAndReportsTheServersAnswer() {
        cacheAdminSession();
        // Extra type 2 opens the screen directly in add mode. Each missing or malformed field then
        // gets its own toast, in the order the checks run.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PassEditActivity.class).putExtra("type", 2);
        PassEditActivity screen = launch(PassEditActivity.class, intent);
        saveUntil(screen, "请输入名称");
        screen.binding.passEditName.setText("西门出口");
        saveUntil(screen, "相机序列号不能为空！");
        screen.binding.passEditCamera1Serial.setText("CAM0009");
        screen.binding.passEditCamera1Ip.setText("192.168.1");
        saveUntil(screen, "将检查主相机IP地址！");
        screen.binding.passEditCamera1Ip.setText("");
        screen.binding.passEditCamera1Add.performClick();
        saveUntil(screen, "辅助相机序列号不能为空！");
        screen.binding.passEditCamera2Serial.setText("CAM0010");
        screen.binding.passEditCamera2Ip.setText("300.1.1.1");
        saveUntil(screen, "将检查辅助相机IP地址！");
        // Failed checks leave no dialog showing and add no lane.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(3, CloudServer.lanes().size());

        screen.binding.passEditCamera2Ip.setText("");
        // failNext makes the next pass/add answer with status 500 and this message, which the
        // screen shows as its toast.
        CloudServer.failNext("pass/add", 500, "相机已被其他车道使用");
        saveUntil(screen, "相机已被其他车道使用");
        String server = HttpConstant.BASE_HTTP;
        HttpConstant.BASE_HTTP = "http://127.0.0.1:1"; // nothing listens there
        try {
            saveUntil(screen, "网络错误，请检查网络");
        } finally {
            HttpConstant.BASE_HTTP = server;
        }
        // After both the server refusal and the network failure, no dialog is left showing and the
        // lane count is unchanged.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(3, CloudServer.lanes().size());
    }

    @Test
    public void theCameraWebButtonOpensTheCamerasConsole() {
        RecyclerView list = laneList();
        row(list, 0).findViewById(R.id.monitor_cmd_more).performClick();
        PassEditActivity screen = openFromMain();
        screen.binding.passEditCamera2Web.performClick();
        waitFor("the console", () -> shadowOf(screen).peekNextStartedActivity() != null);
        Html5Activity console = follow(screen, Html5Activity.class);
        // The SDK WebView wraps a platform WebView; getView exposes it so its Robolectric shadow
        // can report the last loaded URL, which carries the auxiliary camera's serial.
        assertEquals(CloudServer.baseUrl() + "/remoteCamera/?camSerial=CAM0002", shadowOf((android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) console.findViewById(R.id.html5_webview)).getView()).getLastLoadedUrl());

        // With pass001 offline, the main camera's web button answers with a toast and starts
        // nothing.
        CloudServer.setLaneOnline("pass001", false);
        screen.binding.passEditCamera1Web.performClick();
        waitForToast("请检查相机状态");
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
