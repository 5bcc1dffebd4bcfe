/*
 * Hosts the main screen: three tab pages in a ViewPager, kept in step with a bottom tab bar in
 * both directions. onCreate sends the user to LoginActivity with a cleared task when no user id is
 * cached, and also on first start, because the id is wiped then. Otherwise it builds the tabs,
 * starts the update check once the user request calls back, and loads park info. A successful
 * park-info load then fetches call credentials and logs in through CallManage. A MsgTokenInvalid
 * event ends the session from any page. Video players are released on pause and get the first
 * chance at the back key.
 */
package com.valtelix.parking.activity;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.Jzvd;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.valtelix.parking.R;
import com.valtelix.parking.activity.recognition.AppModule;
import com.valtelix.parking.bean.message.MsgParkInfo;
import com.valtelix.parking.bean.message.MsgTokenInvalid;
import com.valtelix.parking.call.CallManage;
import com.valtelix.parking.databinding.ActivityMainBinding;
import com.valtelix.parking.fragment.H5Fragment;
import com.valtelix.parking.fragment.MeFragment;
import com.valtelix.parking.fragment.PassFragment;
import com.valtelix.parking.listener.ICallBackListener;
import com.valtelix.parking.network.HttpYunApi;
import com.valtelix.parking.network.OKHttpUpdateHttpService;
import com.valtelix.parking.util.CacheManage;
import com.valtelix.parking.util.Constant;
import com.valtelix.parking.util.HaoLog;
import com.valtelix.parking.view.TabEntity;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页面
 */
public class MainActivity extends BaseActivity<ActivityMainBinding>{

    /**
     * Counts grants within one permission callback and is reset to zero at its end, so each
     * callback starts fresh.
     */
    private int mGrantedCount = 0;

    /**
     * Runs on the main thread because it shows a toast and starts an activity; the clear-task
     * flags drop every screen of the old session so back cannot reach them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)   //在在UI线程执行，
    public void onMessageEvent(MsgTokenInvalid msgTokenInvalid) {
        ToastUtils.showLong("该账号在其他设备登录");
        HaoLog.ew("该账号在其他设备登录");
        CacheManage.clearUserInfo();

        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ActivityUtils.startActivity(intent);
        finish();
    }

    // tab栏内容
    private final String[] menuTextItems = {"车道","管理","我的"};
    // 未选中icon
    private int[] mIconUnSelectIds = {
            R.drawable.line,R.drawable.manage,R.drawable.me
    };
    // 选中icon
    private int[] mIconSelectIds = {
            R.drawable.line_select,R.drawable.manage_select,R.drawable.me_select
    };

    /**
     * The text and two icon arrays above are read in parallel by index, so tab i uses text i,
     * selected icon i and unselected icon i, and all three must stay the same length.
     */
    private ArrayList<CustomTabEntity> tabEntitys = new ArrayList<>();// 底部图标文字设置

    /**
     * Order must match the tab order, since the adapter returns pages by position and tab
     * positions drive setCurrentItem.
     */
    private final ArrayList<Fragment> fragmentList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        // Lets this screen appear and stay lit over the lock screen, waking the display when it
        // starts.
        window.addFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        //第一次启动时清除登录用户
        if (CacheManage.isFirstStart() ) {
            // An empty id forces the redirect below; LoginActivity clears the first-start flag
            // only when it shows its power-saving guide.
            CacheManage.saveUserId("");
        }
        if (TextUtils.isEmpty(CacheManage.getUserId())){
            Intent intent = new Intent(this, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            ActivityUtils.startActivity(intent);
            finish();
            // Returning after finish keeps any requests from being sent for a session that has no
            // user.
            return;
        }

        initView();
        initEvent();
        // The update check starts only from getUser's callback, so it always comes after that
        // request.
        initUpdateForUser();
        // Park info is cached before MsgParkInfo is posted, so subscribers reading the cache see
        // the new value; callLogin runs only after this success.
        initData();

        isAllowed();

        checkPermission(); // 检测权限（只在创建时：权限弹窗会让页面暂停再恢复）
    }

