/*
 * Shows a login form prefilled from cache, checks that both fields are filled, and calls
 * HttpYunApi.login. On a successful status from an account holding the "parkmanage" or "carmanage"
 * authority, it stores the credentials, ids, token and raw login payload in CacheManage and opens
 * MainActivity. Every onResume first runs the permission prompts (overlay, notifications,
 * background start, lock-screen display, power saving) and then skips straight to MainActivity if
 * a user id is already cached. The dialog fields stop a prompt from being stacked while it is
 * still on screen, and one shared ignore flag silences every prompt once the user taps ignore on
 * any of them.
 */
package com.valtelix.parking.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.haohaohu.dialogfactory.IOSDialog;
import com.haohaohu.dialogfactory.ProgressDialog;
import com.valtelix.parking.R;
import com.valtelix.parking.bean.http.LoginResult;
import com.valtelix.parking.databinding.ActivityLoginBinding;
import com.valtelix.parking.network.HttpYunApi;
import com.valtelix.parking.util.CacheManage;
import com.valtelix.parking.util.HaoLog;
import com.valtelix.parking.util.permission.PowerSavingSetting;
import com.valtelix.parking.util.permission.backgroundstart.BackgroundStartUtil;
import com.valtelix.parking.util.permission.backgroundstart.PermissionSettingUtil;
import com.valtelix.parking.util.permission.backgroundstart.ShowLockViewUtil;
import com.valtelix.parking.util.permission.floatwindow.FloatWindowManager;
import com.valtelix.parking.util.permission.notification.NotificationsUtils;

import java.util.List;

