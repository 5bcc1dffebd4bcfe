/*
 * Shows a pull-to-refresh list of monitor cards filled from MonitorViewModel.getMonitors(), where
 * each card can play video, raise or lower a gate, open the edit screen or be deleted.
 * onCreateView builds the adapter and click handlers before it attaches the ViewModel observer.
 * initData runs after that, on every onStart, so the adapter and model already exist when it is
 * called. The needLoad and needLoadRefresh flags are shared state: EventBus messages,
 * pull-to-refresh, the retry view and a successful delete set them, and initData reads them to
 * decide whether to reload and how.
 */
package com.valtelix.parking.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.haohaohu.dialogfactory.IOSDialog;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.valtelix.parking.R;
import com.valtelix.parking.activity.PassEditActivity;
import com.valtelix.parking.bean.MonitorBean;
import com.valtelix.parking.bean.http.PassQueryResult;
import com.valtelix.parking.bean.message.MsgNeedLoadPass;
import com.valtelix.parking.bean.message.MsgNeedLoadPassRefresh;
import com.valtelix.parking.databinding.FragmentPassBinding;
import com.valtelix.parking.network.HttpYunApi;
import com.valtelix.parking.util.HaoLog;
import com.valtelix.parking.view.MyColorTransitionPagerTitleView;
import com.valtelix.parking.view.MyJzvdStd;
import com.valtelix.parking.view.ProgressWhiteDialog;
import com.valtelix.parking.viewmodel.MonitorViewModel;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class PassFragment extends BaseFragment<FragmentPassBinding> {
    private MonitorAdapter monitorAdapter;
    /**
     * Set at creation so the first onStart loads; initData clears it when it starts a load, and
     * other handlers set it again to force the next load.
     */
    boolean needLoad = true;//是否需要加载
    /**
     * When set, the next initData shows the refresh animation from the top instead of reloading
     * quietly behind the spinner.
     */
    private boolean needLoadRefresh = false;//是否需要加载-自动刷新
    private MonitorViewModel model;

    /**
     * The registration stays in place until onDestroy, so messages that arrive while the fragment
     * is stopped only set flags; the reload happens at the next onStart.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MsgNeedLoadPass msg) {
        needLoad = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MsgNeedLoadPassRefresh msg) {
        needLoad = true;
        needLoadRefresh = true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base class inflates the binding here; the init calls below need binding to be set,
        // so they must follow this line.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initView();
        initEvent();
        initViewModel();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        initData();
        // onStart runs every time the fragment becomes visible, so the check prevents a second
        // registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);//加入订阅者
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        BarUtils.setNavBarColor(getActivity(), ColorUtils.getColor(R.color.white));
        BarUtils.setNavBarLightMode(getActivity(), false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register call in onStart; it runs once, when the fragment is destroyed,
        // not on every onStop.
        EventBus.getDefault().unregister(this);
    }

    private void initViewModel() {
        //自动填充-更新View
        model = new ViewModelProvider(this).get(MonitorViewModel.class);
        // Uses the view lifecycle, so the observer is removed when the view is destroyed and
        // cannot touch a stale binding.
        model.getMonitors().observe(getViewLifecycleOwner(), data -> {
            // Stops the pull-to-refresh animation on success and on failure, whichever started the
            // load.
            binding.monitorRecyclerLayout.finishRefresh();
            if (data != null) {
                monitorAdapter.setList(data);
                // Code 0 sets the plain empty view, which the adapter shows only when the new list
                // has no items.
                showLoading(0);
            } else {
                // A null result clears the list, so the error or no-network view from code -1 is
                // what the user sees.
                monitorAdapter.setList(new ArrayList<>());
                showLoading(-1);
            }
        });
    }

    /**
     * Picks one of three paths: a pending auto-refresh, a load behind the spinner, or nothing. For
     * example, after MsgNeedLoadPassRefresh both flags are true. This call clears needLoadRefresh
     * and calls autoRefresh. The refresh listener then sets needLoad and calls initData again,
     * which now takes the else branch and loads.
     */
    final void initData() {
        if (needLoadRefresh) {
            needLoadRefresh = false;
            // Scrolls to the top first so the refresh header triggered by autoRefresh can be seen.
            binding.monitorRecycler.scrollToPosition(0);
            binding.monitorRecyclerLayout.autoRefresh();
        } else {
            // Reloads when needLoad is set or when the adapter's mDataList, its tab-title list, is
            // empty.
            if (CollectionUtils.isEmpty(monitorAdapter.mDataList) || needLoad) {
                needLoad = false;

                // Shows the spinner as the empty view before the request starts; the observer
                // replaces it when data or null arrives.
                showLoading(1);
                //耗时操作
                model.loadMonitors("");
            }
        }
    }

    private void initView() {
        binding.monitorRecyclerLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Forces the load branch in initData, because needLoad may already be false after
                // an earlier load.
                needLoad = true;
                initData();
            }
        });
        //设置适配器
        monitorAdapter = new MonitorAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(Utils.getApp());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.monitorRecycler.setLayoutManager(linearLayoutManager);
        binding.monitorRecycler.setAdapter(monitorAdapter);
    }

    private void initEvent() {
        binding.titleAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Opens PassEditActivity with type 2 and no data extra; the more button on each
                // card uses type 0 with a record.
                bundle.putInt("type", 2);
                ActivityUtils.startActivity(bundle, PassEditActivity.class);
            }
        });
    }

    /**
     * Sets the adapter's empty view by code: 1 gives the spinner, -1 gives the error view (or the
     * no-network view when offline), and any other value gives the plain empty view.
     */
    public void showLoading(int code) {
        BaseQuickAdapter adapter = monitorAdapter;
        if (code == 1) {
            adapter.setEmptyView(R.layout.view_spink);
        } else if (code == -1) {
            View v;
            // Checked when the failure is shown, so the view chosen reflects the connection state
            // at that moment.
            if (NetworkUtils.isConnected()) {
                v = ViewUtils.layoutId2View(R.layout.custom_error_view);
            } else {
                v = ViewUtils.layoutId2View(R.layout.custom_no_network_view);
            }
            // Tapping the error view sets needLoad and calls initData, which retries the load with
            // the spinner.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    needLoad = true;
                    initData();
                }
            });
            adapter.setEmptyView(v);
        } else {
            adapter.setEmptyView(R.layout.custom_empty_view);
        }
        // Forces a redraw so a swapped empty view appears even when the list data did not change.
        adapter.notifyDataSetChanged();
    }

    /**
     * Each card has a video player and a two-tab indicator. A MonitorBean's isSelected value holds
     * the chosen tab index, 0 or 1, and it picks both the stream that is requested and whether an
     * offline camera may still play.
     */
    public class MonitorAdapter extends BaseQuickAdapter<MonitorBean, BaseViewHolder> {
        /**
         * Tab titles for every card's indicator; index 0 and 1 are the values stored in
         * isSelected.
         */
        public ArrayList<String> mDataList;
        /**
         * Play button of the card that last started playback; it is shown again when another card
         * starts.
         */
        public ImageView currentVideoPlay;

        public MonitorAdapter() {
            super(R.layout.item_monitor, new ArrayList<>());
            mDataList = new ArrayList<>();
            mDataList.add("车牌相机");
            mDataList.add("全景监控");
        }

        @Override
        protected void convert(@NotNull BaseViewHolder holder, MonitorBean item) {
            MyJzvdStd videoPlayer = holder.getView(R.id.monitor_video);
            MagicIndicator mi = holder.getView(R.id.monitor_magic_indicator);
            videoPlayer.posterImageView.setBackgroundResource(R.color.bg_monitor);
            holder.getView(R.id.monitor_video_play).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Playback is refused only when the camera is offline and the first tab (index
                    // 0) is selected; with tab 1 selected, it goes ahead even offline.
                    if (item.isOnline() || item.getIsSelected() != 0) {
                        // Stops every Jzvd player before the new request, so only one card plays
                        // at a time.
                        Jzvd.releaseAllVideos();
                        if (currentVideoPlay != null) {
                            currentVideoPlay.setVisibility(View.VISIBLE);
                        }
                        currentVideoPlay = holder.getView(R.id.monitor_video_play);
                        // Passes the selected tab index and this card's player and play button so
                        // the ViewModel can fetch the URL for that stream and drive these views.
                        model.getVUrlByPassId(item.getPassId(), item.getIsSelected(), item, holder.getView(R.id.monitor_video), holder.getView(R.id.monitor_video_play));
                    } else {
                        ToastUtils.showLong("相机不在线");
                    }
                }


            });
            // Runs on every bind and calls Jzvd.releaseAllVideos, so binding any card stops
            // whatever video is playing.
            showSelect(holder, mi, item.getIsSelected());
            initMagic(holder, item, mi, item.getIsSelected());
            holder
                    .setText(R.id.monitor_title_name, item.getPassName())
                    .setImageResource(R.id.monitor_line_status, item.isOnline() ? R.drawable.online : R.drawable.offline)
                    .setText(R.id.monitor_line_status_text, item.isOnline() ? "在线" : "离线")
                    .setTextColorRes(R.id.monitor_line_status_text, item.isOnline() ? R.color.green : R.color.red);
            holder.getView(R.id.monitor_header).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // A long press on the header asks for confirmation, then calls passDel for
                    // this card's pass id.
                    IOSDialog.newBuilder(getActivity())
                            .setText("是否删除当前通道？")
                            .setOkText("确定")
                            .setCancelText("取消")
                            .setHeight(300)
                            .setOnButtonListener(new IOSDialog.OnButtonListener() {//添加按钮监听器
                                @Override
                                public void onOK() {
                                    HttpYunApi.passDel(item.getPassId()).subscribe(result -> {
                                        // A null response shows the http_null message; a 401 code
                                        // shows nothing, and any other failing code shows the
                                        // server's message.
                                        if (result == null) {
                                            ToastUtils.showLong(Utils.getApp().getResources().getString(R.string.http_null));
                                        } else {
                                            if (result.getCode() == HttpYunApi.HTTP_SUCCESS) {
                                                // Set before initData runs so the reload takes the
                                                // load branch and the deleted card disappears.
                                                needLoad = true;
                                                ToastUtils.showLong("删除成功");
                                                // initData touches views and the adapter, so it is
                                                // posted to the main thread.
                                                ViewUtils.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        initData();
                                                    }
                                                });
                                            } else if (result.getCode() != HttpYunApi.HTTP_ERROR_401) {
                                                ToastUtils.showLong(result.getMessage());
                                            }
                                        }
                                    }, e -> {
                                        ToastUtils.showLong(Utils.getApp().getResources().getString(R.string.server_null));
                                        HaoLog.ew("passDel:" + e.toString());
                                    });
                                }

                                @Override
                                public void onCancel() {

                                }
                            })
                            .build()
                            .show();
                    // Returns true to consume the long press.
                    return true;
                }
            });
            holder.getView(R.id.monitor_cmd_down).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is created for each tap and captured by both callbacks, which
                    // each post its dismissal to the main thread.
                    ProgressWhiteDialog mProgressDialog = ProgressWhiteDialog.newBuilder(getActivity()).build();
                    mProgressDialog.show();
                    HttpYunApi.closeGate(item.getPassId()).subscribe(result -> {
                        ViewUtils.runOnUiThread(() -> {
                            if (mProgressDialog != null) {
                                mProgressDialog.dismiss();
                            }
                        });
                        if (result == null) {
                            ToastUtils.showLong(Utils.getApp().getResources().getString(R.string.http_null));
                        } else {
                            if (result.getCode() == HttpYunApi.HTTP_SUCCESS) {
                                // On a success code, the boolean data tells whether the gate
                                // actually went down; the two toasts show each outcome.
                                if (result.getData()) {
                                    ToastUtils.showLong("落杆成功");
                                } else {
                                    ToastUtils.showLong("落杆失败");
                                }
                            } else if (result.getCode() != HttpYunApi.HTTP_ERROR_401) {
                                ToastUtils.showLong(result.getMessage());
                            }
                        }
                    }, e -> {
                        ViewUtils.runOnUiThread(() -> {
                            if (mProgressDialog != null) {
                                mProgressDialog.dismiss();
                            }
                        });
                        HaoLog.ew("openGate:" + e.toString());
                        ToastUtils.showLong(Utils.getApp().getResources().getString(R.string.server_null));
                    });
                }
            });
            holder.getView(R.id.monitor_cmd_up).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same flow as the lower button, but calls openGate and reports raise success
                    // or failure.
                    ProgressWhiteDialog mProgressDialog = ProgressWhiteDialog.newBuilder(getActivity()).build();
                    mProgressDialog.show();
                    HttpYunApi.openGate(item.getPassId()).subscribe(result -> {
                        ViewUtils.runOnUiThread(() -> {
                            if (mProgressDialog != null) {
                                mProgressDialog.dismiss();
                            }
                        });
                        if (result == null) {
                            ToastUtils.showLong(Utils.getApp().getResources().getString(R.string.http_null));
                        } else {
                            if (result.getCode() == HttpYunApi.HTTP_SUCCESS) {
                                if (result.getData()) {
                                    ToastUtils.showLong("抬杆成功");
                                } else {
                                    ToastUtils.showLong("抬杆失败");
                                }
                            } else if (result.getCode() != HttpYunApi.HTTP_ERROR_401) {
                                ToastUtils.showLong(result.getMessage());
                            }
                        }
                    }, e -> {
                        ViewUtils.runOnUiThread(() -> {
                            if (mProgressDialog != null) {
                                mProgressDialog.dismiss();
                            }
                        });
                        HaoLog.ew("openGate:" + e.toString());
                        ToastUtils.showLong(Utils.getApp().getResources().getString(R.string.server_null));
                    });
                }
            });
            holder.getView(R.id.monitor_cmd_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The more button looks up the raw record for this pass id in the ViewModel;
                    // if none is found, it shows a toast and opens nothing.
                    PassQueryResult.DataDTO.RecordsDTO recordsDTO = model.getRecordsDTO(item.getPassId());
                    if (recordsDTO == null) {
                        ToastUtils.showLong("请检查平台数据");
                    } else {
                        Bundle bundle = new Bundle();
                        // The record is passed as JSON under "data" with type 0, which
                        // PassEditActivity reads.
                        bundle.putString("data", GsonUtils.toJson(recordsDTO));
                        bundle.putInt("type", 0);
                        ActivityUtils.startActivity(bundle, PassEditActivity.class);
                    }
                }
            });
        }

        /**
         * Moves the indicator to the index with no scroll offset, stops all players, and shows the
         * poster and play button again so this card is back in its idle state.
         */
        private void showSelect(@NotNull BaseViewHolder holder, @NotNull MagicIndicator mi, int index) {
            mi.onPageSelected(index);
            mi.onPageScrolled(index, 0, 0);

            Jzvd.releaseAllVideos();
            MyJzvdStd videoPlayer = holder.getView(R.id.monitor_video);
            videoPlayer.posterImageView.setVisibility(View.VISIBLE);
            holder.getView(R.id.monitor_video_play).setVisibility(View.VISIBLE);
        }

        private void initMagic(@NotNull BaseViewHolder holder, MonitorBean item, MagicIndicator mi, int select) {
            // A new navigator is built on each bind, so indicator state does not carry over
            // between the items that share a recycled view.
            CommonNavigator navigator = new CommonNavigator(Utils.getApp());
            navigator.setSmoothScroll(true);//设置是否平滑过渡。
            navigator.setFollowTouch(false);//设置手指划过时不会有联动
            navigator.onPageSelected(select);
            // Saves the index on the item as well, so the choice is kept after the view is
            // recycled.
            item.setIsSelected(select);
            //创建适配器
            CommonNavigatorAdapter adapter = new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    //设置要呈现多少条栏目
                    return mDataList == null ? 0 : mDataList.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    //创建一个VIewpagerTitleView
                    MyColorTransitionPagerTitleView titleView = new MyColorTransitionPagerTitleView(context);
                    //设置标题
                    titleView.setText(mDataList.get(index));
                    //设置字体颜色和大小
                    titleView.setNormalColor(Color.BLACK);
                    titleView.setTextSize(16);
                    titleView.setSelectedColor(ColorUtils.getColor(R.color.blue));
                    //设置点击事件
                    titleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //点击VIewPagerTitleView回调到这里
                            item.setIsSelected(index);
                            showSelect(holder, mi, index);
                        }
                    });
                    return titleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    // The line spans the title text width, with an 8dp inset and 2dp rounded
                    // corners, in the same blue as the selected title.
                    indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                    indicator.setXOffset(SizeUtils.dp2px(8f));
                    indicator.setRoundRadius(SizeUtils.dp2px(2f));
                    indicator.setColors(ColorUtils.getColor(R.color.blue));
                    return indicator;
                }
            };
            //给CommonNavigator绑定适配器
            navigator.setAdapter(adapter);
            //把commonNavigator设置给MagicIndicater
            mi.setNavigator(navigator);
        }

    }
}
