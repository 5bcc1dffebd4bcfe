// Stand-in for DialogFactory's VerifyDialog (com.haohaohu:DialogFactory, not served here): only the
// members this app calls, written from its caller (RecognitionActivity). A dialog built in code: a
// message and one OK button that calls the listener, then closes the dialog.
package com.haohaohu.dialogfactory;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class VerifyDialog extends Dialog {

    public interface OnButtonListener {
        void onOK();
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    private VerifyDialog(Builder builder) {
        super(builder.context);
        float density = builder.context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);
        LinearLayout root = new LinearLayout(builder.context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(10 * density);
        root.setBackground(bg);
        if (builder.height > 0) {
            root.setMinimumHeight(builder.height);
        }

        TextView text = new TextView(builder.context);
        text.setText(builder.text);
        text.setTextColor(Color.BLACK);
        text.setTextSize(16);
        text.setGravity(Gravity.CENTER);
        text.setPadding(pad, pad, pad, pad);
        root.addView(text, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        View line = new View(builder.context);
        line.setBackgroundColor(Color.LTGRAY);
        root.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

        TextView ok = new TextView(builder.context);
        ok.setText("确定");
        ok.setTextColor(Color.rgb(0x33, 0x7a, 0xff));
        ok.setTextSize(16);
        ok.setGravity(Gravity.CENTER);
        root.addView(ok, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (48 * density)));

        final OnButtonListener listener = builder.listener;
        ok.setOnClickListener(v -> {
            if (listener != null) listener.onOK();
            dismiss();
        });
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(root);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new GradientDrawable());
        }
    }

    public static class Builder {
        private final Context context;
        private String text = "";
        private int height;
        private OnButtonListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        /** 对话框的最小高度（像素） */
        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setOnButtonListener(OnButtonListener listener) {
            this.listener = listener;
            return this;
        }

        public VerifyDialog build() {
            return new VerifyDialog(this);
        }
    }
}
