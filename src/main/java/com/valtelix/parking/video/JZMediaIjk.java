// Plain stand-in for the ijkplayer engine of JZVD: the player is a device here. It takes the stream
// URL and leads the Jzvd through its states (preparing -> prepared -> playing) on the main thread;
// nothing is decoded, so it needs no surface.
package com.valtelix.parking.video;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.Jzvd;

/**
 * 监控视频播放引擎（RTMP）
 */
public class JZMediaIjk extends JZMediaInterface {

    /**
     * playing is true between start and pause or release, and it decides whether the position
     * keeps advancing.
     */
    private boolean playing = false;
    /**
     * position is the position in ms frozen at the last pause or seek; startTime is the
     * elapsed-realtime mark from which time is added while playing.
     */
    private long position = 0;
    private long startTime = 0;

    public JZMediaIjk(Jzvd jzvd) {
        super(jzvd);
        // Every Jzvd callback is posted to the main looper, so state changes reach the view on the
        // UI thread whatever thread built the engine.
        handler = new Handler(Looper.getMainLooper());
        // Jzvd 在 startVideo 里创建引擎后进入 preparing，随后开始准备
        handler.post(this::prepare);
    }

    @Override
    public void prepare() {
        // Stops early when Jzvd has already switched to another engine or been released, so a
        // stale engine never drives the view.
        if (!isCurrent()) {
            return;
        }
        // A missing data source and a blank URL are treated alike: both report MEDIA_ERROR_UNKNOWN
        // instead of preparing.
        Object url = jzvd.jzDataSource == null ? null : jzvd.jzDataSource.getCurrentUrl();
        if (url == null || url.toString().trim().isEmpty()) {
            // The result is posted rather than called directly, and isCurrent is checked again
            // because the engine may be replaced before the task runs.
            handler.post(() -> {
                if (isCurrent()) jzvd.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            });
            return;
        }
        handler.post(() -> {
            if (isCurrent()) jzvd.onPrepared();
        });
    }

    @Override
    public void start() {
        // Only a start from the stopped state sets the clock mark, so repeated starts do not reset
        // the running position.
        if (!playing) {
            playing = true;
            startTime = SystemClock.elapsedRealtime();
        }
        handler.post(() -> {
            // 首帧：Jzvd 据此进入播放状态
            if (isCurrent()) jzvd.onInfo(MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        });
    }

    @Override
    public void pause() {
        // Freezes the running position, so getCurrentPosition stays fixed until the next start.
        position = getCurrentPosition();
        playing = false;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void seekTo(long time) {
        // Resetting the mark makes playback count on from the new position; if the engine is
        // paused, start sets the mark again anyway.
        position = time;
        startTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void release() {
        playing = false;
        // Dropping every pending task keeps a queued prepared, error or first-frame callback from
        // reaching Jzvd after release.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public long getCurrentPosition() {
        // Example: paused at 5000 ms, started again, then read 1200 ms later, the position is 5000
        // + 1200 = 6200.
        if (playing) {
            return position + SystemClock.elapsedRealtime() - startTime;
        }
        return position;
    }

    /**
     * 直播流没有时长
     */
    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
    }

    @Override
    public void setSpeed(float speed) {
    }

    @Override
    public void setSurface(Surface surface) {
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true tells the TextureView to free the texture itself; setSurface keeps
        // nothing, so nothing here still uses it.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    /**
     * 引擎被替换或释放后不再回调
     */
    private boolean isCurrent() {
        // A null jzvd also counts as not current.
        return jzvd != null && jzvd.mediaInterface == this;
    }
}
