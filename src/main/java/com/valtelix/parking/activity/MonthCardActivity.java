/*
 * Lists car owners, each row showing a plate and a typed tag such as monthly card, stored-value or
 * free car, with a plate search and buttons to add an owner or open one in MonthCardEditActivity.
 * onCreate registers the view model observer, builds the list and search box, then sets click
 * handlers. onStart shows a spinner and asks the view model to load each time the screen becomes
 * visible, so returning from the editor refreshes the list. Each list the observer receives
 * replaces the rows, and a null list swaps in an error or no-network view that reloads when
 * tapped. The adapter's empty view serves as the loading, error and empty-result indicator, chosen
 * through showLoading.
 */
package com.valtelix.parking.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ViewUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.valtelix.parking.R;
import com.valtelix.parking.bean.MonthCardBean;
import com.valtelix.parking.bean.http.CarOwnerListResult;
import com.valtelix.parking.databinding.ActivityMonthCardBinding;
import com.valtelix.parking.util.HaoLog;
import com.valtelix.parking.util.PriceTools;
import com.valtelix.parking.util.TimeTools;
import com.valtelix.parking.view.keyboard.VehicleKeyboardHelper;
import com.valtelix.parking.viewmodel.MonthCardViewModel;

import java.util.ArrayList;
import java.util.List;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import org.jetbrains.annotations.NotNull;

