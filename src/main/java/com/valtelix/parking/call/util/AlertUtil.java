/*
 * Plays a raw ringtone resource on loop through one MediaPlayer held by a lazily created shared
 * instance, and stops and frees it on demand. playAlert always releases any earlier player before
 * creating a new one, so the instance holds at most one player at a time.
 */
package com.valtelix.parking.call.util;

import android.media.MediaPlayer;
import android.os.PowerManager;

import com.blankj.utilcode.util.Utils;
import com.valtelix.parking.R;
import com.valtelix.parking.util.HaoLog;

public class AlertUtil {

    private static AlertUtil mInstance;
    /**
     * Null before the first playAlert and again after releaseAlert, which is what lets
     * releaseAlert run more than once harmlessly.
     */
    MediaPlayer  mediaPlayer;

    public static AlertUtil getInstance(){
        if (mInstance == null){
            synchronized (AlertUtil.class){
                if (mInstance == null){
                    mInstance = new AlertUtil();
                    return mInstance;
                }
            }
        }
        return mInstance;
    }

    /**
     * 循环播放来电铃声
     */
    public void playAlert(){
        HaoLog.e("播放响铃");
        // Releasing first keeps a second playAlert from leaving the old looping player running
        // with no reference left to stop it.
        if (mediaPlayer != null) releaseAlert();
        mediaPlayer = MediaPlayer.create(Utils.getApp(), R.raw.alert_call);
        // A partial wake lock keeps the CPU awake so the loop continues with the screen off; this
        // needs the WAKE_LOCK permission.
        mediaPlayer.setWakeMode(Utils.getApp(), PowerManager.PARTIAL_WAKE_LOCK);
        mediaPlayer.setLooping(true);
        mediaPlayer.start();
    }

    /**
     * 释放
     */
    public void releaseAlert(){
        if (mediaPlayer != null){
            if (mediaPlayer.isPlaying()){
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            // Clearing the field turns a repeat call into a no-op instead of calling methods on a
            // released player.
            mediaPlayer = null;
        }
    }

}
