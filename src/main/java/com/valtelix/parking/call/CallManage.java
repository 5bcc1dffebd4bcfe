/*
 * Runs one-to-one video and voice calls as a single shared instance: it logs in to NIM, uses NIM
 * signalling to send, receive, accept, reject and cancel call invites, and uses the NERtc engine
 * to carry audio and video. An outgoing call goes through startCall, which stores the callee and
 * lane and opens CallActivity, then callUp, which sends the invite and joins the RTC channel it
 * returns. An incoming INVITE event stores the channel and request ids and opens CallActivity;
 * beCalled, accept, acceptAudio or reject then act on those stored ids. All paths share the
 * instance's fields, so they describe one call at a time, and new invites are rejected as busy
 * while one is ringing or active. Hangup, reject, failed requests, RTC disconnects or errors, the
 * remote side leaving, and channel close or cancelled invite events all end in
 * exitRoomWithMessage, which leaves the channel, stops the timer, resets the fields and tells the
 * view registered through setViewCallListener.
 */
package com.valtelix.parking.call;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ViewUtils;
import com.netease.lava.nertc.sdk.AbsNERtcCallbackEx;
import com.netease.lava.nertc.sdk.NERtcCallbackEx;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.NERtcUserJoinExtraInfo;
import com.netease.lava.nertc.sdk.NERtcUserLeaveExtraInfo;
import com.netease.lava.nertc.sdk.video.NERtcRemoteVideoStreamType;
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType;
import com.netease.lava.nertc.sdk.video.NERtcVideoView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.avsignalling.SignallingService;
import com.netease.nimlib.sdk.avsignalling.SignallingServiceObserver;
import com.netease.nimlib.sdk.avsignalling.builder.InviteParamBuilder;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.avsignalling.constant.SignallingEventType;
import com.netease.nimlib.sdk.avsignalling.event.CanceledInviteEvent;
import com.netease.nimlib.sdk.avsignalling.event.ChannelCloseEvent;
import com.netease.nimlib.sdk.avsignalling.event.ChannelCommonEvent;
import com.netease.nimlib.sdk.avsignalling.event.ControlEvent;
import com.netease.nimlib.sdk.avsignalling.event.InviteAckEvent;
import com.netease.nimlib.sdk.avsignalling.event.InvitedEvent;
import com.netease.nimlib.sdk.avsignalling.event.UserJoinEvent;
import com.netease.nimlib.sdk.avsignalling.event.UserLeaveEvent;
import com.netease.nimlib.sdk.avsignalling.model.CallExParam;
import com.netease.nimlib.sdk.avsignalling.model.CallExResult;
import com.netease.nimlib.sdk.avsignalling.model.ChannelBaseInfo;
import com.netease.nimlib.sdk.avsignalling.model.JoinAndAcceptParam;
import com.netease.nimlib.sdk.avsignalling.model.JoinAndAcceptResult;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.valtelix.parking.R;
import com.valtelix.parking.activity.CallActivity;
import com.valtelix.parking.activity.MainActivity;
import com.valtelix.parking.bean.http.IndexInfoResult;
import com.valtelix.parking.bean.http.PassQueryByIdResult;
import com.valtelix.parking.call.util.AlertUtil;
import com.valtelix.parking.call.util.FormatUtil;
import com.valtelix.parking.call.util.KeyguardManagerUtil;
import com.valtelix.parking.network.HttpYunApi;
import com.valtelix.parking.util.CacheManage;
import com.valtelix.parking.util.HaoLog;

import java.util.HashMap;
import java.util.Map;

public class CallManage {

    //云信配置
    public static final String APP_KEY = "YOUR_NIM_APP_KEY";

    /**
     * Created eagerly when the class loads; every caller shares this one instance through
     * getInstance, so all the call state below is process-wide.
     */
    private static final CallManage mInstance = new CallManage();

    /**
     * Returns the lane id taken from the invite's ext JSON or passed to startCall, which is the id
     * beCalled queries; the signalling channel id is kept separately in yunXinChannelId.
     */
    public String getChannelId() {
        return channelId;
    }

    //******************* 公共参数 *********************/
    //是否为主叫
    public boolean isCallUp = false;
    //房间内用户
    public Map<Long, Integer> mRoomUserMap = new HashMap<>();
    //呼叫类型 0：语音 1：视频
    int callType = 0;
    //呼叫状态 0：空闲   1 ：被呼叫    2 ：通话中
    private int status = 0;
    //是否允许开启视频
    private boolean allowVideo = true;
    //麦克风状态
    private boolean isMuteMic = false;
    //扬声器状态
    private boolean isHandsFree = true;
    //mIsOpenCamera true 打开摄像头
    private boolean mIsOpenCamera = false;
    //是否使用前置摄像头
    private boolean mIsUseFrontCamera = true;
    //通话时间
    private int mTimeCount;
    //频道号id
    private String channelId;
    //云信频道
    private String yunXinChannelId;
    //云信返回id
    private String requestId;
    //本端id
    private long mLocalUId;
    //主叫人ID
    private Long mCreateRemoteUid;
    //本端AccId
    private String mLocalIdStr;
    //被呼叫人ID
    public long mRemoteUId;
    //被呼叫人Accid
    private String mRemoteUserId;

    /**
     * View callback set by setViewCallListener. Most uses check it for null, but beCalled's reply
     * handler calls onCalled on it directly, so a view must be registered before an incoming
     * call's lane lookup returns.
     */
    IViewCallListener iViewCallListener;

