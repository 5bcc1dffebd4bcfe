/*
 * Shows a loading dialog whose icon spins. Showing it starts an endless one-second rotation, and
 * dismissing it stops the rotation before the window closes. Touches outside do not close it, and
 * the Builder only carries the context.
 */
package com.valtelix.parking.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.valtelix.parking.databinding.DialogWhiteProgressBinding;

/**
 * 白色加载框（布局 dialog_white_progress，图标旋转）
 */
public class ProgressWhiteDialog extends Dialog {

    private final DialogWhiteProgressBinding binding;

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    private ProgressWhiteDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DialogWhiteProgressBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Touches outside are ignored, but the back key can still cancel the dialog, and cancel
        // goes through dismiss.
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void show() {
        super.show();
        // The rotation pivots on the icon's own centre, at 0.5 of its width and 0.5 of its height.
        RotateAnimation rotate = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        // A linear interpolator keeps the speed even, so the loop shows no pause at the end of
        // each turn.
        rotate.setInterpolator(new LinearInterpolator());
        binding.dialogProgressLoading.startAnimation(rotate);
    }

    @Override
    public void dismiss() {
        // Clearing the animation first stops the infinite rotation from running on after the
        // window is gone.
        binding.dialogProgressLoading.clearAnimation();
        super.dismiss();
    }

    public static class Builder {
        private final Context context;

        private Builder(Context context) {
            this.context = context;
        }

        public ProgressWhiteDialog build() {
            return new ProgressWhiteDialog(context);
        }
    }
}
