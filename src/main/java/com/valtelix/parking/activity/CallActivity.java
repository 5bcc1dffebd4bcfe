/*
 * Runs the call screen for a call handled by the CallManage singleton. onCreate gives CallManage
 * the video containers and an IViewCallListener, then reads the launch Intent to either start a
 * call or register an incoming one. CallManage reports back through the listener to fill in the
 * caller labels, the timer and the camera, mute and speaker states, or to close the screen.
 * onResume hides the floating window and restores the in-call view or plays the alert; onPause
 * shows the floating window unless showFloating has been cleared. The gate buttons send the
 * current channel id to HttpYunApi and report the outcome in toasts.
 */
package com.valtelix.parking.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ViewUtils;
import com.valtelix.parking.R;
import com.valtelix.parking.call.CallManage;
import com.valtelix.parking.call.IViewCallListener;
import com.valtelix.parking.call.util.AlertUtil;
import com.valtelix.parking.databinding.ActivityCallBinding;
import com.valtelix.parking.network.HttpYunApi;
import com.valtelix.parking.util.CacheManage;
import com.valtelix.parking.util.HaoLog;
import com.valtelix.parking.view.ProgressWhiteDialog;
import com.valtelix.parking.view.floating.VoiceFloatingService;

public class CallActivity extends BaseActivity<ActivityCallBinding> {

    /**
     * Intent extra keys read by initIntent. EXTRA_CALLED is read as a long and EXTRA_TYPE as an
     * int, and each falls back to -1 when absent.
     */
    public static final String EXTRA_CALLED = "EXTRA_CALLED";
    public static final String EXTRA_TYPE = "EXTRA_TYPE";
    public static final String EXTRA_SPONSOR = "EXTRA_SPONSOR";

    /**
     * Decides whether onPause brings up the floating window. Both hang-up buttons and the
     * listener's close() clear it, so leaving the screen after a call ends does not open the
     * floating window.
     */
    private Boolean showFloating = true;//默认开启窗口，自己行为改变

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the value is already in place while the base class's
        // onCreate runs.
        isLock = true;
        super.onCreate(savedInstanceState);

        // Order matters: the view listener is registered here before initIntent asks CallManage to
        // start or receive a call.
        initCamera();//初始化相机

        initClick();

