/*
 * Opens the lane monitor list from the main screen's bottom bar and checks its rows. It also
 * checks that a row's gate button only shows a toast, and that after the activity is recreated the
 * MonitorViewModel loads again without the list showing duplicate rows.
 */
package com.valtelix.parking.activity;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;

import com.valtelix.parking.AppTestBase;
import com.valtelix.parking.R;
import com.valtelix.parking.bean.MonitorBean;
import com.valtelix.parking.viewmodel.MonitorViewModel;

import org.junit.Test;

import java.util.List;

import cloud.CloudServer;

import static org.junit.Assert.assertEquals;

public class MonitorActivityTest extends AppTestBase {

    @Test
    public void theBottomBarOpensTheOldMonitorListOfTheLanes() {
        MainActivity main = mainScreen();
        main.findViewById(R.id.main_bottom).performClick();
        MonitorActivity monitor = follow(main, MonitorActivity.class);
        RecyclerView list = monitor.findViewById(R.id.monitor_recycler);
        // The lanes load asynchronously, so the count is polled until it reaches the three lanes
        // the test server holds.
        waitFor("the lanes", () -> list.getAdapter().getItemCount() == 3);
        // Scrolling first binds the third row, because findViewHolderForAdapterPosition returns
        // null for rows that are not laid out.
        list.scrollToPosition(2);
        idle();
        View row = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("北门入口", ((TextView) row.findViewById(R.id.monitor_title_name)).getText().toString());
        row.findViewById(R.id.monitor_cmd_up).performClick();
        assertEquals("抬杆", latestToast()); // its buttons only say what they would do
        assertEquals(false, CloudServer.isGateOpen("pass003"));

        // a turned screen shows the lanes once, from the kept list and from its new load alike
        MonitorViewModel lanes = new ViewModelProvider(monitor).get(MonitorViewModel.class);
        List<MonitorBean> shown = lanes.getMonitors().getValue();
        monitor.recreate();
        idle();
        MonitorActivity turned = (MonitorActivity) ActivityUtils.getTopActivity();
        // A different list object proves the recreated screen loaded again; the count of three
        // then shows the kept list and the new load were not added together.
        waitFor("the new load", () -> lanes.getMonitors().getValue() != shown);
        assertEquals(3, ((RecyclerView) turned.findViewById(R.id.monitor_recycler)).getAdapter().getItemCount());
    }
}
