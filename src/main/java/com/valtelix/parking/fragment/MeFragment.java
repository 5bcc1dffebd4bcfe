/*
 * Fills the profile tab from CacheManage, wires its buttons, and reloads the names whenever a
 * MsgParkInfo event arrives. onStart rebuilds the version text, click listeners and names on every
 * start, then registers with EventBus. Logout goes through HttpYunApi and, on success, clears
 * cached user data and restarts at LoginActivity in a fresh task. The permission button walks a
 * fixed chain of checks and stops at the first failing one with a dialog, so several taps may be
 * needed before it reports success. The update button first fetches the user from the server, then
 * starts an XUpdate check.
 */
package com.valtelix.parking.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ViewUtils;
import com.haohaohu.dialogfactory.IOSDialog;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.valtelix.parking.BaseApplication;
import com.valtelix.parking.R;
import com.valtelix.parking.activity.LoginActivity;
import com.valtelix.parking.activity.MonthCardActivity;
import com.valtelix.parking.bean.http.IndexInfoResult;
import com.valtelix.parking.bean.message.MsgParkInfo;
import com.valtelix.parking.call.CallManage;
import com.valtelix.parking.databinding.FragmentMeBinding;
import com.valtelix.parking.listener.ICallBackListener;
import com.valtelix.parking.network.HttpYunApi;
import com.valtelix.parking.network.OKHttpUpdateHttpService;
import com.valtelix.parking.util.CacheManage;
import com.valtelix.parking.util.HaoLog;
import com.valtelix.parking.util.LoganUpdateUtil;
import com.valtelix.parking.util.permission.PowerSavingSetting;
import com.valtelix.parking.util.permission.backgroundstart.BackgroundStartUtil;
import com.valtelix.parking.util.permission.backgroundstart.PermissionSettingUtil;
import com.valtelix.parking.util.permission.backgroundstart.ShowLockViewUtil;
import com.valtelix.parking.util.permission.floatwindow.FloatWindowManager;
import com.valtelix.parking.util.permission.notification.NotificationsUtils;
import com.valtelix.parking.view.MyVerifyDialog;
import com.valtelix.parking.view.ProgressWhiteDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The "Me" tab shows the user and park names and the app version, and holds the log upload,
 * logout, update check and permission check actions. It listens on EventBus only from onStart
 * until onStop.
 */
public class MeFragment extends BaseFragment<FragmentMeBinding> {

