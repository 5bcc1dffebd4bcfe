/*
 * Drives CallActivity end to end under Robolectric. A scripted SignallingPeer invites the app, and
 * each test acts through the activity's binding. It then checks the ringtone player, the
 * signalling messages recorded in SignallingPeer.RECEIVED, CallManage's status (2 while in a call,
 * 0 once it has ended) and the requests CloudServer received. Every test starts with loggedIn(),
 * since the call screen opens only for a cached user logged into the call service. CallManage,
 * SignallingPeer and the floating service keep static state, so endTheCall resets them after each
 * test. later() advances the main looper's clock so timers and delayed finishes run.
 */
package com.valtelix.parking.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.avsignalling.SignallingPeer;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.avsignalling.event.InvitedEvent;
import com.valtelix.parking.AppTestBase;
import com.valtelix.parking.R;
import com.valtelix.parking.call.CallManage;
import com.valtelix.parking.network.HttpConstant;
import com.valtelix.parking.util.CacheManage;
import com.valtelix.parking.view.floating.VoiceFloatingService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cloud.CloudServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Calls from a lane's intercom (SignallingPeer) to the logged-in app, answered on CallActivity. */
public class CallActivityTest extends AppTestBase {

    /**
     * Account id the simulated lane intercom invites from; startCall takes it cast to int, and the
     * second lane invites as LANE_UID + 1 so its invite comes from another peer.
     */
    private static final long LANE_UID = 20001;

    /**
     * Every MediaPlayer created during the test, in creation order, filled by the create listener;
     * nothing else gives the test a handle on the ringtone CallManage creates.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    /**
     * Set only by the minimising test when it builds the service itself, so endTheCall can destroy
     * it; null in every other test.
     */
    private ServiceController<VoiceFloatingService> floating;
    private MainActivity main;
    /**
     * The invite of the most recent ring(), whose channel id builds the expected "joinAndAccept:"
     * and "reject:" entries.
     */
    private InvitedEvent invite;

    /** The ringtone is a device: Robolectric's player plays any sound given its length. */
    @Before
    public void ringtonePlays() {
        // Every data source reports a 3000 ms duration and no preparation delay, so the ringtone
        // can be prepared and started instead of failing on an unknown source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    /** Call state is static: end the call and the floating window (AppTestBase logs out of the call service). */
    @After
    public void endTheCall() {
        // Closing the channel and leaving the room post callbacks; idle() runs them before the
        // view listener is removed, so none of them reaches the next test.
        SignallingPeer.close();
        CallManage.getInstance().exitRoomWithMessage();
        idle();
        CallManage.getInstance().setViewCallListener(null);
        if (floating != null) {
            floating.destroy();
        }
        // Cleared after the teardown so the messages it produced don't show up in the next test's
        // RECEIVED.get(0); the final idle() drains what destroying the service posted.
        SignallingPeer.RECEIVED.clear();
        idle();
    }

    private static void later(long millis) {
        // Runs every main-looper task that falls due within millis of simulated time; for example,
        // later(1000) lets the call timer tick past 00:00.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** admin's main screen, logged into the call service as MainActivity does it. */
    private void loggedIn() {
        // main is kept because ring() follows the CallActivity started from it.
        main = mainScreen();
        waitForCallServiceLogin();
    }

    /** The lane's intercom calls; the call screen opens as CallManage opens it. */
    private CallActivity ring(ChannelType type, String laneId) {
        // The ext JSON carries only channelId, concatenated unescaped, so laneId must not contain
        // quotes; an empty laneId yields an empty channelId.
        invite = SignallingPeer.invite(LANE_UID, type, "{\"channelId\":\"" + laneId + "\"}");
        idle();
        // idle() first lets CallManage handle the invite and start the activity, which follow()
        // then returns.
        return follow(main, CallActivity.class);
    }

    private CallActivity answered(ChannelType type, String laneId) {
        CallActivity call = ring(type, laneId);
        // Waits for the lane look-up to finish before answering, so its response can't arrive in
        // the middle of the call steps.
        waitFor("lane name", () -> call.binding.callWaitChannel2.length() > 0);
        call.binding.callWaitCallDialing.performClick();
        // The 500 ms advance lets the delayed steps of answering run; the wait then holds until
        // CallManage reports status 2.
        later(500);
        waitFor("in call", () -> CallManage.getInstance().getStatus() == 2);
        return call;
    }

    private MediaPlayer ringtone() {
        // Returns the most recently created player; before any player exists, get(-1) throws
        // IndexOutOfBoundsException.
        return players.get(players.size() - 1);
    }

    private static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    /** The floating call windows on screen (the activities' windows are decor views). */
    private static List<View> floatingWindows() {
        List<View> out = new ArrayList<>();
        // The window manager shadow lists every view added through it; keeping only TextViews
        // drops the activities' decor views, so only a TextView floating window is counted.
        ShadowWindowManagerImpl windows = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE));
        for (View view : windows.getViews()) {
            if (view instanceof TextView) {
                out.add(view);
            }
        }
        return out;
    }

