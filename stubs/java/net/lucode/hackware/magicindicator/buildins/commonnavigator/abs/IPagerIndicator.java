// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served here): only the
// members this app calls (PassFragment, MonitorActivity, view.MyColorTransitionPagerTitleView),
// written from its callers.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

/** 标题下的指示器；实现它的必须是 View */
public interface IPagerIndicator {
    /** 导航条建好标题后交给指示器，指示器按它们的位置画 */
    void onTitleViewsProvide(List<View> titleViews);

    /**
     * In the library, indicators get PositionData through onPositionDataProvide, not title views.
     */
    void onPageSelected(int position);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
