/*
 * Looks up a color resource id in the application's resources and returns its color value.
 */
package com.valtelix.parking.util;

import com.blankj.utilcode.util.Utils;

public class ResUtils {
    public static int getColor(int colorId) {
        return Utils.getApp().getResources().getColor(colorId);  // 此方法已经过时，使用它的另一个同名方法代替。
    }
}
