// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served here): only the
// members this app calls (PassFragment, MonitorActivity, view.MyColorTransitionPagerTitleView),
// written from its callers.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    /** 加到 MagicIndicator 时调用 */
    void onAttachToMagicIndicator();

    void onPageSelected(int position);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