    /**
     * 重置控制记录
     */
    private void reset() {
        // Restores the idle defaults after each call. The creator id is set back to the local id,
        // so for an outgoing call onUserLeave treats the local user as the creator. The login
        // identity (mLocalUId, mLocalIdStr) and yunXinChannelId are left as they are.
        mTimeCount = 0;
        mRemoteUserId = "";
        mCreateRemoteUid = mLocalUId;
        mRemoteUId = 0;
        mRoomUserMap.clear();
        channelId = "";
        requestId = "";
        callType = 0;
        status = 0;
        allowVideo = true;
        isMuteMic = false;
        isHandsFree = true;
        mIsOpenCamera = false;
        mIsUseFrontCamera = true;
        isCallUp = false;

        // The three setters run after the fields are cleared so that the registered view is told
        // the defaults: camera off, speaker on, microphone on.
        setOpenCamera(false);
        setHandsFree(isHandsFree);
        setMuteMic(isMuteMic);
    }

    public int getStatus() {
        return status;
    }

    public int getCallType() {
        return callType;
    }

    public boolean isMuteMic() {
        return isMuteMic;
    }

    /**
     * The listener is told whether audio is open, which is the inverse of the mute flag: muting
     * (true) sends isOpenAudio(false). Only the flag and the view change here; mute() also drives
     * the engine.
     */
    public void setMuteMic(boolean muteMic) {
        isMuteMic = muteMic;
        if (iViewCallListener != null)
            iViewCallListener.isOpenAudio(!isMuteMic);
    }

    public void setHandsFree(boolean handsFree) {
        isHandsFree = handsFree;
        if (iViewCallListener != null)
            iViewCallListener.isHandsFree(handsFree);
    }

    public void setViewCallListener(IViewCallListener iViewCallListener) {
        this.iViewCallListener = iViewCallListener;
    }

    /**
     * Updates only the flag and the view; the engine's video is changed by showCameraState.
     */
    public void setOpenCamera(boolean openCamera) {
        mIsOpenCamera = openCamera;
        if (iViewCallListener != null)
            iViewCallListener.isOpenCamera(openCamera);
    }

    public static CallManage getInstance() {
        return mInstance;
    }

    // ******************** 启动配置 ********************

    /**
     * 初始化云信
     */
    public void initYunXinApp() {
        // Passes the SDK options built below and no login info, so the user logs in later through
        // yunXinLogin; this must run before any NIM service is used.
        NIMClient.init(Utils.getApp(), null, options());
    }

    /**
     * 初始化 云信服务
     */
    public void init() {

        LogUtils.e("初始化云信");

        try {
            // The RTC engine is set up with the same app key and the neRtcCallbackEx handlers.
            // This is called from the success handlers of yunXinLogin and yunXinReLogin. If any
            // step throws, the message is logged and the success toast is skipped.
            NERtcEx.getInstance().init(Utils.getApp(), APP_KEY , neRtcCallbackEx, null);

            //注册信令在线通知
            NIMClient.getService(SignallingServiceObserver.class).observeOnlineNotification(onlineObserver, true);
            //注册状态变更观察者
            NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(statusCodeObserver, true);

            ToastUtils.showLong("呼叫系统登录成功");
        } catch (Exception e) {
            HaoLog.e(e.getMessage());
        }
    }

    /**
     * 初始化界面
     *
     * @param activity  界面
     * @param localView 本地视图
     * @param baseView  远端视图
     */
    public void initView(Context activity, NERtcVideoView localView, NERtcVideoView baseView) {
        // These views are kept for recoveryCamera and onUserJoined. The remote view is null until
        // this runs, while the local preview is bound right away.
        mLocalNeRtcVideoView = localView;
        mNeRtcVideoView = baseView;
        NERtcEx.getInstance().setupLocalVideoCanvas(mLocalNeRtcVideoView);
    }

    public void yunXinLogin(Integer yunXinId, String token){
        // The numeric id serves as both the NIM account string (1024 becomes "1024") and the RTC
        // uid used for joinChannel and the signalling calls.
        mLocalIdStr = "" + yunXinId;
        mLocalUId = yunXinId;

        // Login takes the account, the token and the app key. On success, init sets up the RTC
        // engine and the observers; failures and exceptions are only logged.
        LoginInfo loginInfo = new LoginInfo(mLocalIdStr, token,  APP_KEY);
        RequestCallback<LoginInfo> requestCallback = new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                LogUtils.e("yunXinLogin:" + (param == null ? null : param.getAccount()));
                init();
            }

            @Override
            public void onFailed(int code) {
                LogUtils.e("yunXinLogin onFailed:" + code);
            }

