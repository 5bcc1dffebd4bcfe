/*
 * Deprecated month card list that, on every start, attaches a new vertical adapter to the
 * RecyclerView with no rows and the view_spink layout as its empty view.
 */
package com.valtelix.parking.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valtelix.parking.R;
import com.valtelix.parking.bean.MonitorBean;
import com.valtelix.parking.databinding.FragmentMonthCardBinding;

import java.util.ArrayList;

@Deprecated
public class MonthCardFragment extends BaseFragment<FragmentMonthCardBinding> {
    private MonthCardAdapter monthCardAdapter;


    @Override
    public void onStart() {
        super.onStart();
        initView();
    }

    private void initView() {
        // A new adapter is made on each start, so any rows on the previous one are dropped.
        monthCardAdapter = new MonthCardAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(Utils.getApp());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.monthCardRecycler.setLayoutManager(linearLayoutManager);
        binding.monthCardRecycler.setAdapter(monthCardAdapter);
        // Clearing and notifying leaves the list with no rows, so the empty view is what appears.
        monthCardAdapter.getData().clear();
        monthCardAdapter.setEmptyView(R.layout.view_spink);
        monthCardAdapter.notifyDataSetChanged();
    }

    public class MonthCardAdapter extends BaseQuickAdapter<MonitorBean, BaseViewHolder> {
        public MonthCardAdapter() {
            super(R.layout.item_monitor, new ArrayList<>());
        }


        @Override
        protected void convert(BaseViewHolder helper, MonitorBean monitorBean) {

        }
    }


}