        initIntent(getIntent());//解析跳转Intent

    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back to this screen replaces the floating window that onPause may have shown.
        dismissFloatingView();
        initStatus();
    }

    private void initStatus(){
        // The existing branch treats status 2 as a call in progress: it switches to the in-call
        // layout and re-attaches the camera. Any other status plays the ringing alert, unless
        // CallManage.isCallUp is set.
        if (CallManage.getInstance().getStatus() == 2) {
            //如果是在通话的时候，初始化界面
            calling();
            //重新渲染视图
            recovery();
        } else if(!CallManage.getInstance().isCallUp){
            AlertUtil.getInstance().playAlert();

        }
    }

    private void recovery() {
        // Camera recovery is posted to the UI thread 300 ms later instead of running directly
        // inside onResume.
        ViewUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                CallManage.getInstance().recoveryCamera();
            }
        }, 300);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Skipped after a hang-up, a reject or a CallManage close, because those paths set
        // showFloating to false first.
        if(showFloating){
            //显示浮动窗口
            showFloatingView();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the alert that initStatus may have started playing.
        AlertUtil.getInstance().releaseAlert();
    }

    private void initClick(){
        // Video accept. CallManage accepts first, then calling() picks the video or audio layout
        // from getCallType().
        binding.callWaitCallDialing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e("视频接听");
                //开始相机
                CallManage.getInstance().accept();
                calling();
            }
        });

        binding.callWaitCallDialingAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e("语音接听");
                CallManage.getInstance().acceptAudio();
                calling();
            }
        });

        // Reject flow: tell CallManage, block the floating window, send the rejection reason to
        // the server, then finish only after 1000 ms instead of at once.
        binding.callWaitCallHangup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallManage.getInstance().reject();
                showFloating = false;
                ToastUtils.showLong("挂断中");
                finishCallHttp("APP端被叫 拒接");
                //延迟一秒后结束
                ViewUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 1000);
            }
        });

        binding.callCallingSetAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallManage.getInstance().mute();
            }
        });

        // Same sequence as the reject button, but it ends an active call through hangup() and
        // sends a different reason string.
        binding.callCallingHangup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //结束通话
                CallManage.getInstance().hangup();
                showFloating = false;
                ToastUtils.showLong("挂断中");
                finishCallHttp("APP端被叫 挂断");
                //延迟一秒后结束
                ViewUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 1000);
            }
        });

        binding.callCallingHandsFree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallManage.getInstance().handsFree();
            }
        });

        binding.callCallingSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallManage.getInstance().switchCamera();
            }
        });

        binding.callCallingAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallManage.getInstance().closeOrOpenCamera();
            }
        });

        // Shrinks the call into the floating window. On API 23 and above this needs overlay
        // permission; without it the system permission screen for this package opens and the
        // activity stays open, so the user has to tap again after granting. Below API 23 there is
        // no check.
        binding.callResize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 缩放
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    if(Settings.canDrawOverlays(CallActivity.this)){
                        showFloatingView();
                        finish();
                    }else{
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,Uri.parse("package:" + getPackageName()));
                        startActivity(intent);
                    }
                }else{
                    showFloatingView();
                    finish();
                }
            }
        });

        // Raises the gate for the channel of the current call. An empty or null channel id stops
        // here with a toast, before any dialog is shown.
        binding.callCallingOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String channelId = CallManage.getInstance().getChannelId();
                if(StringUtils.isEmpty(channelId)){
                    ToastUtils.showLong("未获取到通道");
                    return;
                }
                ProgressWhiteDialog dialog = ProgressWhiteDialog.newBuilder(CallActivity.this).build();
                dialog.show();
                // Both callbacks post the dialog dismissal to the UI thread. A HTTP_SUCCESS code
                // with data true gives the success toast and with false the failure toast. Any
                // other code shows the server message, except HTTP_ERROR_401, which shows nothing
                // here.
                HttpYunApi.openGate(channelId).subscribe(result -> {
                    ViewUtils.runOnUiThread(() -> {
                        if(dialog != null){
                            dialog.dismiss();
                        }
                    });
                    if(result == null){
                        ToastUtils.showLong(Utils.getApp().getResources().getString(R.string.http_null));
                        return;
                    }
                    if(result.getCode() == HttpYunApi.HTTP_SUCCESS){
                        if(result.getData()){
                            ToastUtils.showLong("抬杆成功");
                        }else{
                            ToastUtils.showLong("抬杆失败");
                        }
                    }else{
                        if(result.getCode() != HttpYunApi.HTTP_ERROR_401){
                            ToastUtils.showLong(result.getMessage());
                        }
                    }
                }, e -> {
                    ViewUtils.runOnUiThread(() -> {
                        if(dialog != null){
                            dialog.dismiss();
                        }
                    });
                    HaoLog.ew("openGate:"+e.toString());
                    ToastUtils.showLong(Utils.getApp().getResources().getString(R.string.server_null));
                });
            }
        });

        // Mirrors the raise-gate handler, but calls closeGate and shows the lowering messages.
        binding.callCallingClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String channelId = CallManage.getInstance().getChannelId();
                if(StringUtils.isEmpty(channelId)){
                    ToastUtils.showLong("未获取到通道");
                    return;
                }
                ProgressWhiteDialog dialog = ProgressWhiteDialog.newBuilder(CallActivity.this).build();
                dialog.show();
                HttpYunApi.closeGate(channelId).subscribe(result -> {
                    ViewUtils.runOnUiThread(() -> {
                        if(dialog != null){
                            dialog.dismiss();
                        }
                    });
                    if(result == null){
                        ToastUtils.showLong(Utils.getApp().getResources().getString(R.string.http_null));
                        return;
                    }
                    if(result.getCode() == HttpYunApi.HTTP_SUCCESS){
                        if(result.getData()){
                            ToastUtils.showLong("落杆成功");
                        }else{
                            ToastUtils.showLong("落杆失败");
                        }
                    }else{
                        if(result.getCode() != HttpYunApi.HTTP_ERROR_401){
                            ToastUtils.showLong(result.getMessage());
                        }
                    }
                }, e -> {
                    ViewUtils.runOnUiThread(() -> {
                        if(dialog != null){
                            dialog.dismiss();
                        }
                    });
                    HaoLog.ew("openGate:"+e.toString());
                    ToastUtils.showLong(Utils.getApp().getResources().getString(R.string.server_null));
                });
            }
        });
    }

    /**
     * 初始化相机
     */
    private void initCamera(){
        //初始化界面
        CallManage callManage = CallManage.getInstance();
        // Hands CallManage this activity plus the local and remote video containers from the
        // binding.
        callManage.initView(this, binding.callTrtcvideoLocalLayoutmanager,
                binding.callTrtcvideoLayoutmanager);
        // Callbacks that CallManage uses to update this screen while the call runs.
        callManage.setViewCallListener(new IViewCallListener() {
            @Override
            public void onCalled(int type, String sponsor, String passName) {
                binding.callWaitChannel.setText(sponsor);
                binding.callWaitChannel2.setText(passName);
                // Type 1 is labelled as a video call; every other value is labelled as a voice
                // call.
                binding.callWaitChannelType.setText(type == 1 ? "视频电话" : "语音电话");
                waitCalling();
            }

            @Override
            public void showTime(String timeStr) {
                // Null or empty time strings are ignored, so the last shown time stays on screen.
                if(!TextUtils.isEmpty(timeStr)){
                    binding.callCallingTime.setText(timeStr);
                }
            }

            @Override
            public void isOpenCamera(boolean isOpenCamera) {
                if(isOpenCamera){
                    binding.callCallingAudioImg.setImageResource(R.drawable.camera_open);
                    binding.callCallingAudioText.setText("相机开启");
                    // The local preview container is shown or hidden together with the camera
                    // state.
                    binding.callTrtcvideoLocalLayoutmanager.setVisibility(View.VISIBLE);
                }else{
                    binding.callCallingAudioImg.setImageResource(R.drawable.camera_close);
                    binding.callCallingAudioText.setText("相机关闭");
                    binding.callTrtcvideoLocalLayoutmanager.setVisibility(View.GONE);
                }
            }

            @Override
            public void isOpenAudio(boolean isOpenAudio) {
                if(isOpenAudio){
                    binding.callCallingSetAudioImg.setImageResource(R.drawable.audio_true);
                    binding.callCallingSetAudioText.setText("语音开启");
                }else{
                    binding.callCallingSetAudioImg.setImageResource(R.drawable.audio_false);
                    binding.callCallingSetAudioText.setText("语音关闭");
                }
            }

            @Override
            public void isHandsFree(boolean isHandsFree) {
                if(isHandsFree){
                    binding.callCallingHandsFreeImg.setImageResource(R.drawable.speaker_true);
                    binding.callCallingHandsFreeText.setText("免提");
                }else{
                    binding.callCallingHandsFreeImg.setImageResource(R.drawable.phone);
                    binding.callCallingHandsFreeText.setText("听筒");
                }
            }

            @Override
            public void close() {
                // Clears showFloating before finish, so the onPause that follows does not show the
                // floating window. A floating window that is already running is then dismissed.
                showFloating = false;
                finish();
                dismissFloatingView();
            }
        });
    }

    private void initIntent(Intent intent) {
        if (intent != null) {
            // The extras choose the mode. If EXTRA_CALLED is present (not -1), the in-call layout
            // is shown at once and CallManage.callUp() starts the call; the id itself is only
            // logged. Otherwise a type other than -1 and a non-empty sponsor are both needed to
            // register an incoming call. With neither, nothing is started.
            int callType = intent.getIntExtra(EXTRA_TYPE, -1);
            String sponsor = intent.getStringExtra(EXTRA_SPONSOR);//呼叫方用户
            long waitCallee = intent.getLongExtra(EXTRA_CALLED, -1);//被叫方
            LogUtils.e("调起呼叫："+waitCallee);
            if(waitCallee != -1){//APP端被叫
                calling();
                CallManage.getInstance().callUp();//通过呼叫接口
            }else if ((callType != -1) && !TextUtils.isEmpty(sponsor)) {
                CallManage.getInstance().beCalled(sponsor, callType);
            }
        }
    }

    private void waitCalling(){
        binding.callWaitcallLayout.setVisibility(View.VISIBLE);
    }

    private void calling(){
        binding.callWaitcallLayout.setVisibility(View.GONE);
        // Call type 0 shows the audio-only layout and hides both video containers; any other type
        // shows the video containers and hides the audio layout.
        if(CallManage.getInstance().getCallType() == 0){
            binding.callTrtcvideoLayoutmanager.setVisibility(View.GONE);
            binding.callTrtcvideoLocalLayoutmanager.setVisibility(View.GONE);
            binding.callTrtcaudioLayoutmanagerLayout.setVisibility(View.VISIBLE);
        }else{
            binding.callTrtcvideoLayoutmanager.setVisibility(View.VISIBLE);
            binding.callTrtcvideoLocalLayoutmanager.setVisibility(View.VISIBLE);
            binding.callTrtcaudioLayoutmanagerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Reports the end of the call for the callee id "app_" plus the cached user id, with the given
     * reason. The success toast appears only when data equals true. Errors are logged and shown as
     * a server-error toast.
     */
    public void finishCallHttp(String reason) {
        HttpYunApi.hangUpByCalledId("app_" + CacheManage.getUserId(), reason).subscribe(result -> {
            if (ObjectUtils.equals(result.getData(), true)) {
                ToastUtils.showLong("挂断成功");
            }
        }, e -> {
            HaoLog.ew("hangUpByCalledId:" + e.toString());
            ToastUtils.showLong(Utils.getApp().getResources().getString(R.string.server_null));
        });
    }

    private void dismissFloatingView(){
        // Uses the service's static isStart flag: a running service gets a local broadcast, and
        // otherwise nothing happens.
        if(VoiceFloatingService.isStart){
            //直接发个通告，关闭悬浮球
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("action_dismiss_floating"));
        }
    }

    private void showFloatingView(){
        // A running service is asked by local broadcast to show the window; otherwise the service
        // is started and no broadcast is sent.
        if(VoiceFloatingService.isStart){
            //直接发个通告，显示悬浮球
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("action_show_floating"));
        }else{
            startService(new Intent(this, VoiceFloatingService.class));
        }

    }
}