            @Override
            public void onException(Throwable exception) {
                LogUtils.e("yunXinLogin onException:" + exception);
            }
        };
        NIMClient.getService(AuthService.class)
                .login(loginInfo)
                .setCallback(requestCallback);
    }


    /**
     * Logs in again with credentials from loginInfo, which carry no app key. mLocalUId and
     * mLocalIdStr are not set here, so they keep the values from the last yunXinLogin.
     */
    public void yunXinReLogin(LoginInfo loginInfo){
        RequestCallback<LoginInfo> requestCallback = new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                LogUtils.e("yunXinLogin:" + (param == null ? null : param.getAccount()));
                init();

                ToastUtils.showLong("登录成功");
            }

            @Override
            public void onFailed(int code) {
                LogUtils.e("yunXinLogin onFailed:" + code);
            }

            @Override
            public void onException(Throwable exception) {
                LogUtils.e("yunXinLogin onException:" + exception);
            }
        };
        NIMClient.getService(AuthService.class)
                .login(loginInfo)
                .setCallback(requestCallback);
    }

    private LoginInfo loginInfo(){
        // Returns null when no id is cached or the token is blank, so that checkLoginStatus can
        // report failure instead of attempting a login.
        Integer yxid = CacheManage.getYunXinId();
        String yunXinToken = CacheManage.getYunXinToken();
        LoginInfo loginInfo = null;
        if(StrUtil.isNotBlank(yunXinToken) && yxid != null)
            loginInfo = new LoginInfo(yxid + "", yunXinToken);
        return loginInfo;
    }

    private  SDKOptions options(){
        SDKOptions options = new SDKOptions();

        // 状态栏通知配置
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        // Tapping a notification opens MainActivity. The LED blinks green, on for 1000 ms and off
        // for 1500 ms, and the sound is the app's alert_call raw resource.
        config.notificationEntrance = MainActivity.class; // 点击通知栏跳转到该Activity
        config.notificationSmallIconId = R.mipmap.ic_launcher;
        // 呼吸灯颜色与闪烁时长
        config.ledARGB = Color.GREEN;
        config.ledOnMs = 1000;
        config.ledOffMs = 1500;
        // 通知铃声的uri字符串
        config.notificationSound = "android.resource://com.valtelix.parking/raw/alert_call";

        options.statusBarNotificationConfig = config;
        // 配置保存图片，文件，log 等数据的目录

        String sdkPath = PathUtils.getExternalAppCachePath() + "/nim";
        // SDK files and logs go to a nim folder under the app's external cache directory.
        options.sdkStorageRootPath = sdkPath;

        // 配置是否需要预下载附件缩略图
        options.preloadAttach = true;

        // 配置附件缩略图的尺寸大小，
        options.thumbnailSize = ScreenUtils.getScreenWidth() / 2;

        // 用户信息提供者
        options.userInfoProvider = new UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String s) {
                // All four provider methods return null, so this app supplies no name, avatar or
                // title for notifications.
                return null;
            }

            @Override
            public String getDisplayNameForMessageNotifier(String s, String s1, SessionTypeEnum sessionTypeEnum) {
                return null;
            }

            @Override
            public Bitmap getAvatarForMessageNotifier(SessionTypeEnum sessionTypeEnum, String s) {
                return null;
            }

            @Override
            public String getDisplayTitleForMessageNotifier(IMMessage message) {
                return null;
            }
        };

        return options;
    }



    /**
     * 恢复显示视频
     */
    public void recoveryCamera() {
        // Only an active call (status 2) rebinds the local and remote canvases to the stored
        // views; the camera state is then reapplied one second later on the UI thread.
        if (status == 2) {
            NERtcEx.getInstance().setupLocalVideoCanvas(mLocalNeRtcVideoView);
            NERtcEx.getInstance().setupRemoteVideoCanvas(mNeRtcVideoView, mRemoteUId);
            ViewUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    showCameraState();
                }
            },1000);
        }
    }

    public void mute() {
        // The flag is flipped first and the engine then gets the new value: unmuted (false)
        // becomes true, and the record device is muted.
        setMuteMic(!isMuteMic);
        NERtcEx.getInstance().setRecordDeviceMute(isMuteMic);
    }

    public void handsFree() {
        // Follows the same order as mute: the speaker flag flips, the view is told, and then the
        // engine follows. After reset the speaker is on.
        setHandsFree(!isHandsFree);
        NERtcEx.getInstance().setSpeakerphoneOn(isHandsFree);
    }

    public void switchCamera() {
        // Passes position 1 for the front camera and 0 for the back, so each call alternates
        // starting from the front-camera default.
        mIsUseFrontCamera = !mIsUseFrontCamera;
        NERtcEx.getInstance().switchCameraWithPosition(mIsUseFrontCamera ? 1 : 0);
    }

    public void closeOrOpenCamera() {

        // acceptAudio clears allowVideo, so a call answered as voice cannot turn the camera on;
        // reset sets it back to true for the next call.
        if (!allowVideo){
            ToastUtils.showLong("语音呼叫,无法开启本地视频");
            return;
        }

        // Toggles the camera: an open camera closes and a closed one opens.
        handleCameraState(!mIsOpenCamera);
    }

    /**
     * 打开或者关闭摄像头
     *
     * @param isOpenCamera true 开 false 关
     */
    private void handleCameraState(boolean isOpenCamera) {
        // The flag is stored before showCameraState reads it to choose which engine calls to make.
        mIsOpenCamera = isOpenCamera;
        showCameraState();
    }

    /**
     * Applies mIsOpenCamera to both the view (through setOpenCamera) and the engine;
     * recoveryCamera also uses this to restore the state.
     */
    private void showCameraState() {
        // An open camera sends the local stream; a closed one mutes it.
        if (mIsOpenCamera) {
            setOpenCamera(true);
            NERtcEx.getInstance().enableLocalVideo(true);
            NERtcEx.getInstance().muteLocalVideoStream(false);
            NERtcEx.getInstance().startVideoPreview();
        } else {
            setOpenCamera(false);
            NERtcEx.getInstance().enableLocalVideo(false);
            NERtcEx.getInstance().muteLocalVideoStream(true);
            NERtcEx.getInstance().stopVideoPreview();
        }
    }

    /**
     * 退出房间
     */
    public void exitRoomWithMessage() {
        // Ends a call: the ring alert is released, the RTC channel left, the timer stopped and the
        // state reset, and only then is the view told to close. It can run more than once for one
        // call, since onLeaveChannel, onDisconnect, onError, onUserLeave and the CLOSE and
        // CANCEL_INVITE events also call it.
        HaoLog.e("退出房间");
        AlertUtil.getInstance().releaseAlert();
        NERtcEx.getInstance().leaveChannel();
        stopTimeCount();
        reset();
        if (iViewCallListener != null)
            iViewCallListener.close();
    }

    private void showTimeCount() {
        // A non-null runnable means a timer is already ticking, so a second call here does not
        // start a second chain of ticks.
        if (mTimeRunnable != null)
            return;
        // The background thread is created on first use and again after each stopTimeCount, which
        // quits it and clears the field.
        if (mTimeHandlerThread == null) {
            mTimeHandlerThread = new HandlerThread("time-count-thread");
            mTimeHandlerThread.start();
            mTimeHandler = new Handler(mTimeHandlerThread.getLooper());
        }
        // The display starts at zero immediately; the first tick comes 1000 ms later.
        mTimeCount = 0;
        if (iViewCallListener != null) {
            ViewUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    iViewCallListener.showTime(FormatUtil.getShowTime(mTimeCount));
                }
            });
        }

        if (mTimeRunnable == null) {
            mTimeRunnable = new Runnable() {
                @Override
                public void run() {
                    // Runs on the timer thread: after three ticks mTimeCount is 3, and the UI
                    // thread is asked to show FormatUtil.getShowTime(3).
                    mTimeCount++;

                    if (iViewCallListener != null) {
                        ViewUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                iViewCallListener.showTime(FormatUtil.getShowTime(mTimeCount));
                            }
                        });
                    }

                    // Each tick schedules the next, so the count keeps rising once a second until
                    // stopTimeCount removes the pending runnable.
                    mTimeHandler.postDelayed(mTimeRunnable, 1000);
                }
            };
        }
        mTimeHandler.postDelayed(mTimeRunnable, 1000);
    }

    private void stopTimeCount() {
        // Removes the pending tick before quitting the thread, and clears the runnable so that the
        // guard in showTimeCount lets the next call start a new timer.
        mTimeCount = 0;
        if (mTimeHandler != null && mTimeRunnable != null) {
            mTimeHandler.removeCallbacks(mTimeRunnable);
        }
        mTimeRunnable = null;
        if (mTimeHandlerThread != null){
            mTimeHandlerThread.quit();
            mTimeHandlerThread = null;
        }

    }

    private Handler mTimeHandler;
    private HandlerThread mTimeHandlerThread;
    private Runnable mTimeRunnable;
    private NERtcVideoView mLocalNeRtcVideoView, mNeRtcVideoView;

    public boolean isCalling() {
        // beCalled sets status 1 for a ringing incoming call, and onUserJoined sets 2 once the
        // other side is in the RTC channel. A caller still waiting for an answer is at 0 here.
        return status == 1 || status == 2;
    }
    // *************************** NERtc回调 ***************************

    /**
     * 云信通讯回调
     */
    private NERtcCallbackEx neRtcCallbackEx = new AbsNERtcCallbackEx() {
        @Override
        public void onJoinChannel(int i, long roomId, long elapsed, long uid) {
            // i ：加入会议的错误码。 1) i 取值为 0 时，代表加入会议成功；2) i 取值为 !0 ，表示加入会议失败。
            // roomId ：房间 id
            // elapsed ：从 joinChannel 开始到发生此事件过去的时间。
            // uid：用户id
            LogUtils.e("onJoinChannel 结果:{} 房间ID:{} 从 joinChannel 开始到发生此事件过去的时间:{} uid:{}", i, roomId, elapsed, uid);
            // A zero code means the join worked, and the local uid is recorded as present (1). The
            // map also holds 0 for an invite's creator that has not joined yet, and 3 for the
            // local user after leaving.
            if (i == 0) {
                HaoLog.e("自己进入房间{}", uid);
                mRoomUserMap.put(uid, 1);
            }
        }

        @Override
        public void onLeaveChannel(int result) {
            LogUtils.e(StrUtil.format("onLeaveChannel 结果:{}", result));
            // The local entry is marked as left (3) before exitRoomWithMessage, which clears the
            // whole map in reset; the exit runs whatever the result code.
            if (result == 0) {
                HaoLog.e("自己离开房间{}", mLocalUId);
                mRoomUserMap.put(mLocalUId, 3);
            }
            exitRoomWithMessage();
        }

        @Override
        public void onUserJoined(long uid) {

        }

        @Override
        public void onUserJoined(long uid, NERtcUserJoinExtraInfo info) {
            HaoLog.e("远端用户加入：{}", uid);
            mRoomUserMap.put(uid, 1);
            // A remote user's arrival moves the call to status 2 and makes that user the remote
            // uid; the stored remote view is then bound to that uid.
            status = 2;//通话中
            mRemoteUId = uid;
            // 设置远端用户视频的显示
            NERtcEx.getInstance().setupRemoteVideoCanvas(mNeRtcVideoView, mRemoteUId);
        }

        @Override
        public void onUserLeave(long uid, int reason) {

        }

        @Override
        public void onUserLeave(long uid, int reason, NERtcUserLeaveExtraInfo info) {
            HaoLog.e("远端用户离开：{}", uid);
            mRoomUserMap.remove(uid);
            HaoLog.e("房间内用户：{} 主呼叫人:{}", mRoomUserMap.keySet(), mCreateRemoteUid);
            // The call ends when at most one user is left or the creator is gone. For a caller,
            // the creator is the local user: with local and callee present, the callee leaving
            // leaves one entry and ends the call. For a callee, the creator leaving removes its
            // entry and ends the call.
            if (mRoomUserMap.keySet().size() <= 1 || !mRoomUserMap.containsKey(mCreateRemoteUid)) {
                exitRoomWithMessage();
            }
        }

        @Override
        public void onUserAudioStart(long uid) {
            LogUtils.e("onUserAudioStart 远端用户ID:" + uid);
        }

        @Override
        public void onUserAudioStop(long uid) {

        }

        @Override
        public void onUserVideoStart(long uid, int maxProfile) {
            LogUtils.e("onUserVideoStart 远端用户ID:" + uid);
            // Every remote video start subscribes to that user's high-quality stream.
            NERtcEx.getInstance().subscribeRemoteVideoStream(uid, NERtcRemoteVideoStreamType.kNERtcRemoteVideoStreamTypeHigh, true);
        }

        @Override
        public void onUserVideoStop(long uid) {

        }

        @Override
        public void onDisconnect(int reason) {
            // A lost connection, like any engine error below, ends the call through the same exit
            // path.
            exitRoomWithMessage();
        }

        @Override
        public void onError(int errorCode) {
            HaoLog.e("NERtcCall error" + errorCode);
            exitRoomWithMessage();
        }

        @Override
        public void onUpdatePermissionKey(String key, int error , int timeout) {

        }

        @Override
        public void onPermissionKeyWillExpire() {
            // Only logged; no new key is requested here.
            HaoLog.e("onPermissionKeyWillExpire");
        }

        /**
         * 音效时间戳更新回调
         *
         * @param effectId  音效ID
         * @param timestamp 播放时间戳
         */
        @Override
        public void onAudioEffectTimestampUpdate(long effectId, long timestamp) {

        }


        @Override
        public void onLocalVideoWatermarkState(NERtcVideoStreamType type, int state) {

        }
    };


    /**
     * Starts an outgoing video call only when a user id is cached; otherwise nothing happens. It
     * stores the callee id as a number and a string, makes the local user the creator and keeps
     * the lane id. callUp reads these fields, so this must run before it.
     */
    public void startCall(int id , String channel) {

        if(StrUtil.isNotBlank(CacheManage.getUserId())){
            LogUtils.e("调起呼叫：" + id);

            callType = 1;
            isCallUp = true;
            mRemoteUId = id;
            mRemoteUserId = id + "";
            mCreateRemoteUid = mLocalUId;
            channelId = channel;

            Intent intent = new Intent(Utils.getApp(), CallActivity.class);
            // Here EXTRA_SPONSOR carries the current time and EXTRA_CALLED the callee id. The
            // incoming path in onInvite puts the invite's request id in EXTRA_SPONSOR instead and
            // sends no EXTRA_CALLED.
            intent.putExtra("EXTRA_SPONSOR", System.currentTimeMillis());
            intent.putExtra("EXTRA_TYPE", callType);
            intent.putExtra("EXTRA_CALLED", mRemoteUId);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            ActivityUtils.startActivity(intent);
        }
    }

    // ********************* 点击事件 **************************
    public void callUp() {
        LogUtils.e("发起呼叫");

        // The current time in ms serves as the local channel id until callEx returns the real one,
        // and as the invite's request id, kept for hangup to cancel the invite.
        yunXinChannelId = "" + System.currentTimeMillis();

        String attachment = String.valueOf(System.currentTimeMillis());
        requestId = attachment;
        // The invite carries the park name (once the park info is cached) and the called lane's id,
        // which the callee reads as channelId; no lane name reaches startCall.
        IndexInfoResult.DataDTO.ParkInfoDTO parkInfo = CacheManage.getParkInfo();
        CallExParam param = new CallExParam.CallExParamBuilder(ChannelType.VIDEO, mRemoteUId+"", attachment)
                .withChannelExt(new JSONObject().fluentPut("parkName", parkInfo == null ? null : parkInfo.getName())
                        .fluentPut("channelId", channelId).toJSONString())
                .withSelfUid(mLocalUId)
                .build();
        // The invite's call status decides the outcome. On 200, the real channel id is adopted,
        // the RTC channel is joined with the returned token and name, and the timer starts. Any
        // other code, a failure or an exception shows a toast and ends the call.
        NIMClient.getService(SignallingService.class)
                .callEx(param)
                .setCallback(new RequestCallback<CallExResult>() {
                    @Override
                    public void onSuccess(CallExResult param) {
                        //200 表示邀请成功
                        if (param.getCallStatus() == 200) {
                            LogUtils.e("邀请对方成功 " + GsonUtils.toJson(param));
                            yunXinChannelId = param.getChannelFullInfo().getChannelBaseInfo().getChannelId();

                            // The uid is parsed from the channel creator's account id, which is
                            // the local user for an invite sent from here.
                            NERtcEx.getInstance().joinChannel(
                                    param.getChannelFullInfo().getChannelBaseInfo().getNertcToken(),
                                    param.getChannelFullInfo().getChannelBaseInfo().getChannelName(),
                                    Long.parseLong(param.getChannelFullInfo().getCreatorAccountId()),
                                    null
                            );
                            showTimeCount();
                        } else {
                            LogUtils.e("语音呼叫 错误" + GsonUtils.toJson(param));
                            // 10202 is shown as the callee being offline and any other code as a
                            // general error; both then end the call.
                            if (10202 == param.getCallStatus())
                                ToastUtils.showLong("被呼叫人不在线");
                            else
                                ToastUtils.showLong("呼叫错误");
                            exitRoomWithMessage();
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        LogUtils.e("创建频道并且加入失败:" + code);
                        ToastUtils.showLong("创建频道失败");
                        exitRoomWithMessage();
                    }

                    @Override
                    public void onException(Throwable e) {
                        LogUtils.e("创建频道并且加入异常:" + e.getMessage());
                        ToastUtils.showLong("创建频道异常");
                        exitRoomWithMessage();
                    }
                });
    }

    /**
     * Only brings up the call screen; the INVITE handler has already stored the invite's ids. With
     * no cached user id nothing is opened, whether the app is in the foreground or the background.
     */
    private void onInvite(final InvitedEvent event) {
        String passId = CacheManage.getUserId();

        if (AppUtils.isAppForeground()) { // 前台
            if (!TextUtils.isEmpty(passId)) { //已登录
                LogUtils.e("拉起APP");
                Intent intent = new Intent(Utils.getApp(), CallActivity.class);
                intent.putExtra("EXTRA_SPONSOR", event.getRequestId());
                intent.putExtra("EXTRA_TYPE", event.getChannelBaseInfo().getType().getValue());
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                ActivityUtils.startActivity(intent);
            }
        } else {
            // In the background, a locked device is first woken and unlocked, and CallActivity is
            // then started with the same extras as in the foreground.
            if (KeyguardManagerUtil.isLock(Utils.getApp())) {
                ToastUtils.showLong("后台唤醒APP，并自动解锁");
                KeyguardManagerUtil.wakeUpAndUnlock(Utils.getApp());
            }
            if (!TextUtils.isEmpty(passId)) {
                ToastUtils.showLong("后台拉起APP");
                Intent intent = new Intent(Utils.getApp(), CallActivity.class);
                intent.putExtra("EXTRA_SPONSOR", event.getRequestId());
                intent.putExtra("EXTRA_TYPE", event.getChannelBaseInfo().getType().getValue());
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                ActivityUtils.startActivity(intent);
            }
        }
    }

    /**
     * 被呼
     */
    public void beCalled(String channelInfo, int callType) {
        // Status becomes 1 even when the lane check below returns early, so further invites are
        // rejected as busy until the call ends.
        status = 1;//被呼叫
        HaoLog.ew("云信 beCall:" + channelInfo);
        // The lane id comes from the channelId field set by the INVITE handler; the channelInfo
        // argument is only logged. An empty id or the text "null" stops here with a toast.
        if (StringUtils.isEmpty(channelId) || "null".equals(channelId)) {
            ToastUtils.showLong("通道信息为空，请检查对应设备");
            return;
        }
        // The lane lookup is asynchronous. On a success code, the park and lane names go to the
        // view on the UI thread; otherwise the server message or a failure toast is shown, and
        // status stays 1.
        HttpYunApi.passById(channelId).subscribe(res -> {
            if (res.getCode() == HttpYunApi.HTTP_SUCCESS) {//查询通道信息成功，通知界面
                PassQueryByIdResult.DataDTO parkInfo = res.getData();
                String parkName = parkInfo.getParkInfo().getName();
                ViewUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // onCalled receives the callType field set from the invite, not this
                        // method's callType argument.
                        iViewCallListener.onCalled(CallManage.this.callType, parkName, parkInfo.getComPass().getPassname());
                    }
                });
            } else {
                ToastUtils.showLong(res.getMessage());
            }
        }, e -> {
            ToastUtils.showLong("获取通道信息失败");
            HaoLog.ew("获取通道信息" + e.toString());
        });

    }

    /**
     * Answers with video: the ring alert stops at once, and the rest runs on the UI thread after
     * 500 ms.
     */
    public void accept() {
        AlertUtil.getInstance().releaseAlert();
        //延迟 500ms 后加入频道
        ViewUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {

                allowVideo = true;
                // The camera is turned on, its stream unmuted, before joining; the check after the
                // join applies it again.
                handleCameraState(true);


                // yunXinChannelId, mCreateRemoteUid and requestId come from the INVITE event that
                // rang this call. Without one, the values left by the previous call or reset are used.
                JoinAndAcceptParam param = new JoinAndAcceptParam.JoinAndAcceptParamBuilder(yunXinChannelId,mCreateRemoteUid+"",requestId)
                        .withSelfUid(mLocalUId)
                        .build();
                // On call status 200, the RTC channel is joined under the local uid with the
                // returned token and name. Any other status is only logged and does not end the
                // call; a failed or thrown request does end it.
                NIMClient.getService(SignallingService.class).joinAndAccept(param)
                        .setCallback(new RequestCallback<JoinAndAcceptResult>() {
                            @Override
                            public void onSuccess(JoinAndAcceptResult param) {

                                LogUtils.e(GsonUtils.toJson(param));

                                if(param.getCallStatus() == 200){
                                    ChannelBaseInfo channelInfo = param.getChannelFullInfo().getChannelBaseInfo();
                                    String channelId = channelInfo.getChannelId();
                                    String channelName = channelInfo.getChannelName();
                                    String token = channelInfo.getNertcToken();
                                    String channelExt = param.getChannelFullInfo().getChannelExt();

                                    NERtcEx.getInstance().joinChannel(
                                            token,
                                            channelName,
                                            mLocalUId,
                                            null
                                    );

                                    if (mIsOpenCamera) {
                                        NERtcEx.getInstance().enableLocalVideo(true);
                                        NERtcEx.getInstance().muteLocalVideoStream(false);
                                        NERtcEx.getInstance().startVideoPreview();
                                    }

                                }
                            }

                            @Override
                            public void onFailed(int code) {
                                LogUtils.e(code);
                                ToastUtils.showLong("接听失败");
                                exitRoomWithMessage();
                            }

                            @Override
                            public void onException(Throwable throwable) {
                                LogUtils.e(throwable);
                                ToastUtils.showLong("接听异常");
                                exitRoomWithMessage();
                            }
                        });
                // The timer starts right after the request is sent, without waiting for
                // joinAndAccept to succeed; a failed answer ends the call and stops it.
                CallManage.this.showTimeCount();
            }
        },500);
    }

    /**
     * Answers as voice only, even for a video invite. Otherwise it matches accept: the alert
     * stops, the rest waits 500 ms, the same joinAndAccept ids are sent and the timer starts the
     * same way.
     */
    public void acceptAudio() {
        AlertUtil.getInstance().releaseAlert();
        ViewUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {

                // With allowVideo false, closeOrOpenCamera refuses to turn the camera on for the
                // rest of this call.
                allowVideo = false;
                handleCameraState(false);//即使视频呼叫，在前台直接点接听时，依然不允许开启摄像头

                JoinAndAcceptParam param = new JoinAndAcceptParam.JoinAndAcceptParamBuilder(yunXinChannelId,mCreateRemoteUid+"",requestId)
                        .withSelfUid(mLocalUId)
                        .build();
                NIMClient.getService(SignallingService.class).joinAndAccept(param)
                        .setCallback(new RequestCallback<JoinAndAcceptResult>() {
                            @Override
                            public void onSuccess(JoinAndAcceptResult param) {

                                LogUtils.e(GsonUtils.toJson(param));

                                if(param.getCallStatus() == 200){
                                    ChannelBaseInfo channelInfo = param.getChannelFullInfo().getChannelBaseInfo();
                                    String channelId = channelInfo.getChannelId();
                                    String channelName = channelInfo.getChannelName();
                                    String token = channelInfo.getNertcToken();
                                    String channelExt = param.getChannelFullInfo().getChannelExt();

                                    NERtcEx.getInstance().joinChannel(
                                            token,
                                            channelName,
                                            mLocalUId,
                                            null
                                    );
                                    // After the join, local video is disabled, muted and its
                                    // preview stopped again, matching the closed camera set before
                                    // the request.
                                    NERtcEx.getInstance().enableLocalVideo(false);
                                    NERtcEx.getInstance().muteLocalVideoStream(true);
                                    NERtcEx.getInstance().stopVideoPreview();

                                }
                            }

                            @Override
                            public void onFailed(int code) {
                                LogUtils.e(code);
                                ToastUtils.showLong("接听失败");
                                exitRoomWithMessage();
                            }

                            @Override
                            public void onException(Throwable throwable) {
                                LogUtils.e(throwable);
                                ToastUtils.showLong("接听异常");
                                exitRoomWithMessage();
                            }
                        });
                // As in accept, the timer starts before the answer's result is known.
                CallManage.this.showTimeCount();
            }
        },500);
    }

    public void reject() {
        // Rejects with the ids stored from the INVITE event, then ends the call locally.
        status = 0;
        InviteParamBuilder builder = new InviteParamBuilder(yunXinChannelId, mCreateRemoteUid+"", requestId);
        NIMClient.getService(SignallingService.class).rejectInvite(builder);
        exitRoomWithMessage();
    }

    public void hangup() {
        // A caller whose invite is not answered yet (the callee never joined) cancels it; otherwise
        // the other side sees only the local user leaving the RTC channel.
        if (isCallUp && status != 2)
            NIMClient.getService(SignallingService.class).cancelInvite(new InviteParamBuilder(yunXinChannelId, mRemoteUserId, requestId));
        status = 0;
        exitRoomWithMessage();
    }


    /**
     * Handles the signalling events registered in init. Only CLOSE and CANCEL_INVITE end the call,
     * and only INVITE stores state; JOIN, LEAVE, ACCEPT, REJECT and CONTROL events are cast and
     * otherwise ignored.
     */
    private final Observer<ChannelCommonEvent> onlineObserver = new Observer<ChannelCommonEvent>() {
        @Override
        public void onEvent(ChannelCommonEvent event) {

            LogUtils.e("onEvent：" + GsonUtils.toJson(event));
            SignallingEventType eventType = event.getEventType();

            switch (eventType) {
                case JOIN://有人加入频道
                    UserJoinEvent userJoinEvent = (UserJoinEvent) event;
                    break;

                case LEAVE://有人离开频道
                    UserLeaveEvent userLeaveEvent = (UserLeaveEvent) event;
                    break;

                case CLOSE://频道关闭
                    ChannelCloseEvent closeEvent = (ChannelCloseEvent) event;
                    exitRoomWithMessage();
                    break;

                case INVITE://收到邀请
                    InvitedEvent invitedEvent = (InvitedEvent) event;
                    ChannelBaseInfo channelBaseInfo = event.getChannelBaseInfo();//频道信息
                    // Video is the default type when nothing in the event says otherwise.
                    ChannelType channelType = ChannelType.VIDEO;

                    LogUtils.e("channelBaseInfo：" + GsonUtils.toJson(event));

                    // While ringing or in a call the new invite is turned away as busy, with its own
                    // ids, and the current call's state stays.
                    if (isCalling()) {
                        NIMClient.getService(SignallingService.class).rejectInvite(new InviteParamBuilder(channelBaseInfo.getChannelId(), channelBaseInfo.getCreatorAccountId(), invitedEvent.getRequestId()));
                        break;
                    }

                    // These ids are what accept, acceptAudio and reject send back. The creator
                    // goes into the room map as 0 (invited, not yet joined), so onUserLeave can
                    // tell when it leaves.
                    requestId = invitedEvent.getRequestId();
                    mCreateRemoteUid = Long.parseLong(channelBaseInfo.getCreatorAccountId());
                    mRoomUserMap.put(mCreateRemoteUid, 0);
                    yunXinChannelId = channelBaseInfo.getChannelId();
                    String channelExt = channelBaseInfo.getChannelExt();

                    if(channelExt == null){
                        // 无扩展信息时从事件 JSON 的 event.c 中读取频道号和呼叫类型
                        JSONObject object = JSONObject.parseObject(GsonUtils.toJson(event));
                        if(object.containsKey("event")){
                            JSONObject jsonObject = object.getJSONObject("event");
                            if(jsonObject.containsKey("c")){
                                JSONObject cc = JSONObject.parseObject(jsonObject.getString("c"));
                                channelId = cc.getString("channelId");
                                // The int field callType is set only after the branches, from
                                // channelType.
                                String typeName = cc.getString("type");
                                if(ObjectUtils.equals(typeName,"AUDIO"))
                                    channelType = ChannelType.AUDIO;
                                else
                                    channelType = ChannelType.VIDEO;

                                LogUtils.e("channelId:" + channelId);
                            }
                        }
                    }else{
                        LogUtils.e("onEvent1：" + GsonUtils.toJson(invitedEvent));
                        // A blank but non-null ext leaves channelId at its previous value; the
                        // channel type then comes from the base info.
                        if(StrUtil.isNotBlank(channelExt)){
                            JSONObject jsonObject = JSONObject.parseObject(channelExt);
                            channelId = jsonObject.getString("channelId");
                        }

                        channelType = invitedEvent.getChannelBaseInfo().getType();
                    }


                    // Video and any unlisted type become 1; only audio gives 0. For example, an
                    // event without ext whose c.type is "AUDIO" yields callType 0.
                    if (channelType == ChannelType.VIDEO)
                        callType = 1;
                    else if (channelType == ChannelType.AUDIO)
                        callType = 0;
                    else
                        callType = 1;

                    // The state is stored before the screen opens, so beCalled and accept find the
                    // ids already set.
                    onInvite(invitedEvent);

                    break;

                case CANCEL_INVITE://收到取消邀请
                    CanceledInviteEvent canceledInviteEvent = (CanceledInviteEvent) event;
                    // The caller cancelled before an answer; the call ends locally without sending
                    // anything.
                    exitRoomWithMessage();
                    break;

                case ACCEPT://邀请被接受
                    InviteAckEvent ackEvent = (InviteAckEvent) event;
                    break;

                case REJECT://邀请被拒绝
                    InviteAckEvent refuseEvent = (InviteAckEvent) event;
                    break;

                case CONTROL://控制命令
                    ControlEvent controlEvent = (ControlEvent) event;
                    break;
            }

        }
    };

    public void checkLoginStatus() {
        // A null status, or one that needs a new login, triggers an automatic login with cached
        // credentials; otherwise nothing is done.
        StatusCode status = NIMClient.getStatus();

        if(status == null || status.shouldReLogin()){
            ToastUtils.showLong("重新登录中");

            //自动登录
            LoginInfo loginInfo = loginInfo();
            if(loginInfo == null){
                ToastUtils.showLong("登录失败");
                return;
            }

            // On success, yunXinReLogin runs init again, which sets up the engine and registers
            // the observers anew.
            yunXinReLogin(loginInfo);
        }
    }

    /**
     * 监听在线状态的变化
     */
    private final Observer<StatusCode> statusCodeObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode code) {

            // Only states in which the SDK will not log in again by itself are logged; nothing
            // else reacts to status changes.
            if (code.wontAutoLogin()) {
                HaoLog.e("云信状态" + code);
            }

        }
    };

    public void logout(Object parkCallMainActivity) {
        // The argument is not read; this only logs out of NIM and leaves any call state as it is.
        NIMClient.getService(AuthService.class).logout();
    }
}
