/*
 * Shows a test screen whose only behaviour is attaching a click listener to the test1 view; the
 * listener does nothing when clicked.
 */
package com.valtelix.parking.activity;

import android.os.Bundle;
import android.view.View;

import com.valtelix.parking.databinding.ActivityTestBinding;

public class TestActivity extends BaseActivity<ActivityTestBinding> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        binding.test1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
}
