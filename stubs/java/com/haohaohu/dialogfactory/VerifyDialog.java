// Stand-in for DialogFactory's VerifyDialog (com.haohaohu:DialogFactory, not served here): only the
// members this app calls, written from its caller (RecognitionActivity). A dialog built in code: a
// message and one OK button that calls the listener, then closes the dialog.
package com.haohaohu.dialogfactory;

import android.app.Dialog;
import android.content.Context;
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
        LinearLayout root = IOSDialog.messageBox(builder.context, builder.text, builder.height);
        TextView ok = IOSDialog.button(builder.context, "确定", IOSDialog.OK_COLOR);
        root.addView(ok, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, IOSDialog.dp(builder.context, 48)));

        final OnButtonListener listener = builder.listener;
        ok.setOnClickListener(v -> {
            if (listener != null) listener.onOK();
            dismiss();
        });
        IOSDialog.setContent(this, root);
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
