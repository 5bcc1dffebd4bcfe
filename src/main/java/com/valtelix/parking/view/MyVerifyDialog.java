/*
 * Builds a two-line input dialog through a Builder that carries the button texts, an optional
 * minimum height and a listener. The first line shows the cached device ID and the second takes a
 * certificate code. OK trims and caches that code, notifies the listener and dismisses; cancel
 * only notifies and dismisses.
 */
package com.valtelix.parking.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.valtelix.parking.databinding.DialogVerify1Binding;
import com.valtelix.parking.util.CacheManage;

/**
 * 证书录入框（布局 dialog_verify1）：显示本机设备ID，输入证书码；
 * 确定保存证书码（CacheManage.setAndroidVerifyCode），取消不保存。这里不生成也不校验证书。
 */
public class MyVerifyDialog extends Dialog {

    public interface OnButtonListener {
        void onOK();

        void onCancel();
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    private MyVerifyDialog(Builder builder) {
        super(builder.context);
        // requestWindowFeature has to run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogVerify1Binding binding = DialogVerify1Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (getWindow() != null) {
            // A transparent window background lets the layout draw its own background without the
            // default dialog frame around it.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // The default of zero, and any negative height, leave the layout's own height in place.
        if (builder.height > 0) {
            binding.getRoot().setMinimumHeight(builder.height);
        }

        binding.dialogTitleText.setText("设备验证");
        binding.dialogLine1Text.setText("设备ID");
        binding.dialogLine1Edit.setText(CacheManage.getAndroidId());
        binding.dialogLine1Edit.setKeyListener(null);// 设备ID只读
        binding.dialogLine2Text.setText("证书");
        binding.dialogIosOk.setText(builder.okText);
        binding.dialogIosCancel.setText(builder.cancelText);

        final OnButtonListener listener = builder.listener;
        binding.dialogIosOk.setOnClickListener(v -> {
            // The code is cached before the listener runs, so onOK can already read it back from
            // CacheManage; a blank field is cached as empty.
            CacheManage.setAndroidVerifyCode(binding.dialogLine2Edit.getText().toString().trim());
            if (listener != null) listener.onOK();
            // dismiss comes after the listener, so the listener runs while the dialog is still
            // showing.
            dismiss();
        });
        binding.dialogIosCancel.setOnClickListener(v -> {
            if (listener != null) listener.onCancel();
            dismiss();
        });
    }

    public static class Builder {
        private final Context context;
        private String okText = "确定";
        private String cancelText = "取消";
        /**
         * height stays 0 unless it is set, and the constructor reads 0 as no minimum.
         */
        private int height;
        /**
         * listener may stay null, and then both buttons only dismiss the dialog.
         */
        private OnButtonListener listener;

        /**
         * The constructor is private, so a Builder is only obtained through newBuilder.
         */
        private Builder(Context context) {
            this.context = context;
        }

        public Builder setOkText(String okText) {
            this.okText = okText;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        /**
         * 对话框的最小高度（像素）
         */
        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setOnButtonListener(OnButtonListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Each call inflates a new dialog, so one builder can produce several independent dialogs.
         */
        public MyVerifyDialog build() {
            return new MyVerifyDialog(this);
        }
    }
}
