// Plain stand-in for the camera preview of plate recognition: the camera is a device that no
// served package replaces. An empty view; a frame handed to onFrame goes through
// RecognitionActivity.simpleRecog, and a recognised plate reaches the listener once, until reStartReg.
package com.valtelix.parking.activity.recognition;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.FrameLayout;

import com.valtelix.parking.PlateInfo;

/**
 * 车牌识别的相机预览
 */
public class CameraPreviews extends FrameLayout {

    /**
     * With no listener set, onFrame drops frames without running recognition.
     */
    private IRegResultListener regResultListener;
    /**
     * 识别到车牌后停止识别，直到 reStartReg
     */
    private volatile boolean isStop = false;

    public CameraPreviews(Context context) {
        super(context);
    }

    public void setRegResultListener(IRegResultListener listener) {
        this.regResultListener = listener;
    }

    public IRegResultListener getRegResultListener() {
        return regResultListener;
    }

    /**
     * 重新识别
     */
    public void reStartReg() {
        // This is the only place that clears isStop; call it once a delivered plate has been
        // handled, or no further plate is reported.
        isStop = false;
    }

    /**
     * 相机的一帧（传感器方向）：识别到车牌时回调车牌号、车牌图与整帧
     */
    public void onFrame(Bitmap frame) {
        if (isStop || regResultListener == null) {
            return;
        }
        PlateInfo plateInfo = RecognitionActivity.simpleRecog(frame, 10);
        if (plateInfo != null && plateInfo.plateName != null && !plateInfo.plateName.isEmpty()) {
            // The flag is set before the callback, so frames arriving on another thread during the
            // callback are already skipped, since the field is volatile.
            isStop = true;
            regResultListener.regResult(plateInfo.plateName, plateInfo.bitmap, frame);
        }
    }

    public interface IRegResultListener {
        /**
         * onFrame ignores the returned string.
         */
        String regResult(String result, Bitmap nowImage, Bitmap nowTotalImage);
    }
}