public class MonthCardActivity extends BaseActivity<ActivityMonthCardBinding> {
    private MonthCardAdapter monthCardAdapter;
    private MonthCardViewModel viewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViewModel may run before initView creates the adapter because LiveData delivers to
        // an observer only once the activity is started, which is after onCreate; initEvent must
        // follow initView since it sets listeners on monthCardAdapter.
        initViewModel();
        initView();
        initEvent();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Loading here rather than in onCreate repeats the fetch on every return to this screen.
        initData();
    }

    private void initData() {
        showLoading(1);
        viewModel.load();
    }

    private void initViewModel() {
        viewModel = new ViewModelProvider(this).get(MonthCardViewModel.class);
        viewModel.getMonthCardBean().observe(this, new Observer<List<MonthCardBean>>() {
            @Override
            public void onChanged(List<MonthCardBean> monthCardBeans) {
                // Logs the received list size, or the word null when no list came.
                HaoLog.e("MonthCardActivity" + (monthCardBeans == null ? "null" : monthCardBeans.size()));
                // A null list is handled as a failed load: the rows are cleared and
                // showLoading(-1) shows a retry view; any non-null list, even an empty one, is
                // shown with the plain empty view behind it.
                if (monthCardBeans == null) {
                    showLoading(-1);
                    monthCardAdapter.setList(new ArrayList<>());
                } else {
                    showLoading(0);
                    monthCardAdapter.setList(monthCardBeans);
                }
            }
        });
    }

    /**
     * Chooses what the adapter shows while it has no rows: 1 gives a spinner, -1 a retry view
     * chosen by network state, and any other value the plain empty layout. For example,
     * showLoading(0) after an empty search result leaves custom_empty_view on screen.
     */
    public void showLoading(int emptyType) {
        if (emptyType == 1) {
            monthCardAdapter.setEmptyView(R.layout.view_spink);
        } else if (emptyType == -1) {
            View emptyView;
            // With a connection the generic error view is used, without one the no-network view;
            // both retry through initData when tapped.
            if (NetworkUtils.isConnected()) {
                emptyView = ViewUtils.layoutId2View(R.layout.custom_error_view);
            } else {
                emptyView = ViewUtils.layoutId2View(R.layout.custom_no_network_view);
            }
            emptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initData();
                }
            });
            monthCardAdapter.setEmptyView(emptyView);
        } else {
            monthCardAdapter.setEmptyView(R.layout.custom_empty_view);
        }
        // Redraws the list so the new empty view replaces the old one at once.
        monthCardAdapter.notifyDataSetChanged();
    }

    private void initView() {
        binding.titleText.setText("车主管理");
        binding.titleBack.setVisibility(View.VISIBLE);
        monthCardAdapter = new MonthCardAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(Utils.getApp());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.monthCardRecycler.setLayoutManager(linearLayoutManager);
        binding.monthCardRecycler.setAdapter(monthCardAdapter);
        // Rows are separated by a divider of size 4 in the background colour.
        binding.monthCardRecycler.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.background_color)
                .size(4)
                .build());
        // Before the first load the list starts cleared with view_empty as its empty view;
        // initData in onStart then swaps this for the spinner.
        monthCardAdapter.getData().clear();
        monthCardAdapter.setEmptyView(R.layout.view_empty);
        monthCardAdapter.notifyDataSetChanged();

        OverScrollDecoratorHelper.setUpOverScroll(binding.monthCardRecycler, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);

        binding.monthCardSearchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //收起键盘
                binding.monthCardSearchEdit.clearFocus();
                // Old results are cleared at once so the spinner empty view is visible while the
                // search waits.
                monthCardAdapter.setList(new ArrayList<>());
                showLoading(1);
                // The search runs 500 ms later on the UI thread; the plate text is read when the
                // task runs, not at click time, and stays set on viewModel.searchPlateNo
                // afterwards.
                ViewUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        viewModel.searchPlateNo = binding.monthCardSearchEdit.getText().toString();
                        viewModel.load();
                    }
                }, 500);
            }
        });
        VehicleKeyboardHelper.bind(binding.monthCardSearchEdit);
    }

    private void initEvent() {
        binding.titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.titleAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Type 0 opens the editor without a data extra; the item click below passes type 1
                // together with the tapped owner.
                bundle.putInt("type", 0);
                ActivityUtils.startActivity(bundle, MonthCardEditActivity.class);
            }
        });
        monthCardAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                MonthCardBean monthCardBean = (MonthCardBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                // The bean is serialised with Gson so the editor can rebuild it from the data
                // string.
                bundle.putString("data", GsonUtils.toJson(monthCardBean));
                bundle.putInt("type", 1);
                ActivityUtils.startActivity(bundle, MonthCardEditActivity.class);
            }
        });
    }

    /**
     * Maps itemType to a row layout: types 0, 1 and 3 share the month-card layout and type 2 uses
     * the member layout. convert fills different texts per type, and any type other than 1, 2 or 3
     * is bound blank.
     */
    public static class MonthCardAdapter extends BaseMultiItemQuickAdapter<MonthCardBean, BaseViewHolder> {

        public MonthCardAdapter() {
            super(new ArrayList<>());
            addItemType(0, R.layout.item_owner_type_month_card_info);
            addItemType(1, R.layout.item_owner_type_month_card_info);
            addItemType(2, R.layout.item_owner_type_member_info);
            addItemType(3, R.layout.item_owner_type_month_card_info);
        }

        @Override
        protected void convert(@NonNull @NotNull BaseViewHolder viewHolder, MonthCardBean monthCardBean) {
            if (monthCardBean.getItemType() == 1) {
                CarOwnerListResult.DataDTO.RecordsDTO carOwner = monthCardBean.getCarOwner();
                String timeStr = "未生效，请续费";
                // Both dates must be non-null and non-zero, otherwise the row keeps the
                // not-yet-effective, please-renew text; for example a start of 0 with any end
                // leaves that default.
                if (carOwner.getStartDate() != null && carOwner.getEndDate() != null && carOwner.getStartDate() != 0 && carOwner.getEndDate() != 0) {
                    // Dates are shown as year/month/day after TimeTools converts the stored values
                    // to milliseconds.
                    String startTime = TimeUtils.millis2String(TimeTools.toMilliSecond(carOwner.getStartDate()), "yyyy/MM/dd");
                    String endTime = TimeUtils.millis2String(TimeTools.toMilliSecond(carOwner.getEndDate()), "yyyy/MM/dd");
                    timeStr = startTime + " 至 " + endTime;
                    // Each bound is checked against the current time on its own: a time before the
                    // start appends the not-yet-effective tag, a time after the end appends the
                    // expired tag, and inside the range the bare date span is shown.
                    if (TimeTools.getCurrentTimeMillis() < TimeTools.toMilliSecond(carOwner.getStartDate())) {
                        timeStr += "  未生效";
                    }
                    //判断是否过期
                    if (TimeTools.getCurrentTimeMillis() > TimeTools.toMilliSecond(carOwner.getEndDate())) {
                        timeStr += "  已过期";
                    }
                }
                viewHolder.setText(R.id.item_owner_month_card_plate_no, monthCardBean.getCarOwner().getCarNumbers());
                viewHolder.setText(R.id.item_owner_month_card_time, timeStr);
                viewHolder.setText(R.id.item_owner_month_card_tag, "月卡车");
                viewHolder.setBackgroundResource(R.id.item_owner_month_card_tag, R.drawable.bg_tag_green);
            } else if (monthCardBean.getItemType() == 2) {
                CarOwnerListResult.DataDTO.RecordsDTO carOwner = monthCardBean.getCarOwner();
                String money = "";
                // A null balance leaves money empty, so the row shows the balance prefix and unit
                // with no number; otherwise the value goes through intValue() and then
                // PriceTools.Fen2Yuan.
                if (carOwner.getMoney() != null) {
                    money = String.valueOf(PriceTools.Fen2Yuan(carOwner.getMoney().intValue()));
                }
                viewHolder.setText(R.id.item_owner_month_card_plate_no, monthCardBean.getCarOwner().getCarNumbers());
                viewHolder.setText(R.id.item_owner_month_card_time, "余额：" + money + "元");
                viewHolder.setText(R.id.item_owner_month_card_tag, "储值车");
                viewHolder.setBackgroundResource(R.id.item_owner_month_card_tag, R.drawable.bg_btn_yellow);
            } else if (monthCardBean.getItemType() == 3) {
                monthCardBean.getCarOwner();
                viewHolder.setText(R.id.item_owner_month_card_plate_no, monthCardBean.getCarOwner().getCarNumbers());
                // Type 3 rows have no date check and always show the fixed permanent-validity
                // text.
                viewHolder.setText(R.id.item_owner_month_card_time, "永久有效");
                viewHolder.setText(R.id.item_owner_month_card_tag, "免费车");
                viewHolder.setBackgroundResource(R.id.item_owner_month_card_tag, R.drawable.bg_tag_green);
            } else {
                // Type 0 and any unregistered type land here and clear all three texts, so a
                // recycled row shows no earlier owner's plate, time or tag text.
                viewHolder.setText(R.id.item_owner_month_card_plate_no, "");
                viewHolder.setText(R.id.item_owner_month_card_time, "");
                viewHolder.setText(R.id.item_owner_month_card_tag, "");
            }
        }
    }
}
