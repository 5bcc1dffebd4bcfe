/*
 * Gives every screen the same start-up sequence. onCreate first applies the lock-screen flags if
 * isLock was set, then finds the binding class, inflates it by reflection and shows its root.
 * Last, it registers with EventBus only when a subclass declares a subscriber. onDestroy undoes
 * the registration, so a screen receives events for its whole lifetime.
 */
package com.valtelix.parking.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Activity 基类：按泛型参数反射 inflate 出 binding 并设为内容；
 * 子类有 @Subscribe 方法时，从 onCreate 到 onDestroy 注册 EventBus（在后台也能收到消息）。
 */
public class BaseActivity<T extends ViewBinding> extends AppCompatActivity {
    protected T binding;

    /**
     * 为 true 时（在 super.onCreate 之前设置）可在锁屏上显示并点亮屏幕，如来电界面
     */
    protected boolean isLock;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isLock) {
            showWhenLocked();
        }

        //1.获取actual type parameter
        Type type = getClass().getGenericSuperclass();
        // This cast needs the concrete class to extend BaseActivity with a type argument directly.
        // For example, LoginActivity extends BaseActivity<LoginBinding> yields LoginBinding.class,
        // but a subclass of that subclass gets a plain Class and fails with ClassCastException.
        Class<?> aClass = (Class<?>) ((ParameterizedType) type).getActualTypeArguments()[0];
        //2.通过反射 调用 inflate(LayoutInflater)
        try {
            // This is the generated static inflate(LayoutInflater), so invoke is called with a
            // null receiver.
            Method method = aClass.getDeclaredMethod("inflate", LayoutInflater.class);
            binding = (T) method.invoke(null, getLayoutInflater());
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            // Any reflective failure is rethrown, so the activity fails to create rather than
            // running with a null binding.
            throw new RuntimeException(e);
        }
        //3.设置内容
        setContentView(binding.getRoot());

        // EventBus throws if an object is registered twice, hence the isRegistered check.
        if (hasSubscribe() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only screens that registered in onCreate are unregistered; the rest skip this.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 锁屏显示、点亮屏幕
     */
    private void showWhenLocked() {
        // API 27 and up use the activity methods, and older releases fall back to window flags;
        // the keep-screen-on flag below applies in both cases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true);
            setTurnScreenOn(true);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * EventBus 对没有 @Subscribe 方法的类注册会抛异常，所以先检查
     */
    private boolean hasSubscribe() {
        // Scans from the runtime class up to, but not including, BaseActivity, and
        // getDeclaredMethods also finds private subscribers.
        for (Class<?> c = getClass(); c != null && c != BaseActivity.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }
}
