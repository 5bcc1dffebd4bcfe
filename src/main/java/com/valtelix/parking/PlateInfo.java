// Plain stand-in: the plate recognizer (a native library) is not served here; this is the
// result holder it fills, written from RecognitionActivity's use.
package com.valtelix.parking;

import android.graphics.Bitmap;

/**
 * 识别结果：车牌号与车牌图像
 */
public class PlateInfo {
    /**
     * Plate text; CameraPreviews.onFrame treats null or empty as no plate found.
     */
    public String plateName;
    /**
     * Plate image, handed to the listener as its second argument.
     */
    public Bitmap bitmap;

    public PlateInfo() {
    }

    public PlateInfo(String plateName, Bitmap bitmap) {
        this.plateName = plateName;
        this.bitmap = bitmap;
    }
}
