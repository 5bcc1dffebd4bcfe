// Part of the NetEase NIM signalling stand-in (not served here; no such class in the SDK): the
// in-process signalling server (SignallingService / SignallingServiceObserver that NIMClient.getService
// hands out) and the other side of a call, the lane's intercom, for a run or a test.
//
// The other side (lanes may call at once; events reach the registered observers on the main thread):
//   InvitedEvent e = SignallingPeer.invite(peerUid, ChannelType.VIDEO, "{\"channelId\":\"<passId>\"}");
//       the peer (account = String.valueOf(peerUid)) creates a channel, joins its RTC room and invites
//       the logged-in account (IllegalStateException when nobody is logged in);
//   SignallingPeer.cancelInvite();   withdraws the invites (CanceledInviteEvent), leaves the rooms;
//   SignallingPeer.close();          closes the channels (ChannelCloseEvent), leaves the rooms;
//   SignallingPeer.channels();       the open channels, those the app created with callEx too.
// What the app sent, in order, is kept in RECEIVED:
//   "callEx:<invited account>", "joinAndAccept:<channelId>", "reject:<channelId>", "cancel:<channelId>".
// With nobody logged in every request answers onFailed(408). joinAndAccept answers 200 with the
// channel when it names a pending invite, else onFailed(10404); callEx creates a channel whose creator
// is the logged-in account and answers 200 (the invited side does not answer); rejectInvite ends the
// invite (the peer leaves the room); cancelInvite ends the app's own invite that it names.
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

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

public final class SignallingPeer implements SignallingService, SignallingServiceObserver {

    /** 频道不存在（或邀请已失效） */
    public static final int CODE_CHANNEL_NOT_EXIST = 10404;
    /** 请求超时（未登录） */
    public static final int CODE_TIMEOUT = 408;
    /** 本应用发给信令服务的请求，按顺序 */
    public static final List<String> RECEIVED = new CopyOnWriteArrayList<>();

    public static final SignallingPeer SERVICE = new SignallingPeer();

    private static final Set<Observer<ChannelCommonEvent>> observers = new CopyOnWriteArraySet<>();
    private static long lastId = System.currentTimeMillis();
    /** 打开的频道，按频道 id */
    private static final Map<String, Call> calls = new LinkedHashMap<>();

    private SignallingPeer() {
    }

    // ******************** 对端（车道对讲） ********************

    /** 对端 peerUid 建频道、进房间并邀请已登录的帐号；返回送出的邀请 */
    public static synchronized InvitedEvent invite(long peerUid, ChannelType type, String channelExt) {
        String to = NIMClient.getCurrentAccount();
        if (to == null) {
            throw new IllegalStateException("no account is logged in");
        }
        Call call = open(newChannel(type, channelExt, String.valueOf(peerUid)), String.valueOf(++lastId), peerUid);
        NERtcEx.peerJoin(call.channel.getChannelName(), peerUid);
        InvitedEvent event = new InvitedEvent(call.channel, String.valueOf(peerUid), call.requestId);
        send(event);
        return event;
    }

    /** 对端取消邀请 */
    public static synchronized void cancelInvite() {
        for (Call call : new ArrayList<>(calls.values())) {
            send(new CanceledInviteEvent(call.channel, String.valueOf(call.peerUid), call.requestId));
            endChannel(call);
        }
    }

    /** 对端关闭频道 */
    public static synchronized void close() {
        for (Call call : new ArrayList<>(calls.values())) {
            send(new ChannelCloseEvent(call.channel, String.valueOf(call.peerUid)));
            endChannel(call);
        }
    }

    /** 打开的频道 */
    public static synchronized List<ChannelBaseInfo> channels() {
        List<ChannelBaseInfo> out = new ArrayList<>();
        for (Call call : calls.values()) {
            out.add(call.channel);
        }
        return out;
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
        if (NIMClient.getCurrentAccount() == null) {
            return timedOut();
        }
        ChannelBaseInfo info;
        synchronized (SignallingPeer.class) {
            info = open(newChannel(param.getChannelType(), param.getChannelExt(), NIMClient.getCurrentAccount()),
                    param.getRequestId(), 0).channel;
        }
        CallExResult result = new CallExResult(200, new ChannelFullInfo(info));
        return callback -> post(() -> callback.onSuccess(result));
    }

    @Override
    public InvocationFuture<JoinAndAcceptResult> joinAndAccept(JoinAndAcceptParam param) {
        RECEIVED.add("joinAndAccept:" + param.getChannelId());
        if (NIMClient.getCurrentAccount() == null) {
            return timedOut();
        }
        Call call = pending(param.getChannelId(), param.getRequestId());
        return callback -> post(() -> {
            if (call == null) {
                callback.onFailed(CODE_CHANNEL_NOT_EXIST);
            } else {
                callback.onSuccess(new JoinAndAcceptResult(200, new ChannelFullInfo(call.channel)));
            }
        });
    }

    @Override
    public InvocationFuture<Void> rejectInvite(InviteParamBuilder param) {
        RECEIVED.add("reject:" + param.getChannelId());
        return end(pending(param.getChannelId(), param.getRequestId()));
    }

    @Override
    public InvocationFuture<Void> cancelInvite(InviteParamBuilder param) {
        RECEIVED.add("cancel:" + param.getChannelId());
        return end(pending(param.getChannelId(), param.getRequestId()));
    }

    // ******************** 内部 ********************

    private static ChannelBaseInfo newChannel(ChannelType type, String channelExt, String creator) {
        String id = String.valueOf(++lastId);
        // The channel id and RTC token come here from a local counter seeded with the clock; in a
        // real call the NIM server issues them.
        return new ChannelBaseInfo(id, "channel-" + id, type, channelExt, creator, "nertc-token-" + id);
    }

    private static Call open(ChannelBaseInfo channel, String requestId, long peerUid) {
        Call call = new Call(channel, requestId, peerUid);
        calls.put(channel.getChannelId(), call);
        return call;
    }

    /** 频道 channelId 里 requestId 那个邀请，没有时为 null */
    private static synchronized Call pending(String channelId, String requestId) {
        Call call = calls.get(channelId);
        return call != null && Objects.equals(call.requestId, requestId) ? call : null;
    }

    /** 结束邀请所在的频道（有的话） */
    private static InvocationFuture<Void> end(Call call) {
        if (NIMClient.getCurrentAccount() == null) {
            return timedOut();
        }
        if (call != null) {
            synchronized (SignallingPeer.class) {
                endChannel(call);
            }
        }
        return callback -> post(() -> callback.onSuccess(null));
    }

    /** 对端离开音视频房间，频道结束 */
    private static void endChannel(Call call) {
        if (call.peerUid != 0) {
            NERtcEx.peerLeave(call.channel.getChannelName(), call.peerUid);
        }
        calls.remove(call.channel.getChannelId());
    }

    private static <T> InvocationFuture<T> timedOut() {
        return callback -> post(() -> callback.onFailed(CODE_TIMEOUT));
    }

    private static void send(ChannelCommonEvent event) {
        for (Observer<ChannelCommonEvent> observer : observers) {
            post(() -> observer.onEvent(event));
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** 一通呼叫：频道、邀请的 requestId、房间里的对端（本应用呼出时为 0） */
    private static final class Call {
        final ChannelBaseInfo channel;
        final String requestId;
        final long peerUid;

        Call(ChannelBaseInfo channel, String requestId, long peerUid) {
            this.channel = channel;
            this.requestId = requestId;
            this.peerUid = peerUid;
        }
    }
}
