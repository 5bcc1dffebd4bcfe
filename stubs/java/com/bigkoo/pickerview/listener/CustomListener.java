// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served here): only the
// members this app calls, written from its callers.
package com.bigkoo.pickerview.listener;

import android.view.View;

/** 收到 setLayoutRes 的布局，由调用方绑定自己的按钮 */
public interface CustomListener {
    void customLayout(View v);
}
