/*
 * Shows a vertical list of monitor rows, each with a video player pointed at the row's camera URL,
 * a title, an online or offline icon, two command buttons and a two-tab indicator. onCreate builds
 * the list, registers an observer on the view model's monitor list, then asks the view model to
 * load. Each list the observer receives replaces the rows. Within a row, choosing a tab moves the
 * indicator and resets that row's player.
 */
package com.valtelix.parking.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JzvdStd;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valtelix.parking.R;
import com.valtelix.parking.bean.MonitorBean;
import com.valtelix.parking.databinding.ActivityMonitorBinding;
import com.valtelix.parking.video.JZMediaIjk;
import com.valtelix.parking.view.MyColorTransitionPagerTitleView;
import com.valtelix.parking.viewmodel.MonitorViewModel;

import java.util.ArrayList;
import java.util.List;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.jetbrains.annotations.NotNull;

@Deprecated
public class MonitorActivity extends BaseActivity<ActivityMonitorBinding> {
    /**
     * Starts empty and is handed to the adapter as its first backing list; rows arrive later
     * through the observer's setList call.
     */
    private List<MonitorBean> monitorBeanList = new ArrayList<>();
    private MonitorAdapter monitorAdapter;
    private MonitorViewModel model;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before initViewModel, because the observer registered there writes
        // into monitorAdapter; the load in initData comes last so the observer is already in place
        // when results are posted.
        initView();
        initEvent();
        initViewModel();
        initData();
    }

    private void initData() {
        model.loadMonitors("");
    }

    private void initViewModel() {
        // A ViewModelProvider scoped to this activity returns the same MonitorViewModel across
        // configuration changes, so the loaded monitors outlive a rotation.
        model = new ViewModelProvider(this).get(MonitorViewModel.class);
        model.getMonitors().observe(this, new Observer<List<MonitorBean>>() {
            @Override
            public void onChanged(List<MonitorBean> monitorBeans) {
                // A null emission is ignored. A non-null list replaces the rows, so a list that is
                // delivered again, as after a screen turn, is not added twice.
                if (monitorBeans != null) {
                    monitorAdapter.setList(monitorBeans);
                }
            }
        });
    }

    private void initView() {
        monitorAdapter = new MonitorAdapter(monitorBeanList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.monitorRecycler.setLayoutManager(linearLayoutManager);
        binding.monitorRecycler.setAdapter(monitorAdapter);
        // Adds an elastic bounce when the list is dragged past its top or bottom edge.
        OverScrollDecoratorHelper.setUpOverScroll(binding.monitorRecycler, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);
    }

    private void initEvent() {

    }

    /**
     * Binds one MonitorBean to each item_monitor row; since rows are recycled between beans, every
     * bind sets the player source, tab navigator and click handlers again.
     */
    public class MonitorAdapter extends BaseQuickAdapter<MonitorBean, BaseViewHolder> {
        /**
         * Tab titles shared by every row's navigator; its two entries fix the tab count and the
         * valid index range 0..1 passed to showSelect.
         */
        public ArrayList<String> mDataList;

        public MonitorAdapter(List<MonitorBean> data) {
            super(R.layout.item_monitor, data);
            mDataList = new ArrayList<>();
            mDataList.add("相机");
            mDataList.add("监控");
        }

        @Override
        protected void convert(@NotNull BaseViewHolder viewHolder, MonitorBean monitorBean) {
            JzvdStd monitorVideo = viewHolder.getView(R.id.monitor_video);
            MagicIndicator magicIndicator = viewHolder.getView(R.id.monitor_magic_indicator);
            // The row's player is pointed at this bean's camera URL with an empty title and the
            // IJK-based media engine, in normal rather than full-screen mode.
            monitorVideo.setUp(monitorBean.getCameraURL(), "", JzvdStd.SCREEN_NORMAL, JZMediaIjk.class);

            // A grey poster is shown until playback starts.
            monitorVideo.posterImageView.setImageResource(R.drawable.bg_grey);
            // The bean's selected index picks the tab; a tab click does not write back to the
            // bean, so a row rebound after scrolling shows getIsSelected() again.
            showSelect(viewHolder, magicIndicator, monitorBean.getIsSelected());
            initMagic(viewHolder, monitorBean, magicIndicator, monitorBean.getIsSelected());
            // Online beans get the online icon, all others the offline one.
            viewHolder.setText(R.id.monitor_title_name, monitorBean.getPassName())
                    .setImageResource(R.id.monitor_line_status, monitorBean.isOnline() ? R.drawable.online : R.drawable.offline);
            viewHolder.getView(R.id.monitor_cmd_down).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.showLong("落杆");
                }
            });
            viewHolder.getView(R.id.monitor_cmd_up).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.showLong("抬杆");
                }
            });
        }

        //显示模式
        private void showSelect(BaseViewHolder viewHolder, MagicIndicator magicIndicator, int index) {
            // Selecting the page and then reporting a scroll with zero offset moves the title
            // colours and the line indicator fully onto the tab at index.
            magicIndicator.onPageSelected(index);
            magicIndicator.onPageScrolled(index, 0, 0);
            JzvdStd monitorVideo = viewHolder.getView(R.id.monitor_video);
            // Any playback in this row's player is stopped and cleared on each tab change.
            monitorVideo.reset();
        }

        //选择模式
        private void initMagic(BaseViewHolder viewHolder, MonitorBean monitorBean, MagicIndicator magicIndicator, int index) {
            // A fresh navigator and adapter are built on each bind, capturing this row's
            // viewHolder and magicIndicator, so a tab click acts on the row it was bound with.
            CommonNavigator commonNavigator = new CommonNavigator(MonitorActivity.this);
            commonNavigator.setSmoothScroll(true);
            // Follow-touch is off, so the indicator moves only on selection calls and not while a
            // finger drags.
            commonNavigator.setFollowTouch(false);
            commonNavigator.onPageSelected(index);
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    return mDataList == null ? 0 : mDataList.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, int index) {
                    MyColorTransitionPagerTitleView colorTransitionPagerTitleView = new MyColorTransitionPagerTitleView(context);
                    colorTransitionPagerTitleView.setText(mDataList.get(index));
                    colorTransitionPagerTitleView.setNormalColor(Color.BLACK);
                    colorTransitionPagerTitleView.setSelectedColor(ColorUtils.getColor(R.color.blue));
                    colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A click passes the tab's own index, 0 or 1, to showSelect, which
                            // highlights that tab and resets the player.
                            showSelect(viewHolder, magicIndicator, index);
                        }
                    });
                    return colorTransitionPagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    // The underline matches the title text width, is offset by 8 dp, has 2 dp
                    // rounded ends and uses the same blue as a selected title.
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                    indicator.setXOffset(SizeUtils.dp2px(8));
                    indicator.setRoundRadius(SizeUtils.dp2px(2));
                    indicator.setColors(ColorUtils.getColor(R.color.blue));
                    return indicator;
                }
            });
            // Setting the navigator attaches it to this row's indicator and replaces the one left
            // from the row's previous bind.
            magicIndicator.setNavigator(commonNavigator);
        }
    }
}
