// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served here): only the
// members this app calls (PassFragment, MonitorActivity, view.MyColorTransitionPagerTitleView),
// written from its callers.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** 一个标题；实现它的必须是 View */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** 离开选中，leavePercent 从 0 到 1 */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** 进入选中，enterPercent 从 0 到 1 */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
