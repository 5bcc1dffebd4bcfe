// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served here): only the
// members this app calls, written from its callers.
// The picker's layout (the app's own, given to setLayoutRes) is shown in a dialog at the bottom.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.bigkoo.pickerview.listener.CustomListener;
import com.contrarywind.view.WheelView;

public abstract class BasePickerView {
    protected final Context context;
    protected final View contentView;
    private Dialog dialog;

    protected BasePickerView(Context context, int layoutRes, CustomListener customListener) {
        this.context = context;
        this.contentView = LayoutInflater.from(context).inflate(layoutRes, null);
        if (customListener != null) {
            customListener.customLayout(contentView);
        }
    }

    /** 按 id 名找布局里的滚轮（布局属于应用，id 在应用的包里） */
    protected WheelView findWheel(String idName) {
        int id = context.getResources().getIdentifier(idName, "id", context.getPackageName());
        return id == 0 ? null : contentView.findViewById(id);
    }

    public void show() {
        if (dialog == null) {
            // Always a Dialog here, with no enter or exit animation; the library by default adds
            // the picker to the activity's decor view and animates it in.
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(contentView);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
