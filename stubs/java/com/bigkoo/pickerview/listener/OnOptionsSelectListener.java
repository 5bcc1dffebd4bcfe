// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served here): only the
// members this app calls, written from its callers.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    /** 三列的选中位置；只有一列时后两个为 0 */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
