// Plain stand-in for the native plate recognizer (a native library that is not served here):
// no library is loaded and nothing is recognised.
package com.valtelix.parking;

import java.util.concurrent.atomic.AtomicLong;

/**
 * 车牌识别器
 */
public class PlateRecognition {

    /**
     * Starts at zero, so the first handle returned is 1; the atomic counter keeps handles distinct
     * even across threads.
     */
    private static final AtomicLong handles = new AtomicLong();

    /**
     * 初始化识别器，返回句柄（模型文件不读取）
     */
    public static long InitPlateRecognizer(String casacde_detection,
                                           String finemapping_prototxt, String finemapping_caffemodel,
                                           String segmentation_prototxt, String segmentation_caffemodel,
                                           String charRecognization_proto, String charRecognization_caffemodel,
                                           String segmentationfree_proto, String segmentationfree_caffemodel) {
        // None of the nine paths is read; each call only yields the next counter value.
        return handles.incrementAndGet();
    }

    /**
     * 识别一帧（OpenCV Mat 地址），返回 null 表示未识别到车牌
     */
    public static PlateInfo PlateInfoRecognization(long matAddr, long object) {
        // Every frame yields null, whatever matAddr and object hold, and callers read null as no
        // plate found.
        return null;
    }
}
