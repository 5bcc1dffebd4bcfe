// Stand-in for NetEase NERTC (com.netease.lava.nertc.sdk.NERtcEx, not served here): only the members
// this app calls (CallManage), written from its callers. A plain in-process audio/video engine: it
// keeps who is in which room (by channel name) and reports through the NERtcCallbackEx given to init,
// on the main thread: joinChannel -> onJoinChannel(0, ...) and, for each member already in the room,
// onUserJoined / onUserAudioStart / onUserVideoStart; leaveChannel -> onLeaveChannel(0). Camera,
// microphone, speaker and renderer are devices: their calls are accepted and answer 0; whether the
// local video reaches the room (enabled and not muted) is kept for sendsLocalVideo. The other
// members of a room (the lane's intercom) come and go through peerJoin / peerLeave, which the
// signalling stand-in (SignallingPeer) calls; a run or a test may call them too.
package com.netease.lava.nertc.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.netease.lava.nertc.sdk.video.NERtcRemoteVideoStreamType;
import com.netease.lava.nertc.sdk.video.NERtcVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class NERtcEx {

    /** 状态错误（未 init、已在房间里、不在房间里） */
    public static final int ERR_INVALID_STATE = 30005;

    private static final NERtcEx INSTANCE = new NERtcEx();

    /** 房间名 -> 本应用以外的成员 uid */
    private final Map<String, Set<Long>> peers = new HashMap<>();
    private final Map<String, Long> roomIds = new HashMap<>();
    private NERtcCallbackEx callback;
    /** 本端所在的房间，不在房间时为 null */
    private String channelName;
    private boolean localVideoEnabled;
    private boolean localVideoMuted;

    public static NERtcEx getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, String appKey, NERtcCallbackEx callback, NERtcOption option) throws Exception {
        this.callback = callback;
    }

    public synchronized int joinChannel(String token, String channelName, long uid, NERtcJoinChannelOptions options) {
        if (callback == null || this.channelName != null) {
            return ERR_INVALID_STATE;
        }
        this.channelName = channelName;
        NERtcCallbackEx cb = callback;
        long roomId = roomId(channelName);
        List<Long> members = new ArrayList<>(members(channelName));
        long start = SystemClock.elapsedRealtime();
        post(() -> {
            cb.onJoinChannel(0, roomId, SystemClock.elapsedRealtime() - start, uid);
            for (long member : members) {
                reportJoined(cb, member);
            }
        });
        return 0;
    }

    public synchronized int leaveChannel() {
        if (channelName == null) {
            return ERR_INVALID_STATE;
        }
        channelName = null;
        NERtcCallbackEx cb = callback;
        post(() -> cb.onLeaveChannel(0));
        return 0;
    }

    public int setupLocalVideoCanvas(NERtcVideoView canvas) {
        return 0;
    }

    public int setupRemoteVideoCanvas(NERtcVideoView canvas, long uid) {
        return 0;
    }

    public int setRecordDeviceMute(boolean muted) {
        return 0;
    }

    public int setSpeakerphoneOn(boolean enable) {
        return 0;
    }

    /** 0 后置，1 前置 */
    public int switchCameraWithPosition(int position) {
        return 0;
    }

    public synchronized int enableLocalVideo(boolean enable) {
        localVideoEnabled = enable;
        return 0;
    }

    public synchronized int muteLocalVideoStream(boolean mute) {
        localVideoMuted = mute;
        return 0;
    }

    public int startVideoPreview() {
        return 0;
    }

    public int stopVideoPreview() {
        return 0;
    }

    public int subscribeRemoteVideoStream(long uid, NERtcRemoteVideoStreamType streamType, boolean subscribe) {
        return 0;
    }

    /** 本端视频是否送到房间里（开启且未静音） */
    public static boolean sendsLocalVideo() {
        synchronized (INSTANCE) {
            return INSTANCE.localVideoEnabled && !INSTANCE.localVideoMuted;
        }
    }

    /** 对端 uid 进入房间 channelName（本端在该房间时收到 onUserJoined 等） */
    public static void peerJoin(String channelName, long uid) {
        synchronized (INSTANCE) {
            INSTANCE.members(channelName).add(uid);
            if (channelName.equals(INSTANCE.channelName)) {
                NERtcCallbackEx cb = INSTANCE.callback;
                post(() -> reportJoined(cb, uid));
            }
        }
    }

    /** 对端 uid 离开房间 channelName（本端在该房间时收到 onUserLeave） */
    public static void peerLeave(String channelName, long uid) {
        synchronized (INSTANCE) {
            if (!INSTANCE.members(channelName).remove(uid)) {
                return;
            }
            if (channelName.equals(INSTANCE.channelName)) {
                NERtcCallbackEx cb = INSTANCE.callback;
                post(() -> cb.onUserLeave(uid, 0, new NERtcUserLeaveExtraInfo()));
            }
        }
    }

    private Set<Long> members(String channelName) {
        Set<Long> members = peers.get(channelName);
        if (members == null) {
            members = new LinkedHashSet<>();
            peers.put(channelName, members);
        }
        return members;
    }

    private long roomId(String channelName) {
        Long id = roomIds.get(channelName);
        if (id == null) {
            id = (long) roomIds.size() + 1;
            roomIds.put(channelName, id);
        }
        return id;
    }

    private static void reportJoined(NERtcCallbackEx cb, long uid) {
        cb.onUserJoined(uid, new NERtcUserJoinExtraInfo());
        cb.onUserAudioStart(uid);
        cb.onUserVideoStart(uid, 0);
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
