/*
 * Runs a service that owns one small overlay bubble labelled 通话中. onCreate builds the window
 * parameters and the view, registers a local receiver for the two actions and tries to show the
 * bubble at once. The receiver adds or removes the view, and onDestroy unregisters the receiver
 * and removes the view. isShowing guards both addView and removeView, so repeated show or dismiss
 * broadcasts do nothing. The static isStart flag lets other code tell whether the service is
 * alive.
 */
package com.valtelix.parking.view.floating;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.blankj.utilcode.util.SizeUtils;
import com.valtelix.parking.R;
import com.valtelix.parking.activity.CallActivity;

/**
 * 通话最小化时的悬浮窗：启动即显示；本地广播 action_show_floating 显示、action_dismiss_floating 隐藏；
 * 点击回到通话界面。需要悬浮窗权限，没有权限时不显示。
 */
public class VoiceFloatingService extends Service {

    public static final String ACTION_SHOW_FLOATING = "action_show_floating";
    public static final String ACTION_DISMISS_FLOATING = "action_dismiss_floating";

    /**
     * 服务是否在运行（onCreate 到 onDestroy）
     */
    public static boolean isStart = false;

    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private TextView floatingView;
    /**
     * isShowing tracks whether floatingView is attached, because WindowManager throws on adding a
     * view twice or removing one that is not attached.
     */
    private boolean isShowing = false;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ACTION_SHOW_FLOATING.equals(intent.getAction())) {
                showFloating();
            } else if (ACTION_DISMISS_FLOATING.equals(intent.getAction())) {
                dismissFloating();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        isStart = true;
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

        layoutParams = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Overlay windows must use TYPE_APPLICATION_OVERLAY from API 26; older versions use
            // TYPE_PHONE.
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        layoutParams.format = PixelFormat.TRANSLUCENT;
        // Not focusable, so keys and the keyboard stay with the app underneath; not touch modal,
        // so touches outside the bubble pass through to other windows.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // With END and TOP gravity the offsets count from the right and top edges, so y = 300
        // places the bubble 300 px below the top.
        layoutParams.gravity = Gravity.END | Gravity.TOP;
        // 与通话页的圆形按钮一样大（48dp）
        layoutParams.width = SizeUtils.dp2px(48);
        // Height copies the converted width, so the bubble is square.
        layoutParams.height = layoutParams.width;
        layoutParams.y = 300;

        floatingView = new TextView(this);
        floatingView.setText("通话中");
        floatingView.setTextColor(Color.WHITE);
        floatingView.setTextSize(12);
        floatingView.setGravity(Gravity.CENTER);
        floatingView.setBackgroundResource(R.drawable.bg_floating_call);
        floatingView.setOnClickListener(v -> {
            // 回到通话界面
            Intent intent = new Intent(this, CallActivity.class);
            // A service context needs NEW_TASK to start an activity; REORDER_TO_FRONT brings an
            // existing CallActivity forward instead of creating another.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
        });

        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_SHOW_FLOATING);
        filter.addAction(ACTION_DISMISS_FLOATING);
        // Local broadcasts stay inside the app's own process, so only this app's code can show or
        // hide the bubble.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);

        // Starting the service is itself the first show request; without overlay permission
        // nothing appears, and a later show broadcast tries again.
        showFloating();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering before the removal keeps a late broadcast from adding the view back once
        // it is gone.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        dismissFloating();
        isStart = false;
    }

    private void showFloating() {
        if (isShowing) {
            return;
        }
        // Without overlay permission on API 23 and up, addView would be refused, so the call is
        // skipped and isShowing stays false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            return;
        }
        windowManager.addView(floatingView, layoutParams);
        isShowing = true;
    }

    private void dismissFloating() {
        if (!isShowing) {
            return;
        }
        windowManager.removeView(floatingView);
        isShowing = false;
    }
}
