package com.valtelix.parking.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.avsignalling.SignallingPeer;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.avsignalling.event.InvitedEvent;
import com.valtelix.parking.AppTestBase;
import com.valtelix.parking.call.CallManage;
import com.valtelix.parking.util.CacheManage;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowMediaPlayer;
import android.media.MediaPlayer;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

public class CallActivityTest extends AppTestBase {

    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void ringtoneIsPlayable() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    @After
    public void endCallAndLogOut() {
        CallManage.getInstance().exitRoomWithMessage();
        SignallingPeer.close();
        NIMClient.getService(AuthService.class).logout();
        SignallingPeer.RECEIVED.clear();
        idle();
    }

    private static List<String> toasts() {
        List<String> out = new ArrayList<>();
        for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            out.add(t.getView() != null ? allText(t.getView()) : "?");
        }
        return out;
    }

    private static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void explore() {
        CacheManage.setFirstStart(false);
        CacheManage.saveUserId("admin");
        CacheManage.saveToken("admin-token");
        MainActivity main = launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        waitFor("call login", () -> toasts().contains("呼叫系统登录成功"));
        InvitedEvent ev = SignallingPeer.invite(20001, ChannelType.VIDEO, "{\"channelId\":\"pass001\"}");
        idle();
        CallActivity call = follow(main, CallActivity.class);
        waitFor("lane", () -> call.binding.callWaitChannel2.getText().length() > 0);
        System.out.println("WAIT " + allText(call.binding.getRoot()) + " players=" + players.size() + " " + shadowOf(players.get(players.size()-1)).getState()+ " " + shadowOf(players.get(players.size()-1)).getSourceResId());
        call.binding.callWaitCallDialing.performClick();
        later(600);
        idle();
        System.out.println("CALL ring=" + shadowOf(players.get(players.size()-1)).getState() + " status=" + CallManage.getInstance().getStatus() + " " + SignallingPeer.RECEIVED + " " + allText(call.binding.getRoot()));
        later(2000);
        waitFor("t", () -> !call.binding.callCallingTime.getText().toString().equals("00:00"));
        System.out.println("CALL2 " + allText(call.binding.getRoot()));
        SignallingPeer.close();
        idle();
        System.out.println("END fin=" + call.isFinishing() + " " + CallManage.getInstance().getStatus());
    }
}
