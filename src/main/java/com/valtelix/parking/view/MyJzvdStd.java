/*
 * Extends the standard JZVD player to track one external cover image. The cover is made visible
 * again whenever the player enters its normal, error or completed state.
 */
package com.valtelix.parking.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import cn.jzvd.JzvdStd;

/**
 * 车道监控播放器：记住外部的封面/播放按钮，播放结束、出错或重置时重新显示它
 */
public class MyJzvdStd extends JzvdStd {

    private ImageView coverImage;

    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置外部封面（播放时由调用方隐藏）
     */
    public void setCoverImage(ImageView coverImage) {
        this.coverImage = coverImage;
    }

    @Override
    public void onStateNormal() {
        // The superclass handles its own state change first, and only then does the cover
        // reappear.
        super.onStateNormal();
        showCover();
    }

    @Override
    public void onStateError() {
        super.onStateError();
        showCover();
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        showCover();
    }

    private void showCover() {
        // With no cover set, the three state hooks behave exactly as in JzvdStd.
        if (coverImage != null) {
            coverImage.setVisibility(View.VISIBLE);
        }
    }
}