    /**
     * 初始化数据
     */
    private void initData() {
        HttpYunApi.parkIndex()
                .subscribe(result -> {
                    if (result == null){
                        ToastUtils.showLong(Utils.getApp().getResources().getString(R.string.http_null));
                        return;
                    }
                    // A success caches the data; a 401 stays silent; any other code shows the
                    // server message.
                    if (result.getCode() == HttpYunApi.HTTP_SUCCESS){
                        CacheManage.saveParkInfo(result.getData().getParkInfo());
                        EventBus.getDefault().post(new MsgParkInfo());
                        callLogin();
                    }else if (result.getCode() != HttpYunApi.HTTP_ERROR_401){
                        ToastUtils.showLong(result.getMessage());
                    }

                },error -> {
                    HaoLog.ew("loadMonitors"+error.toString());
                    ToastUtils.showLong(Utils.getApp().getResources().getString(R.string.http_null));
                });
    }

    /**
     * 初始化APP更新
     */
    private void initUpdate() {
        // 失败回调
        XUpdate.get()
                .setOnUpdateFailureListener(new OnUpdateFailureListener() {
                    @Override
                    public void onFailure(UpdateError updateError) {
                        // Failures with code 2004 are not shown; every other update failure
                        // appears as a toast.
                        if (updateError.getCode() != 2004) {
                            ToastUtils.showLong(updateError.toString());
                        }
                    }
                });
        // 弹窗和更新
        XUpdate.newBuild(this)
                .themeColor(ColorUtils.getColor(R.color.update_btn))
                .promptThemeColor(ColorUtils.getColor(R.color.update_btn))
                .updateUrl(OKHttpUpdateHttpService.mUpdateUrl)
                .promptButtonTextColor(Color.WHITE)
                .supportBackgroundUpdate(true)
                .isAutoMode(false)
                .update();
    }

