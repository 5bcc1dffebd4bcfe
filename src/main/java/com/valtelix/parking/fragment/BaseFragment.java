/*
 * Base for fragments that own a view binding. The subclass's type argument picks the binding
 * class, and that class's static inflate is called by reflection to build the view. The result is
 * kept in binding for subclasses to use. Each resume and pause is also reported to the Umeng
 * analytics agent.
 */
package com.valtelix.parking.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.Utils;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class BaseFragment<T extends ViewBinding> extends Fragment {
    protected T binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //1.获取actual type parameter
        Type type = getClass().getGenericSuperclass();
        // Works only when the runtime class extends BaseFragment directly with a concrete type
        // argument; for example, H5Fragment yields FragmentH5Binding. A subclass of a subclass
        // fails this cast.
        Class<?>aClass = (Class<?>)((ParameterizedType)type).getActualTypeArguments()[0];

        //2.通过反射 调用
        try {
            //获取方法对象
            Method method = aClass.getDeclaredMethod("inflate", LayoutInflater.class, ViewGroup.class,
                    boolean.class);
            //调用inflate方法
            binding = (T)method.invoke(null, getLayoutInflater(), container, false);
        }catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            // On any of these failures binding stays null, so the getRoot call below throws.
            e.printStackTrace();
        }
        //3.返回 binding.getRoot
        return binding.getRoot();

    }
    @Override
    public void onResume() {
        super.onResume();
        /**
         * 在fragment中手动调用该方法
         */
        MobclickAgent.onResume(Utils.getApp());
    }
    @Override
    public void onPause() {
        super.onPause();
        /**
         * 在fragment中手动调用该方法
         */
        MobclickAgent.onPause(Utils.getApp());
    }
}
