// Stand-in for DialogFactory's ProgressDialog (com.haohaohu:DialogFactory, not served here): only
// the members this app calls, written from its callers. A spinner dialog built in code.
package com.haohaohu.dialogfactory;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.Color;
import android.view.Window;
import android.widget.ProgressBar;

public class ProgressDialog extends Dialog {

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    private ProgressDialog(Context context) {
        super(context);
        ProgressBar spinner = new ProgressBar(context);
        spinner.setIndeterminate(true);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(spinner);
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public static class Builder {
        private final Context context;

        private Builder(Context context) {
            this.context = context;
        }

        public ProgressDialog build() {
            return new ProgressDialog(context);
        }
    }
}