    @Test
    public void anInviteRingsAndShowsTheCallingLaneOnlyToALoggedInUser() {
        loggedIn();
        CallActivity call = ring(ChannelType.VIDEO, "pass001");
        waitFor("lane name", () -> call.binding.callWaitChannel2.length() > 0);
        assertEquals("滨江花园停车场", call.binding.callWaitChannel.getText().toString());
        assertEquals("东门入口", call.binding.callWaitChannel2.getText().toString());
        assertEquals("视频电话", call.binding.callWaitChannelType.getText().toString());
        assertTrue(shown(call.binding.callWaitcallLayout));
        assertEquals(R.raw.alert_call, shadowOf(ringtone()).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(ringtone()).getState());
        assertTrue(ringtone().isLooping());

        // Ends the first ring before the second invite, so only the second invite's effect is
        // checked.
        SignallingPeer.cancelInvite();
        idle();
        CacheManage.clearUserInfo();   // as a logout clears it; the call service stays logged in
        SignallingPeer.invite(LANE_UID, ChannelType.VIDEO, "{\"channelId\":\"pass001\"}");
        idle();
        Intent started;
        // Pops started activities until none is left and fails if any of them names CallActivity;
        // an intent without a component compares as null.
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertNotEquals(CallActivity.class.getName(), started.getComponent() == null ? null : started.getComponent().getClassName());
        }
    }

    @Test
    public void answeringWithVideoJoinsTheChannelAndCountsTheTime() {
        loggedIn();
        CallActivity call = answered(ChannelType.VIDEO, "pass001");
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(ringtone()).getState());
        assertEquals("joinAndAccept:" + invite.getChannelBaseInfo().getChannelId(), SignallingPeer.RECEIVED.get(0));
        assertFalse(shown(call.binding.callWaitcallLayout));
        assertTrue(shown(call.binding.callTrtcvideoLayoutmanager));
        assertTrue(shown(call.binding.callTrtcvideoLocalLayoutmanager));
        assertFalse(shown(call.binding.callTrtcaudioLayoutmanagerLayout));
        assertEquals("00:00", call.binding.callCallingTime.getText().toString());
        // After one simulated second the timer text must have moved past 00:00.
        later(1000);
        waitFor("timer", () -> !"00:00".equals(call.binding.callCallingTime.getText().toString()));
    }

    @Test
    public void answeringWithVoiceOnlyKeepsTheCameraOff() {
        loggedIn();
        CallActivity call = ring(ChannelType.AUDIO, "pass001");
        waitFor("lane name", () -> call.binding.callWaitChannel2.length() > 0);
        assertEquals("语音电话", call.binding.callWaitChannelType.getText().toString());
        call.binding.callWaitCallDialingAudio.performClick();
        later(500);
        waitFor("in call", () -> CallManage.getInstance().getStatus() == 2);
        assertTrue(shown(call.binding.callTrtcaudioLayoutmanagerLayout));
        assertFalse(shown(call.binding.callTrtcvideoLocalLayoutmanager));
        assertEquals("相机关闭", call.binding.callCallingAudioText.getText().toString());

        call.binding.callCallingAudio.performClick();
        assertEquals("语音呼叫,无法开启本地视频", latestToast());
        assertEquals("相机关闭", call.binding.callCallingAudioText.getText().toString());
    }

    @Test
    public void anAnswerTheCallServiceCannotTakeEndsTheCallScreen() {
        loggedIn();
        for (boolean video : new boolean[] {true, false}) {
            CallActivity call = ring(ChannelType.VIDEO, "pass001");
            waitFor("lane name", () -> call.binding.callWaitChannel2.length() > 0);
            NIMClient.getService(AuthService.class).logout();   // the call service dropped the login
            (video ? call.binding.callWaitCallDialing : call.binding.callWaitCallDialingAudio).performClick();
            later(500);
            assertEquals("接听失败", latestToast());
            assertTrue(call.isFinishing());
            assertEquals(0, CallManage.getInstance().getStatus());
            CallManage.getInstance().checkLoginStatus();   // as the main screen does when it comes back
            waitFor("call-service login", () -> NIMClient.getCurrentAccount() != null);
        }
    }

    @Test
    public void rejectingOrHangingUpEndsTheCallAndTellsTheServerWhy() {
        loggedIn();
        CallActivity rejected = ring(ChannelType.VIDEO, "pass001");
        rejected.binding.callWaitCallHangup.performClick();
        assertEquals("reject:" + invite.getChannelBaseInfo().getChannelId(), SignallingPeer.RECEIVED.get(0));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(ringtone()).getState());
        waitFor("hang-up request", () -> CloudServer.lastHangUp() != null);
        assertEquals("app_admin", CloudServer.lastHangUp().get("userId").getAsString());
        assertEquals("APP端被叫 拒接", CloudServer.lastHangUp().get("reason").getAsString());
        waitForToast("挂断成功");
        later(1000);
        assertTrue(rejected.isFinishing());
        assertEquals(0, CallManage.getInstance().getStatus());

        CallActivity call = answered(ChannelType.VIDEO, "pass002");
        call.binding.callCallingHangup.performClick();
        // lastHangUp() still holds the first call's reject, so the wait checks for the new reason
        // rather than for non-null.
        waitFor("hang-up request", () -> "APP端被叫 挂断".equals(CloudServer.lastHangUp().get("reason").getAsString()));
        later(1000);
        assertTrue(call.isFinishing());
        assertEquals(0, CallManage.getInstance().getStatus());
    }

    @Test
    public void aHangUpTheServerCannotReceiveSaysSoWithoutCrashingTheApp() {
        loggedIn();
        CallActivity call = answered(ChannelType.VIDEO, "pass001");
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        String server = HttpConstant.BASE_HTTP;
        HttpConstant.BASE_HTTP = "http://127.0.0.1:1";   // the network is gone
        try {
            call.binding.callCallingHangup.performClick();
            String serverNull = call.getString(R.string.server_null);
            waitFor("hang-up failure", () -> !crashes.isEmpty() || toasts().contains(serverNull));
        } finally {
            // Restored in finally so a timed-out wait can't leave later tests with the unreachable
            // address or the capturing handler.
            HttpConstant.BASE_HTTP = server;
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        // Comparing with an empty list prints any captured exception in the failure message.
        assertEquals(new ArrayList<Throwable>(), crashes);
        assertTrue(call.isFinishing());
    }

    @Test
    public void controlsSwitchMicrophoneSpeakerAndCameraWithTheirLabels() {
        loggedIn();
        CallActivity call = answered(ChannelType.VIDEO, "pass001");
        assertEquals("语音开启", call.binding.callCallingSetAudioText.getText().toString());
        call.binding.callCallingSetAudio.performClick();
        assertEquals("语音关闭", call.binding.callCallingSetAudioText.getText().toString());
        assertTrue(CallManage.getInstance().isMuteMic());
        call.binding.callCallingSetAudio.performClick();
        assertEquals("语音开启", call.binding.callCallingSetAudioText.getText().toString());

        assertEquals("免提", call.binding.callCallingHandsFreeText.getText().toString());
        call.binding.callCallingHandsFree.performClick();
        assertEquals("听筒", call.binding.callCallingHandsFreeText.getText().toString());
        call.binding.callCallingHandsFree.performClick();
        assertEquals("免提", call.binding.callCallingHandsFreeText.getText().toString());

        assertEquals("相机开启", call.binding.callCallingAudioText.getText().toString());
        call.binding.callCallingAudio.performClick();
        assertEquals("相机关闭", call.binding.callCallingAudioText.getText().toString());
        assertFalse(shown(call.binding.callTrtcvideoLocalLayoutmanager));
        assertFalse(NERtcEx.sendsLocalVideo());
        call.binding.callCallingAudio.performClick();
        assertEquals("相机开启", call.binding.callCallingAudioText.getText().toString());
        assertTrue(shown(call.binding.callTrtcvideoLocalLayoutmanager));
        assertTrue(NERtcEx.sendsLocalVideo());   // the lane sees the camera again
    }

    @Test
    public void aSecondLaneCallingDuringACallIsTurnedAwayAndTheGateStaysTheFirstLanes() {
        loggedIn();
        CallActivity call = answered(ChannelType.VIDEO, "pass001");
        InvitedEvent second = SignallingPeer.invite(LANE_UID + 1, ChannelType.VIDEO, "{\"channelId\":\"pass002\"}");
        idle();
        assertEquals(Arrays.asList("joinAndAccept:" + invite.getChannelBaseInfo().getChannelId(),
                "reject:" + second.getChannelBaseInfo().getChannelId()), SignallingPeer.RECEIVED);
        call.binding.callCallingOpen.performClick();
        waitForToast("抬杆成功");
        assertTrue(CloudServer.isGateOpen("pass001"));
        assertFalse(CloudServer.isGateOpen("pass002"));
    }

    @Test
    public void theCallingLanesGateOpensAndCloses() {
        loggedIn();
        CallActivity call = answered(ChannelType.VIDEO, "pass001");
        call.binding.callCallingOpen.performClick();
        waitForToast("抬杆成功");
        assertTrue(CloudServer.isGateOpen("pass001"));
        call.binding.callCallingClose.performClick();
        waitForToast("落杆成功");
        assertFalse(CloudServer.isGateOpen("pass001"));

        CloudServer.setLaneOnline("pass001", false);
        call.binding.callCallingClose.performClick();
        waitForToast("落杆失败");
    }

    @Test
    public void aCallWithoutLaneIdSaysSoAndReachesNoGate() {
        loggedIn();
        CallActivity call = ring(ChannelType.VIDEO, "");
        assertEquals("通道信息为空，请检查对应设备", latestToast());
        call.binding.callWaitCallDialing.performClick();
        later(500);
        waitFor("in call", () -> CallManage.getInstance().getStatus() == 2);
        call.binding.callCallingOpen.performClick();
        assertEquals("未获取到通道", latestToast());
        call.binding.callCallingClose.performClick();
        assertEquals("未获取到通道", latestToast());
    }

    @Test
    public void theLaneCancellingOrClosingTheChannelEndsTheCall() {
        loggedIn();
        CallActivity ringing = ring(ChannelType.VIDEO, "pass001");
        // the lane's look-up answers before the cancel, so no answer reaches the next test
        waitFor("lane name", () -> ringing.binding.callWaitChannel2.length() > 0);
        SignallingPeer.cancelInvite();
        idle();
        assertTrue(ringing.isFinishing());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(ringtone()).getState());
        assertEquals(0, CallManage.getInstance().getStatus());

        CallActivity call = answered(ChannelType.VIDEO, "pass001");
        SignallingPeer.close();
        idle();
        assertTrue(call.isFinishing());
        assertEquals(0, CallManage.getInstance().getStatus());
    }

    @Test
    public void callingALaneSendsParkAndLaneAndHangingUpBeforeTheAnswerWithdrawsTheInvite() {
        loggedIn();
        CallManage.getInstance().startCall((int) LANE_UID, "pass001");
        CallActivity call = follow(main, CallActivity.class);
        assertEquals("callEx:" + LANE_UID, SignallingPeer.RECEIVED.get(0));
        // Reads the ext of the first open channel with fastjson; only parkName and channelId are
        // checked.
        JSONObject ext = JSON.parseObject(SignallingPeer.channels().get(0).getChannelExt());
        assertEquals("滨江花园停车场", ext.getString("parkName"));
        assertEquals("pass001", ext.getString("channelId"));

        call.binding.callCallingHangup.performClick();
        assertEquals(new ArrayList<>(), SignallingPeer.channels());   // the lane no longer rings
        waitForToast("挂断成功");
    }

    @Test
    public void minimisingShowsTheFloatingWindowUntilTheCallComesBackOrEnds() {
        loggedIn();
        CallActivity call = answered(ChannelType.VIDEO, "pass001");

        ShadowSettings.setCanDrawOverlays(false);
        call.binding.callResize.performClick();
        Intent settings = shadowOf(call).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        assertEquals(Uri.parse("package:" + call.getPackageName()), settings.getData());
        assertFalse(call.isFinishing());

        ShadowSettings.setCanDrawOverlays(true);
        call.binding.callResize.performClick();
        assertTrue(call.isFinishing());
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(VoiceFloatingService.class.getName(), service.getComponent().getClassName());
        // Robolectric doesn't run started services, so the test builds this one from the captured
        // intent and sends a start command (flags 0, start id 1), which puts the "通话中" window on
        // screen.
        floating = Robolectric.buildService(VoiceFloatingService.class, service).create().startCommand(0, 1);
        assertEquals(1, floatingWindows().size());
        assertEquals("通话中", ((TextView) floatingWindows().get(0)).getText().toString());

        // tapping the window brings the call back and hides the window
        floatingWindows().get(0).performClick();
        // Tapping the window starts CallActivity again; launching the captured intent brings it
        // back, and the window must be gone.
        CallActivity back = launch(CallActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(0, floatingWindows().size());
        // After 300 ms the returning screen shows the in-call video layout, not the waiting one.
        later(300);
        assertFalse(shown(back.binding.callWaitcallLayout));
        assertTrue(shown(back.binding.callTrtcvideoLayoutmanager));

        // minimised again, then the lane ends the call: the window goes
        back.binding.callResize.performClick();
        idle();
        assertEquals(1, floatingWindows().size());
        // The lane closing the channel removes the window even though no call screen is showing.
        SignallingPeer.close();
        idle();
        assertEquals(0, floatingWindows().size());
    }
}
