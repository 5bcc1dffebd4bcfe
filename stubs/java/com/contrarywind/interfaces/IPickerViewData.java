// Stand-in for Android-PickerView's WheelView module (not served here): the item interface the app's
// EnumType / EnumLEDType / EnumPassType implement; a wheel shows getPickerViewText().
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