import org.json.JSONObject;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity<ActivityLoginBinding>{
    /**
     * Used only by the Log.e calls in initPermission.
     */
    private static final String TAG = "LoginActivity";
    /**
     * Replaced on every showProgress call, so dismissProgress only ever closes the most recently
     * built dialog.
     */
    private ProgressDialog mProgressDialog; // 加载框

    /**
     * Kept across resumes so initPermission can see that the overlay prompt is still showing and
     * not build a second one.
     */
    IOSDialog floatDialog;// 悬浮窗
    IOSDialog notifyDialog;// 通知栏
    /**
     * Shared by the background-start and lock-screen prompts through showPermissionSettingDialog,
     * so at most one of those two is on screen.
     */
    IOSDialog permissionSettingDialog;// 锁屏显示、后台弹出界面

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
        initEvent();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The prompts run before the session check, so they are built even on a resume that is
        // about to leave for MainActivity.
        String userId = CacheManage.getUserId();
        initPermission();
        // A non-empty id is written by the success branch of the login click; finishing here keeps
        // back from returning to the form.
        if (!TextUtils.isEmpty(userId)){
            ToastUtils.showLong("已登录");
            ActivityUtils.startActivity(MainActivity.class);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 初始化页面
     */
    private void initView(){
        // Prefilled from the pair saved by saveNameAndPassword, which happens only after a login
        // passes the authority check.
        binding.loginUserIdText.setText(CacheManage.getSaveName());
        binding.loginUserPsdText.setText(CacheManage.getSavePwd());

        binding.loginVersion.setText(StringUtils.format("版本 1.1.1"));
    }

    /**
     * 初始化事件
     */
    private void initEvent(){

        binding.loginUserLoginBtn.setOnClickListener(view->{
            // The dialog is shown before validation, so each early return below must dismiss it
            // itself.
            showProgress();
            String userId = binding.loginUserIdText.getText().toString();
            String psw = binding.loginUserPsdText.getText().toString();

            if (TextUtils.isEmpty(userId)){
                dismissProgress();
                ToastUtils.showLong("请输入账户");
                return ;
            }

            if (TextUtils.isEmpty(psw)){
                dismissProgress();
                ToastUtils.showLong("请输入密码");
                return ;
            }

            // doFinally closes the progress dialog when the request ends, whether it succeeds or
            // fails.
            HttpYunApi.login(userId,psw)
                    .doFinally(()->{
                        dismissProgress();
                    })
                    .subscribe(result -> {

                        if (result == null){
                            ToastUtils.showLong(getResources().getString(R.string.http_null));
                            return;
                        }
                        HaoLog.ew("登录userId:"+userId);
                        // A 401 status shows nothing here and leaves the cache untouched.
                        if (result.getStatus() == HttpYunApi.HTTP_ERROR_401){
                            return;
                        }else if (result.getStatus() == HttpYunApi.HTTP_SUCCESS){
                            String resultData = result.getData();
                            // The data field arrives as a JSON string; the same string is parsed
                            // again below to build the cached login payload.
                            LoginResult.LoginDTO userInfo = GsonUtils.fromJson(resultData, LoginResult.LoginDTO.class);

                            List<String> auth = userInfo.getAuth();
                            // At least one of the two authorities is required: ["parkmanage"]
                            // passes, ["report"] fails, and nothing is cached.
                            if (!auth.contains("parkmanage")&&!auth.contains("carmanage")){
                                ToastUtils.showLong("权限不足");
                                return;
                            }

                            // Saved only after the authority check, so a rejected account never
                            // overwrites the prefilled credentials.
                            CacheManage.saveNameAndPassword(userId,psw);

                            CacheManage.saveUserId(userInfo.getUserId());
                            CacheManage.saveUserName(userInfo.getUserId());
                            CacheManage.saveParkId(userInfo.getParkId());
                            CacheManage.saveToken(userInfo.getToken());

                            CacheManage.saveUserInfo(userInfo);

                            CacheManage.saveAuth(auth);
                            // Builds {"data":<parsed data>,"state":<status>} from the raw response
                            // for later reuse.
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("data",new JSONObject(resultData));
                            jsonObject.put("state",result.getStatus());
                            CacheManage.saveLoginData(jsonObject.toString());
                            ActivityUtils.startActivity(MainActivity.class);
                            finish();
                            // finish() only schedules the close, so this save still runs.
                            CacheManage.saveLoginTime(TimeUtils.getNowMills());
                        }else {
                            ToastUtils.showLong(result.getMsg());
                        }
                    },error -> {
                        // Network and parsing failures both end here and show the same message as
                        // a null result.
                        HaoLog.ew(error.toString());
                        ToastUtils.showLong(getResources().getString(R.string.http_null));
                    });
        });
        
    }

    public void showProgress(){
        // A new dialog is built on each call rather than reusing the previous one.
        mProgressDialog = ProgressDialog.newBuilder(this).build();
        mProgressDialog.show();
    }
    public void dismissProgress(){
        // The null check covers a dismiss that comes before any show.
        if (mProgressDialog != null){
            mProgressDialog.dismiss();
        }
    }

    /**
     * 初始化权限
     */
    private void initPermission(){
        // Every prompt below is skipped once the ignore flag is set, and tapping ignore on any one
        // of them sets that single flag.
        if (!FloatWindowManager.getInstance().checkPermission(this)){
            if (CacheManage.getIgnore()) {
                // 忽略
            }else {
                // Returning from a settings page fires onResume again; this guard keeps a second
                // overlay prompt from stacking over a visible one.
                if (floatDialog != null && floatDialog.isShowing()){
                    return;
                }
                floatDialog = IOSDialog.newBuilder(this)
                        .setText("程序运行需要悬浮窗权限")
                        .setOkText("去设置")
                        .setCancelText("忽略")
                        .setHeight(300)
                        .setOnButtonListener(new IOSDialog.OnButtonListener() {
                            @Override
                            public void onOK() {
                                // Opening settings pauses the activity; the permission is checked
                                // again on the next onResume.
                                FloatWindowManager.getInstance().requestPermission(LoginActivity.this);
                            }

                            @Override
                            public void onCancel() {
                                CacheManage.setIgnore(true);
                            }
                        })
                        .build();
                if (floatDialog != null){
                    floatDialog.show();
                    // Returning here leaves the later prompts for a later resume, so at most one
                    // of the overlay and notification prompts shows at a time.
                    return;
                }
            }

        }
        if (!NotificationsUtils.isNotificationEnabled(LoginActivity.this)){
            if (CacheManage.getIgnore()) {
                // 忽略
            }else {
                if (notifyDialog != null && notifyDialog.isShowing()){
                    return;
                }
                notifyDialog = IOSDialog.newBuilder(this)
                        .setText("程序正常运行需要通知权限")
                        .setOkText("去设置")
                        .setCancelText("忽略")
                        .setHeight(300)
                        .setOnButtonListener(new IOSDialog.OnButtonListener() {
                            @Override
                            public void onOK() {
                                NotificationsUtils.openPush(LoginActivity.this);
                            }

                            @Override
                            public void onCancel() {
                                CacheManage.setIgnore(true);
                            }
                        })
                        .build();
                if (notifyDialog != null){
                    notifyDialog.show();
                    // As with the overlay prompt, returning defers the remaining checks to the
                    // next resume.
                    return;
                }
            }

        }
        // If both this check and the lock-view check fail, the second prompt call returns early
        // because the shared dialog is already showing.
        boolean canBackgroundStart = BackgroundStartUtil.canBackgroundStart();
        Log.e(TAG, "CanBackgroundStart:" + (canBackgroundStart ? "support" : "no support"));
        if (!canBackgroundStart){
            if (CacheManage.getIgnore()) {
                // 忽略
            }else {
                showPermissionSettingDialog("锁屏显示、后台弹出界面权限","请在权限管理里打开权限：锁屏显示、后台弹出界面");
            }
        }
        boolean canShowLockView = ShowLockViewUtil.canShowLockView();

        Log.e(TAG, "CanShowLockView:" + (!canShowLockView ? "no support" : "support"));
        if (!canShowLockView){
            if (CacheManage.getIgnore()) {
                // 忽略
            }else {
                showPermissionSettingDialog("后台弹出界面权限","请在权限管理里打开：后台弹出界面权限");
            }
        }
        //低电量核保活电池白名单优化设置
        if (CacheManage.isFirstStart()){
            if (CacheManage.getIgnore()) {
                // 忽略
            }else {
                //显示引导弹窗
                PowerSavingSetting.showPowerSavingDialog(this);
                // Clearing the flag means the guide appears at most once, and it also ends
                // MainActivity's first-start clearing of the cached user id.
                CacheManage.setFirstStart(false);
            }

        }

    }

    /**
     * Only content is passed to the dialog builder.
     */
    private void showPermissionSettingDialog(String title, String content) {

        if (permissionSettingDialog != null && permissionSettingDialog.isShowing()){
            return;
        }
        permissionSettingDialog = IOSDialog.newBuilder(this)
                .setText(content)
                .setOkText("去设置")
                .setCancelText("忽略")
                .setHeight(400)
                .setOnButtonListener(new IOSDialog.OnButtonListener() {
                    @Override
                    public void onOK() {
                        PermissionSettingUtil.gotoPermission();
                    }

                    @Override
                    public void onCancel() {
                        CacheManage.setIgnore(true);
                    }
                })
                .build();
        if (permissionSettingDialog != null){
            permissionSettingDialog.show();
        }
    }

    private void httpLogin(){

    }

}
