// Part of the NetEase NIM signalling stand-in (not served here; no such class in the SDK): the
// in-process signalling server (SignallingService / SignallingServiceObserver that NIMClient.getService
// hands out) and the other side of a call, the lane's intercom, for a run or a test.
//
// The other side (one call at a time; events reach the registered observers on the main thread):
//   InvitedEvent e = SignallingPeer.invite(peerUid, ChannelType.VIDEO, "{\"channelId\":\"<passId>\"}");
//       the peer (account = String.valueOf(peerUid)) creates a channel, joins its RTC room and invites
//       the logged-in account (IllegalStateException when nobody is logged in);
//   SignallingPeer.cancelInvite();   withdraws the invite (CanceledInviteEvent), leaves the room;
//   SignallingPeer.close();          closes the channel (ChannelCloseEvent), leaves the room.
// What the app sent, in order, is kept in RECEIVED:
//   "callEx:<invited account>", "joinAndAccept:<channelId>", "reject:<channelId>".
// joinAndAccept answers 200 with the channel when it names the pending invite, else onFailed(10404);
// callEx creates a channel whose creator is the logged-in account and answers 200 (the invited side
// does not answer); rejectInvite ends the invite (the peer leaves the room).
package com.netease.nimlib.sdk.avsignalling;

import android.os.Handler;
import android.os.Looper;

import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avsignalling.builder.InviteParamBuilder;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.avsignalling.event.CanceledInviteEvent;
import com.netease.nimlib.sdk.avsignalling.event.ChannelCloseEvent;
import com.netease.nimlib.sdk.avsignalling.event.ChannelCommonEvent;
import com.netease.nimlib.sdk.avsignalling.event.InvitedEvent;
import com.netease.nimlib.sdk.avsignalling.model.CallExParam;
import com.netease.nimlib.sdk.avsignalling.model.CallExResult;
import com.netease.nimlib.sdk.avsignalling.model.ChannelBaseInfo;
import com.netease.nimlib.sdk.avsignalling.model.ChannelFullInfo;
import com.netease.nimlib.sdk.avsignalling.model.JoinAndAcceptParam;
import com.netease.nimlib.sdk.avsignalling.model.JoinAndAcceptResult;

import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

public final class SignallingPeer implements SignallingService, SignallingServiceObserver {

    /** 频道不存在（或邀请已失效） */
    public static final int CODE_CHANNEL_NOT_EXIST = 10404;
    /** 本应用发给信令服务的请求，按顺序 */
    public static final List<String> RECEIVED = new CopyOnWriteArrayList<>();

    public static final SignallingPeer SERVICE = new SignallingPeer();

    private static final Set<Observer<ChannelCommonEvent>> observers = new CopyOnWriteArraySet<>();
    private static long lastId = System.currentTimeMillis();
    /** 当前频道及对端发出的邀请 */
    private static ChannelBaseInfo channel;
    private static String requestId;
    private static long peerUid;

    private SignallingPeer() {
    }

    // ******************** 对端（车道对讲） ********************

    /** 对端 peerUid 建频道、进房间并邀请已登录的帐号；返回送出的邀请 */
    public static synchronized InvitedEvent invite(long peerUid, ChannelType type, String channelExt) {
        String to = NIMClient.getCurrentAccount();
        if (to == null) {
            throw new IllegalStateException("no account is logged in");
        }
        if (channel != null) {
            endChannel();
        }
        channel = newChannel(type, channelExt, String.valueOf(peerUid));
        requestId = String.valueOf(++lastId);
        SignallingPeer.peerUid = peerUid;
        NERtcEx.peerJoin(channel.getChannelName(), peerUid);
        InvitedEvent event = new InvitedEvent(channel, String.valueOf(peerUid), requestId);
        send(event);
        return event;
    }

    /** 对端取消邀请 */
    public static synchronized void cancelInvite() {
        if (channel != null) {
            send(new CanceledInviteEvent(channel, String.valueOf(peerUid), requestId));
            endChannel();
        }
    }

    /** 对端关闭频道 */
    public static synchronized void close() {
        if (channel != null) {
            send(new ChannelCloseEvent(channel, String.valueOf(peerUid)));
            endChannel();
        }
    }

    // ******************** 信令服务 ********************

    @Override
    public void observeOnlineNotification(Observer<ChannelCommonEvent> observer, boolean register) {
        if (register) {
            observers.add(observer);
        } else {
            observers.remove(observer);
        }
    }

    @Override
    public InvocationFuture<CallExResult> callEx(CallExParam param) {
        RECEIVED.add("callEx:" + param.getAccountId());
        ChannelBaseInfo info;
        synchronized (SignallingPeer.class) {
            if (channel != null) {
                endChannel();
            }
            info = newChannel(param.getChannelType(), param.getChannelExt(), NIMClient.getCurrentAccount());
            channel = info;
            requestId = param.getRequestId();
        }
        CallExResult result = new CallExResult(200, new ChannelFullInfo(info));
        return callback -> post(() -> callback.onSuccess(result));
    }

    @Override
    public InvocationFuture<JoinAndAcceptResult> joinAndAccept(JoinAndAcceptParam param) {
        RECEIVED.add("joinAndAccept:" + param.getChannelId());
        ChannelBaseInfo info;
        synchronized (SignallingPeer.class) {
            info = channel != null && channel.getChannelId().equals(param.getChannelId())
                    && Objects.equals(requestId, param.getRequestId()) ? channel : null;
        }
        return callback -> post(() -> {
            if (info == null) {
                callback.onFailed(CODE_CHANNEL_NOT_EXIST);
            } else {
                callback.onSuccess(new JoinAndAcceptResult(200, new ChannelFullInfo(info)));
            }
        });
    }

    @Override
    public InvocationFuture<Void> rejectInvite(InviteParamBuilder param) {
        RECEIVED.add("reject:" + param.getChannelId());
        synchronized (SignallingPeer.class) {
            if (channel != null && channel.getChannelId().equals(param.getChannelId())) {
                endChannel();
            }
        }
        return callback -> post(() -> callback.onSuccess(null));
    }

    // ******************** 内部 ********************

    private static ChannelBaseInfo newChannel(ChannelType type, String channelExt, String creator) {
        String id = String.valueOf(++lastId);
        return new ChannelBaseInfo(id, "channel-" + id, type, channelExt, creator, "nertc-token-" + id);
    }

    /** 对端离开音视频房间，频道结束 */
    private static void endChannel() {
        if (peerUid != 0) {
            NERtcEx.peerLeave(channel.getChannelName(), peerUid);
        }
        channel = null;
        requestId = null;
        peerUid = 0;
    }

    private static void send(ChannelCommonEvent event) {
        for (Observer<ChannelCommonEvent> observer : observers) {
            post(() -> observer.onEvent(event));
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
