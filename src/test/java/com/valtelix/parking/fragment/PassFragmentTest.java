/*
 * Robolectric tests of the 车道 lane list on admin's main screen. They read rows of its RecyclerView
 * through the helpers here and drive streams, gate commands and deletion against the in-process
 * CloudServer. Its three lanes are pass001 东门入口 at row 0, pass002 at row 1 and pass003 北门入口 at row
 * 2. Tests that need an unreachable server swap the static HttpConstant.BASE_HTTP and restore it
 * in finally, so later tests see the real address.
 */
package com.valtelix.parking.fragment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valtelix.parking.AppTestBase;
import com.valtelix.parking.R;
import com.valtelix.parking.network.HttpConstant;
import com.valtelix.parking.view.MyJzvdStd;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cloud.CloudServer;
import cn.jzvd.Jzvd;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PassFragmentTest extends AppTestBase {

    /** The 车道 tab of admin's main screen, with a session cached as LoginActivity caches it. */
    private PassFragment laneTab() {
        for (Fragment f : mainScreen().getSupportFragmentManager().getFragments()) {
            if (f instanceof PassFragment) return (PassFragment) f;
        }
        throw new AssertionError("no lane tab");
    }

    /**
     * Waits until the adapter reports this many lanes and row 0 has a view holder, meaning the
     * list is both loaded and laid out. For example, loaded(tab, 2) after a deletion waits for the
     * count to drop from 3 to 2.
     */
    private static PassFragment loaded(PassFragment tab, int lanes) {
        waitFor(lanes + " lanes", () -> tab.binding.monitorRecycler.getAdapter().getItemCount() == lanes
                && tab.binding.monitorRecycler.findViewHolderForAdapterPosition(0) != null);
        return tab;
    }

    /** The lane tab with its three lanes, once the call-service login is done: its toast comes late and would hide others. */
    private PassFragment loadedLaneTab() {
        PassFragment tab = loaded(laneTab(), 3);
        waitForCallServiceLogin();
        return tab;
    }

    /** The row of the lane at this position, scrolled into view. */
    private static View row(PassFragment tab, int position) {
        RecyclerView list = tab.binding.monitorRecycler;
        list.scrollToPosition(position);
        idle();
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the
        // scroll and idle above must come first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static MyJzvdStd player(View row) {
        return row.findViewById(R.id.monitor_video);
    }

    /** Taps a row's 车牌相机 (0) / 全景监控 (1) title. */
    private static void tapTitle(View row, String title) {
        click(row.findViewById(R.id.monitor_magic_indicator), title);
    }

    private static void tap(View view) {
        view.performClick();
        idle();
    }

    /**
     * Row 0 is online and shown in green, while row 2 starts offline. After the server marks
     * pass003 online, the looper's clock is advanced by one second so the refresh listener, which
     * runs after the header animation, fires before the test waits for the reload.
     */
    @Test
    public void listShowsEachLaneWithItsOnlineStateAndPullToRefreshReloads() {
        PassFragment tab = loadedLaneTab();
        View east = row(tab, 0);
        assertEquals("东门入口", text(east, R.id.monitor_title_name));
        assertEquals("在线", text(east, R.id.monitor_line_status_text));
        assertEquals(RuntimeEnvironment.getApplication().getColor(R.color.green),
                ((TextView) east.findViewById(R.id.monitor_line_status_text)).getCurrentTextColor());
        assertTrue(allText(east).contains("车牌相机\n全景监控"));
        View north = row(tab, 2);
        assertEquals("北门入口", text(north, R.id.monitor_title_name));
        assertEquals("离线", text(north, R.id.monitor_line_status_text));

        CloudServer.setLaneOnline("pass003", true);
        tab.binding.monitorRecyclerLayout.autoRefresh(); // as a pull: the header opens, then the listener runs
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor("the reload", () -> "在线".equals(text(row(tab, 2), R.id.monitor_line_status_text)));
    }

    /**
     * The first load fails against the closed port and shows the error view. With no active
     * network, tapping that view retries and shows the no-network view instead. The real address
     * is restored before the last tap, which must then load all three lanes.
     */
    @Test
    public void aFailedLoadShowsTheErrorViewAndTappingItRetries() {
        String server = HttpConstant.BASE_HTTP;
        HttpConstant.BASE_HTTP = "http://127.0.0.1:1"; // nothing listens there
        PassFragment tab;
        try {
            tab = laneTab();
            waitFor("the error view", () -> tab.binding.monitorRecycler.findViewById(R.id.error_view) != null);
            ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
            shadowOf(network).setActiveNetworkInfo(null);
            tab.binding.monitorRecycler.findViewById(R.id.error_view).performClick();
            waitFor("the no-network view", () -> tab.binding.monitorRecycler.findViewById(R.id.no_network_view) != null);
        } finally {
            HttpConstant.BASE_HTTP = server;
        }
        tab.binding.monitorRecycler.findViewById(R.id.no_network_view).performClick();
        loaded(tab, 3);
        assertEquals("东门入口", text(row(tab, 0), R.id.monitor_title_name));
    }

    /**
     * Playing the plate camera must stream the RTMP address the server gives for the lane's camera
     * and hide the play button. Starting a stream on another row must stop the first one.
     */
    @Test
    public void thePlateCameraPlaysTheServersStreamOneRowAtATime() {
        PassFragment tab = loadedLaneTab();
        View east = row(tab, 0);
        tap(east.findViewById(R.id.monitor_video_play));
        waitFor("the stream", () -> player(east).state == Jzvd.STATE_PLAYING);
        assertEquals("rtmp://127.0.0.1:1935/live/CAM0001", player(east).jzDataSource.getCurrentUrl().toString());
        assertEquals(View.GONE, east.findViewById(R.id.monitor_video_play).getVisibility());

        // 全景监控 plays the lane's monitor address; the first row stops
        View north = row(tab, 2);
        tapTitle(north, "全景监控");
        tap(north.findViewById(R.id.monitor_video_play));
        waitFor("the monitor stream", () -> player(north).state == Jzvd.STATE_PLAYING);
        assertEquals("rtsp://192.168.1.202:554/live/ch1", player(north).jzDataSource.getCurrentUrl().toString());
        // The first row is fetched again after scrolling back, because its old view may have been
        // recycled for another position.
        View eastAgain = row(tab, 0);
        assertFalse(player(eastAgain).state == Jzvd.STATE_PLAYING);
        assertEquals(View.VISIBLE, eastAgain.findViewById(R.id.monitor_video_play).getVisibility());
    }

    /**
     * Each failing case gives its own toast: an offline lane, an empty monitor address on the exit
     * row, a server answer with no URL, and a lane the server now reports offline while the list
     * still shows it online. None of these cases reloads the list or leaves a current player.
     */
    @Test
    public void streamsThatCannotPlaySaySo() {
        PassFragment tab = loadedLaneTab();
        tap(row(tab, 2).findViewById(R.id.monitor_video_play));
        assertEquals("相机不在线", latestToast());

        View exit = row(tab, 1);
        tapTitle(exit, "全景监控");
        tap(exit.findViewById(R.id.monitor_video_play));
        assertEquals("监控地址为空，请检查监控地址", latestToast());

        tapTitle(exit, "车牌相机");
        CloudServer.failNext("maintenanceManage/getVurlForRtmp", 200, "操作成功"); // answered without a URL
        tap(exit.findViewById(R.id.monitor_video_play));
        waitForToast("请检查相机状态");

        CloudServer.setLaneOnline("pass002", false); // the list still says online
        tap(exit.findViewById(R.id.monitor_video_play));
        waitForToast("网络错误，请检查网络");
        assertEquals(3, tab.binding.monitorRecycler.getAdapter().getItemCount());
        assertNull(Jzvd.CURRENT_JZVD);
    }

    /**
     * The up and down buttons toast success or failure according to the server's answer. A status
     * of 500 shows the server's own message, and an unreachable server shows the generic error.
     * The latest dialog is checked to be closed after a success and after the network error.
     */
    @Test
    public void theGateButtonsRaiseAndLowerTheBarrier() {
        PassFragment tab = loadedLaneTab();
        View east = row(tab, 0);
        tap(east.findViewById(R.id.monitor_cmd_up));
        waitForToast("抬杆成功");
        assertTrue(CloudServer.isGateOpen("pass001"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        tap(east.findViewById(R.id.monitor_cmd_down));
        waitForToast("落杆成功");
        assertFalse(CloudServer.isGateOpen("pass001"));

        View north = row(tab, 2); // its camera is offline: the server answers false
        tap(north.findViewById(R.id.monitor_cmd_up));
        waitForToast("抬杆失败");
        tap(north.findViewById(R.id.monitor_cmd_down));
        waitForToast("落杆失败");

        CloudServer.failNext("sentryBox/openGate", 500, "道闸无响应");
        tap(east.findViewById(R.id.monitor_cmd_up));
        waitForToast("道闸无响应");

        String server = HttpConstant.BASE_HTTP;
        HttpConstant.BASE_HTTP = "http://127.0.0.1:1";
        try {
            tap(east.findViewById(R.id.monitor_cmd_down));
            waitForToast("服务器异常，请稍后重试");
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            HttpConstant.BASE_HTTP = server;
        }
    }

    /**
     * A long press on a row header asks for confirmation. After 确定 the server drops pass002 and
     * the list reloads to two rows, so 北门入口 moves from position 2 to position 1.
     */
    @Test
    public void aLongPressDeletesTheLaneAfterConfirmation() {
        PassFragment tab = loadedLaneTab();
        row(tab, 1).findViewById(R.id.monitor_header).performLongClick();
        idle();
        assertTrue(dialogText().startsWith("是否删除当前通道？"));
        press("确定");
        waitForToast("删除成功");
        loaded(tab, 2);
        assertNull(CloudServer.lane("pass002"));
        assertEquals("北门入口", text(row(tab, 1), R.id.monitor_title_name));
    }
}
