// Stand-in for Android-PickerView's WheelView module (not served here): told when the user scrolls a
// wheel to another item.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
