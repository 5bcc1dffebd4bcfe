/*
 * Adds no behavior of its own. It hands the context to ColorTransitionPagerTitleView, which fades
 * the title colour between the normal and selected states.
 */
package com.valtelix.parking.view;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 车道监控的 tab 标题（车牌相机 / 全景监控）：颜色随选中渐变
 */
public class MyColorTransitionPagerTitleView extends ColorTransitionPagerTitleView {

    public MyColorTransitionPagerTitleView(Context context) {
        super(context);
    }
}
