/*
 * Shows the management tab, whose month card entry opens the car owner page in Html5Activity.
 * Listeners are set in onStart, so they are attached again on every start. Setting a listener
 * replaces the previous one, so clicks are not doubled.
 */
package com.valtelix.parking.fragment;

import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.valtelix.parking.activity.Html5Activity;
import com.valtelix.parking.databinding.FragmentManageBinding;
import com.valtelix.parking.network.HttpConstant;
import com.valtelix.parking.util.CacheManage;

public class ManagementFragment extends BaseFragment<FragmentManageBinding> {

    @Override
    public void onStart() {
        super.onStart();
        initView();
        initEvent();
    }


    /**
     * Only calls the base class, which reports the resume to analytics.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void initEvent() {
        binding.fManageMonthCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL carries the cached token. The bundle passes it under data, and title
                // false also goes to Html5Activity.
                String url = HttpConstant.BASE_HTTP + "/page/carOwner.html?os=1&token=" + CacheManage.getToken();
                Bundle bundle = new Bundle();
                bundle.putString("data", url);
                bundle.putBoolean("title", false);
                ActivityUtils.startActivity(bundle, Html5Activity.class);
            }
        });
    }



    private void initView() {
    }

}
