/*
 * Tests the owner list of MonthCardActivity against owners held in CloudServer. It covers how each
 * card kind renders in a row, search by plate, an error view that retries, and departments that
 * answer after the owners. Rows are read back as the text of each RecyclerView child with line
 * breaks turned into '|', so each expected string lists a row's texts in layout order.
 * openOwnerList caches an admin session before it launches the screen.
 */
package com.valtelix.parking.activity;

import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.TimeUtils;
import com.valtelix.parking.AppTestBase;
import com.valtelix.parking.R;
import com.valtelix.parking.bean.MonthCardBean;
import com.valtelix.parking.network.HttpConstant;
import com.valtelix.parking.viewmodel.MonthCardViewModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cloud.CloudServer;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MonthCardActivityTest extends AppTestBase {
    /**
     * This is one day in milliseconds, 24 × 3600 × 1000 = 86,400,000. The L makes it a long, so
     * products such as 30 * DAY are computed in long arithmetic.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    private MonthCardActivity openOwnerList() {
        cacheAdminSession();
        return launch(MonthCardActivity.class);
    }

    private static List<MonthCardBean> data(MonthCardActivity screen) {
        return ((MonthCardActivity.MonthCardAdapter) screen.binding.monthCardRecycler.getAdapter()).getData();
    }

    /** 列表显示出来的车主行数 */
    private static int rows(MonthCardActivity screen) {
        // An empty list still has a child (the empty view), so the child count alone would report
        // one row; empty data is therefore counted as zero rows.
        return data(screen).isEmpty() ? 0 : screen.binding.monthCardRecycler.getChildCount();
    }

    private static String row(MonthCardActivity screen, int i) {
        return allText(screen.binding.monthCardRecycler.getChildAt(i)).replace('\n', '|');
    }

    private static String day(long millis) {
        return TimeUtils.millis2String(millis, "yyyy/MM/dd");
    }

    @Test
    public void listsOwnersWithTheirCardState() {
        // 这张卡的日期以秒存放
        CloudServer.Owner notYet = CloudServer.owner("o5");
        // Owner o5 is moved to start five days from now, stored in seconds, so its row must carry
        // the not-yet-valid suffix.
        notYet.startDate = (System.currentTimeMillis() + 5 * DAY) / 1000;
        // 30 * DAY / 1000 is 2,592,000 seconds, which is thirty days after the start.
        notYet.endDate = notYet.startDate + 30 * DAY / 1000;
        CloudServer.Owner o1 = CloudServer.owner("o1");
        CloudServer.Owner o2 = CloudServer.owner("o2");
        MonthCardActivity screen = openOwnerList();
        assertEquals("车主管理", screen.binding.titleText.getText().toString());
        waitFor("owner rows", () -> rows(screen) == 5);

        assertEquals("京A12345|月卡车|" + day(o1.startDate) + " 至 " + day(o1.endDate), row(screen, 0));
        assertEquals("京A67890,京B11111|月卡车|" + day(o2.startDate) + " 至 " + day(o2.endDate) + "  已过期", row(screen, 1));
        assertEquals("京C22222|储值车|余额：50.0元", row(screen, 2));
        assertEquals("京D33333|免费车|永久有效", row(screen, 3));
        // This owner's dates are in seconds, so the expected dates are multiplied by 1000 to get
        // milliseconds.
        assertEquals("京E44444|月卡车|" + day(notYet.startDate * 1000) + " 至 " + day(notYet.endDate * 1000) + "  未生效", row(screen, 4));
        // 每行带着车主单位和车辆类型
        assertEquals("行政部", data(screen).get(0).getDepartmentType().getName());
        assertEquals("储值车", data(screen).get(2).getCarType().getName());
    }

    @Test
    public void departmentsAnsweringLastStillReachTheRows() throws InterruptedException {
        // load() 先请求车主单位：这一请求压到车主列表该显示之后才答
        List<Runnable> held = new ArrayList<>();
        // The first task given to the io scheduler is held back and every later task runs on a new
        // thread. Since load() requests departments first, only that request is held.
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(task -> {
            if (held.isEmpty()) held.add(task); else new Thread(task).start();
        }));
        MonthCardActivity screen;
        try {
            screen = openOwnerList();
            MonthCardViewModel model = new ViewModelProvider(screen).get(MonthCardViewModel.class);
            waitFor("owners", () -> model.getCarOwnerListBean().getValue() != null);
            // Running the main looper for a second lets the owner list render without departments
            // before the held request runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread late = new Thread(held.get(0));
            late.start();
            // join() makes the late department answer complete before the scheduler handler is
            // reset; the rows must then show the department names.
            late.join();
        } finally {
            // The handler is reset in finally, so later tests get the default io scheduler even if
            // the launch fails.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        waitFor("owner rows", () -> rows(screen) == 5);
        assertEquals("行政部", data(screen).get(0).getDepartmentType().getName());
    }

    @Test
    public void searchFiltersByPlate() {
        MonthCardActivity screen = openOwnerList();
        waitFor("owner rows", () -> rows(screen) == 5);
        // 车牌键盘把小写字母转成大写
        screen.binding.monthCardSearchEdit.setText("京c2");
        assertEquals("京C2", screen.binding.monthCardSearchEdit.getText().toString());
        screen.binding.monthCardSearchText.performClick();
        waitFor("one row", () -> rows(screen) == 1);
        assertEquals("京C22222|储值车|余额：50.0元", row(screen, 0));

        screen.binding.monthCardSearchEdit.setText("京Z");
        screen.binding.monthCardSearchText.performClick();
        waitFor("empty list", () -> "暂无数据".equals(allText(screen.binding.monthCardRecycler)));
    }

    @Test
    public void failedLoadShowsTheErrorViewThatReloads() {
        String server = HttpConstant.BASE_HTTP;
        // Nothing listens on port 1, so every request fails; the original address is restored in
        // finally.
        HttpConstant.BASE_HTTP = "http://127.0.0.1:1";
        MonthCardActivity screen;
        try {
            screen = openOwnerList();
            waitFor("error view", () -> "加载失败，点击重试".equals(allText(screen.binding.monthCardRecycler)));
        } finally {
            HttpConstant.BASE_HTTP = server;
        }
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.http_null), latestToast());
        // The retry is wired to the error view itself, and with the address restored it loads all
        // five rows.
        screen.binding.monthCardRecycler.findViewById(R.id.error_view).performClick();
        waitFor("owner rows", () -> rows(screen) == 5);
    }
}