    private static final String TAG = "MeFragment";
    /**
     * Created anew for each logout confirmation and dismissed through this field from both the
     * success and the error callback of that request.
     */
    private ProgressWhiteDialog progressDialog;
    /**
     * Each dialog field keeps the last dialog of its kind so that a repeated tap can see whether
     * one is still showing and not stack another on top.
     */
    IOSDialog floatDialog;
    IOSDialog notifyDialog;
    IOSDialog permissionSettingDialog;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MsgParkInfo parkInfo){
        initData();
    }


    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, not just the first; setOnClickListener keeps a single listener per
        // view, so re-running initEvent replaces the listeners rather than adding more.
        initView();
        initEvent();
        initData();
        // EventBus throws if the same subscriber registers twice, hence the check before
        // registering.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the register in onStart.
        EventBus.getDefault().unregister(this);
    }

    private void initData() {
        binding.meUserName.setText(CacheManage.getUserName());
        IndexInfoResult.DataDTO.ParkInfoDTO parkInfoDTO = CacheManage.getParkInfo();
        // With no cached park info the park line falls back to the user name, so both lines then
        // show the same text.
        if (parkInfoDTO != null)
            binding.meUserParkName.setText(parkInfoDTO.getName());
        else
            binding.meUserParkName.setText(CacheManage.getUserName());
    }

    private void initView() {
        // The version text is a fixed string; debug builds append _test to it.
        if (BaseApplication.isDebug)
            binding.meVersion.setText(StringUtils.format("1.1.1") + "_test");
        else
            binding.meVersion.setText(StringUtils.format("1.1.1"));
        //隐藏月票入口
        binding.meMonthCard.setVisibility(View.GONE);
    }

    private void initEvent() {

        // Still wired although initView hides this entry, so making the view visible again is
        // enough to reach MonthCardActivity.
        binding.meMonthCard.setOnClickListener(v -> {
            ActivityUtils.startActivity(MonthCardActivity.class);
        });

        binding.meLog.setOnClickListener(v -> {
            // The upload starts only on confirmation; cancelling does nothing.
            IOSDialog.newBuilder(getActivity())
                    .setText("是否上传日志？")
                    .setOkText("确定")
                    .setCancelText("取消")
                    .setHeight(300)
                    .setOnButtonListener(new IOSDialog.OnButtonListener() {
                        @Override
                        public void onOK() {
                            LoganUpdateUtil.send();
                        }

                        @Override
                        public void onCancel() {
                        }
                    }).build().show();
        });

        binding.notifyStatus.setOnClickListener(v -> {
            initPermission();
        });

        //退出登录
        binding.meUserLogout.setOnClickListener(v -> {
            IOSDialog.newBuilder(getActivity())
                    .setText("确定退出？")
                    .setOkText("确定")
                    .setCancelText("取消")
                    .setHeight(300)
                    .setOnButtonListener(new IOSDialog.OnButtonListener() {
                        @Override
                        public void onOK() {
                            // The callbacks below dismiss this spinner inside runOnUiThread, so
                            // dismissal works whichever thread the result arrives on.
                            progressDialog = ProgressWhiteDialog.newBuilder(getActivity())
                                    .build();
                            progressDialog.show();
                            // The answer may come after this tab has left its screen.
                            FragmentActivity activity = getActivity();
                            HttpYunApi.logout()
                                    .subscribe(logoutResult -> {
                                        ViewUtils.runOnUiThread(()->{progressDialog.dismiss();});
                                        // A null result returns before the broadcast at the end,
                                        // so the floating window is left as it is.
                                        if (logoutResult == null) {
                                            ToastUtils.showLong(Utils.getApp().getResources().getString(R.string.http_null));
                                            return;
                                        }
                                        if (logoutResult.getCode() == HttpYunApi.HTTP_SUCCESS) {
                                            // Order on success: CallManage logout, cache wipe,
                                            // then LoginActivity started with NEW_TASK and
                                            // CLEAR_TASK so the old back stack is dropped, then
                                            // the captured activity finishes.
                                            CallManage.getInstance().logout(null);
                                            CacheManage.clearUserInfo();
                                            //清除用户数据并跳转登录界面
                                            Intent intent = new Intent(activity, LoginActivity.class);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            ActivityUtils.startActivity(intent);
                                            activity.finish();
                                        } else if (logoutResult.getCode() == HttpYunApi.HTTP_ERROR_401)
                                            ;//401不提示
                                        else
                                            ToastUtils.showLong(logoutResult.getMessage());
                                        // Sent after success, after 401 and after any other error
                                        // code, whenever a non-null result was received.
                                        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("action_dismiss_floating"));
                                    }, throwable -> {
                                        // Network failure: dismisses the spinner, logs the
                                        // throwable and shows the same message as a null result.
                                        ViewUtils.runOnUiThread(()->{progressDialog.dismiss();});
                                        HaoLog.ew("getLEDInfo:" + throwable.toString());
                                        ToastUtils.showLong(Utils.getApp().getResources().getString(R.string.http_null));
                                    });
                        }

                        @Override
                        public void onCancel() {
                        }
                    }).build().show();
        });

        binding.meUpdate.setOnClickListener(v -> {
            initUpdateForUser();
        });

        binding.meVerify.setOnClickListener(v -> {
            //开始验证
            MyVerifyDialog.newBuilder(getActivity())
                    .setOkText("确定")
                    .setCancelText("取消")
                    .setHeight(460)
                    .setOnButtonListener(new MyVerifyDialog.OnButtonListener() {
                        @Override
                        public void onOK() {
                        }

                        @Override
                        public void onCancel() {
                        }
                    }).build().show();
        });
    }

    private void initUpdate() {
        // The failure listener is set on the global XUpdate object on every check rather than
        // once.
        XUpdate.get()
                .setOnUpdateFailureListener(new OnUpdateFailureListener() { //设置版本更新出错的监听
                    @Override
                    public void onFailure(UpdateError error) {
                        // Code 2004 gets a fixed toast; any other failure shows the error's
                        // toString.
                        if (error.getCode() == 2004) { //已是最新版本
                            ToastUtils.showLong("已是最新版本");
                        } else
                            ToastUtils.showLong(error.toString());
                    }
                });
        // Checks the URL held in OKHttpUpdateHttpService.mUpdateUrl, with both theme colours from
        // R.color.update_btn, white button text (0xffffffff is opaque white in ARGB) and
        // background download allowed.
        XUpdate.newBuild(getActivity())
                .updateUrl(OKHttpUpdateHttpService.mUpdateUrl)
                .themeColor(ColorUtils.getColor(R.color.update_btn))
                .promptThemeColor(ColorUtils.getColor(R.color.update_btn))
                .promptButtonTextColor(0xffffffff)
                .supportBackgroundUpdate(true)
                .update();
    }

    private void initUpdateForUser() {
        // The XUpdate check is started only from this callback, so it waits for the user request
        // to call back.
        HttpYunApi.getUser(new ICallBackListener() {
            @Override
            public void onCallBack() {
                initUpdate();
            }
        });
    }

    /**
     * Checks run in this order: floating window, notifications, background start, lock screen
     * display. Each failing check shows its dialog and returns, so the later checks run only on a
     * later tap once the earlier permission is granted.
     */
    private void initPermission() {
        if (!FloatWindowManager.getInstance().checkPermission(getActivity())) {
            // If this dialog is already on screen the tap does nothing, and the later checks are
            // skipped too.
            if (floatDialog != null && floatDialog.isShowing())
                return;
            floatDialog = IOSDialog.newBuilder(getActivity())
                    .setText("程序正常运行需要悬浮窗权限")
                    .setOkText("去设置")
                    .setCancelText("取消")
                    .setHeight(300)
                    .setOnButtonListener(new IOSDialog.OnButtonListener() {
                        @Override
                        public void onOK() {
                            FloatWindowManager.getInstance().requestPermission(getActivity());
                        }

                        @Override
                        public void onCancel() {
                            // Cancelling any of these permission dialogs finishes the host
                            // activity, not just the dialog.
                            getActivity().finish();
                        }
                    }).build();
            if (floatDialog != null) {
                floatDialog.show();
                return;
            }
        }

        if (!NotificationsUtils.isNotificationEnabled(getActivity())) {
            if (notifyDialog != null && notifyDialog.isShowing())
                return;
            notifyDialog = IOSDialog.newBuilder(getActivity())
                    .setText("程序正常运行需要通知权限")
                    .setOkText("去设置")
                    .setCancelText("取消")
                    .setHeight(300)
                    .setOnButtonListener(new IOSDialog.OnButtonListener() {
                        @Override
                        public void onOK() {
                            NotificationsUtils.openPush(getActivity());
                        }

                        @Override
                        public void onCancel() {
                            getActivity().finish();
                        }
                    }).build();
            if (notifyDialog != null) {
                notifyDialog.show();
                return;
            }
        }


        boolean canBackgroundStart = BackgroundStartUtil.canBackgroundStart();
        Log.e(TAG, "CanBackgroundStart:" + (canBackgroundStart ? "support" : "no support"));
        // While background start is reported as unsupported, neither the lock screen check nor the
        // success message is reached.
        if (!canBackgroundStart) {
            showPermissionSettingDialog("锁屏显示、后台弹出界面权限", "请在权限管理里打开权限：锁屏显示、后台弹出界面");
            return;
        }

        boolean canShowLockView = ShowLockViewUtil.canShowLockView();
        Log.e(TAG, "CanShowLockView:" + (canShowLockView ? "support" : "no support"));
        if (!canShowLockView) {
            showPermissionSettingDialog("后台弹出界面权限", "请在权限管理里打开：后台弹出界面权限");
        } else {
            // The power-saving dialog appears only once, on the first fully passing check, because
            // the first-start flag is cleared right after it is shown.
            if (CacheManage.isFirstStart()) {
                PowerSavingSetting.showPowerSavingDialog(getActivity());
                CacheManage.setFirstStart(false);
            }
            ToastUtils.showLong("检测通过");
        }

    }

    /**
     * Used by both the background-start and the lock-view failure, so only one of the two dialogs
     * can be on screen at a time.
     */
    private void showPermissionSettingDialog(String title, String msg) {
        if (permissionSettingDialog != null && permissionSettingDialog.isShowing())
            return;
        permissionSettingDialog = IOSDialog.newBuilder(getActivity())
                .setText(msg)
                .setOkText("去设置")
                .setCancelText("取消")
                .setHeight(400)
                .setOnButtonListener(new IOSDialog.OnButtonListener() {
                    @Override
                    public void onOK() {
                        // Opens the permission settings; the user has to tap the button again
                        // afterwards to re-run the checks.
                        PermissionSettingUtil.gotoPermission();
                    }

                    @Override
                    public void onCancel() {
                        getActivity().finish();
                    }
                }).build();
        if (permissionSettingDialog != null)
            permissionSettingDialog.show();
    }

}
