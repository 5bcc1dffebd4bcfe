package com.valtelix.parking;

import android.graphics.Bitmap;

/**
 * Plain stand-in: the plate recognizer is a native library that is not served here.
 * 识别结果：车牌号与车牌图像
 */
public class PlateInfo {
    public String plateName;
    public Bitmap bitmap;

    public PlateInfo() {
    }

    public PlateInfo(String plateName, Bitmap bitmap) {
        this.plateName = plateName;
        this.bitmap = bitmap;
    }
}