    private void initUpdateForUser() {
        HttpYunApi.getUser(new ICallBackListener() {
            @Override
            public void onCallBack() {
                initUpdate();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, including a return from the permission dialog or settings.
        CallManage.getInstance().checkLoginStatus();
    }

    @Override
    public void onBackPressed() {
        // The video player gets the back key first; the activity handles it only when the player
        // does not consume it.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing on pause stops playback when the screen is left or another activity covers it.
        Jzvd.releaseAllVideos();
    }

    /**
     * 初始化页面
     */
    private void initView() {
        // 添加tab文字
        for (int i = 0; i < menuTextItems.length; i++) {
            tabEntitys.add(new TabEntity(menuTextItems[i], mIconSelectIds[i], mIconUnSelectIds[i]));
        }

        initFragment();
        initNavigationBar();
    }

    /**
     * 加载Fragment
     */
    private void initFragment() {
        fragmentList.add(new PassFragment());// 车道
        fragmentList.add(new H5Fragment());// 管理
        fragmentList.add(new MeFragment());// 我的
    }


    /**
     * 初始化页面底部导航
     */
    private void initNavigationBar() {
        // 绑定Fragment
        ViewPagerFragmentAdapter adapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // Built with BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible page reaches
        // resumed and the other pages stay started.
        binding.mainViewpager.setAdapter(adapter);
        // TabLayout
        binding.mainBottom.setTabData(tabEntitys);
        binding.mainBottom.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tab tap moves the pager; the page listener below moves the tab on a swipe,
                // keeping the two in step.
                binding.mainViewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        binding.mainViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                binding.mainBottom.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * ViewPager 适配器
     */
    public class ViewPagerFragmentAdapter extends FragmentPagerAdapter {

        public ViewPagerFragmentAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @Override
        public Fragment getItem(int position) {
            // Pages come straight from fragmentList, which initFragment fills once, so the pager
            // shows these exact instances.
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

    }


    /**
     * 初始化事件
     */
    private void initEvent() {

        // 底部导航栏点击事件
        binding.mainBottom.setOnClickListener(v -> {
            // Handles a click on the bottom bar view itself by opening MonitorActivity.
            ActivityUtils.startActivity(MonitorActivity.class);
        });

        binding.mainPhotoExit.setOnClickListener(view -> {
            // Hides the photo panel; nothing in this class makes it visible.
            binding.mainPhotoLayout.setVisibility(View.GONE);
        });

    }

    /**
     * Android6.0以上权限动态申请
     *
     * @return 动态权限是否申请完成，以及权限是否全部授予
     */
    private boolean checkPermission() {
        // Below Android 6.0, permissions are granted at install, so the method returns true
        // without asking.
        boolean isAllGranted = true;// 是否全部授权
        // 当APP运行的手机系统为Android6.0或以上时，需要动态申请权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // 1 创建一个mPermissionList，逐个判断哪些权限未授予，未授予的权限存储到mPerrrmissionList中
            List<String> mPermissionList = new ArrayList<>();

            // 2 判断权限是否已经授予，没有授予，把该权限添加到mPermissionList中
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(Manifest.permission.CAMERA);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(Manifest.permission.RECORD_AUDIO);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }

            // 3 如果mPermissionList不为空，则有需要授权的权限
            if (mPermissionList.size() != 0) {
                // 4 请求权限方法；参数：Activity，权限字符串数组，requestCode
                ActivityCompat.requestPermissions(this,
                        mPermissionList.toArray(new String[0]), Constant.REQ_PERMISSION_CODE);

                // 5 设置权限未全部授予
                isAllGranted = false;
            }
        }

        // False means a request was sent and its outcome arrives in onRequestPermissionsResult;
        // true means all four were already granted.
        return isAllGranted;
    }

    /**
     * 动态申请权限回调函数，监听申请回调结果：同意授予
     * @param requestCode 申请码
     * @param permissions 授予的权限集合
     * @param grantResults 授权结果集合
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions
            , int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode){
            case  Constant.REQ_PERMISSION_CODE:
                // 1 遍历每个权限获取授权结果
                for (int grantResult : grantResults) {
                    if (grantResult == PackageManager.PERMISSION_GRANTED) {
                        mGrantedCount++;
                    }
                }

                // 2 判断 用户是否已经授予全部权限
                if (mGrantedCount == permissions.length) {
                }
                // 3 用户没有授予权限，提示用户
                else {
                    // For example, asking for 4 permissions with 3 granted gives 3 != 4 and shows
                    // this toast; an interrupted request delivers empty arrays, 0 == 0, and shows
                    // nothing.
                    Toast.makeText(this,"用户没有允许需要的权限，无法接听通话",Toast.LENGTH_SHORT).show();
                }

                // Reset so the next callback does not add to this one's count.
                mGrantedCount = 0;

                break;
            default:break;
        }
    }

    /**
     * 创建并获取华为的token
     */
    private void getHuaweiToken() {
        new Thread() {
            @Override
            public void run() {
                try {
                    // read from agconnect-services.json
                    String appId = AGConnectServicesConfig.fromContext(MainActivity.this).getString("client/app_id");
                    String token = HmsInstanceId.getInstance(MainActivity.this).getToken(appId, "HCM");
                    // Logs only whether the token is empty, never its value.
                    HaoLog.ew("华为  get token:" + (TextUtils.isEmpty(token) ? "empty" : "ok"));
                    if(!TextUtils.isEmpty(token)) {
                        // An empty token is not stored, so any previously cached reg id is kept.
                        CacheManage.saveRegId(token);
                    }
                } catch (ApiException e) {
                    HaoLog.ew("华为  get token failed, " + e.toString());
                }
            }
        }.start();
    }

    private boolean isAllowed() {
        AppOpsManager ops = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
        try {
            int op = 10021;
            // The int-op form of checkOpNoThrow is looked up by reflection; any failure, such as a
            // missing method or a refused call, falls into the catch and yields false.
            Method method = ops.getClass().getMethod("checkOpNoThrow", new Class[] { Integer.TYPE, Integer.TYPE, String.class });
            int result = (Integer) method.invoke(ops, op, Process.myUid(), this.getPackageName());

            // Only MODE_ALLOWED counts; ignored, errored and default modes all return false.
            return result == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {

        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded to AppModule after the default handling.
        AppModule.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    private void callLogin(){

        // The account is "app_" plus the cached user id, so user 42 becomes "app_42".
        HttpYunApi.getToken("app_" + CacheManage.getUserId(),"")
                .subscribe(result -> {
                    if (result == null){
                        ToastUtils.showLong(Utils.getApp().getResources().getString(R.string.http_null));
                        return;
                    }
                    if (result.getCode() == HttpYunApi.HTTP_SUCCESS){
                        Integer uid = result.getData().getUid();
                        String token = result.getData().getToken();
                        // The uid and token are cached and then handed to CallManage for the
                        // login.
                        CacheManage.saveYunXinId(uid);
                        CacheManage.saveYunXinToken(token);
                        CallManage.getInstance().yunXinLogin(uid,token);
                    }else if (result.getCode() != HttpYunApi.HTTP_ERROR_401){
                        ToastUtils.showLong(result.getMessage());
                    }

                },error -> {
                    HaoLog.ew("loadMonitors"+error.toString());
                    ToastUtils.showLong(Utils.getApp().getResources().getString(R.string.http_null));
                });
    }

    private void call(){
        CallManage.getInstance().startCall(11,"");
    }
}
