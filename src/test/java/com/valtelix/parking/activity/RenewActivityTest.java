/*
 * Tests the month-card renewal screen reached through an owner row, its editor and the pay button.
 * renew waits until the money field is filled, because the first period and its price arrive after
 * the screen opens. date and plusMonths rebuild the expected texts with calendar-month arithmetic.
 * pickDate turns a time into wheel indexes and confirms the date picker. The tests cover the
 * defaults, choosing a longer period, a card whose dates are stored in seconds, a card without a
 * space count, and refused input. renewsAMonthCardForTheChosenPeriod also checks that the saved
 * renewal closes the editor too.
 */
package com.valtelix.parking.activity;

import android.app.Dialog;

import com.blankj.utilcode.util.TimeUtils;
import com.contrarywind.view.WheelView;
import com.google.gson.JsonObject;
import com.valtelix.parking.AppTestBase;
import com.valtelix.parking.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import cloud.CloudServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

public class RenewActivityTest extends AppTestBase {
    /**
     * DAY is a long so that 100 * DAY, about 8.64 billion, does not overflow int.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    private MonthCardEditActivity editScreen;

    /** 车主列表第 row 行 → 编辑页 → 缴费 */
    private RenewActivity renew(int row) {
        editScreen = ownerEditor(row);
        editScreen.binding.parkOwnerPay.performClick();
        RenewActivity screen = follow(editScreen, RenewActivity.class);
        // Until the price arrives the money field is empty, and the assertions would read blank
        // fields.
        waitFor("first period", () -> screen.binding.renewMoneyText.length() > 0);
        return screen;
    }

    private static String date(long millis) {
        return TimeUtils.millis2String(millis, "yyyy-MM-dd");
    }

    private static long plusMonths(long millis, int months) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        // Calendar.add clamps to the month's last day, for example 31 January plus one month gives
        // 28 or 29 February.
        c.add(Calendar.MONTH, months);
        return c.getTimeInMillis();
    }

    private static Dialog shownPicker() {
        // The picker is shown after a posted step, so the test polls for a visible dialog instead
        // of reading it at once.
        waitFor("picker", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** 在日期选择器里选中某天并确定 */
    private static void pickDate(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        shownPicker();
        // The year wheel counts from 1900, months are zero-based as in Calendar, and days are
        // one-based, so 15 March 2025 picks indexes 125, 2 and 14.
        confirmPicker(R.id.year, c.get(Calendar.YEAR) - 1900, R.id.month, c.get(Calendar.MONTH), R.id.day, c.get(Calendar.DAY_OF_MONTH) - 1);
    }

    @Test
    public void renewsAMonthCardForTheChosenPeriod() {
        CloudServer.Owner o2 = CloudServer.owner("o2");
        // Start and end are read before the screen opens because saving changes this owner's
        // endDate.
        long start = o2.startDate;
        long end = o2.endDate;
        RenewActivity screen = renew(1);
        assertEquals("京A67890,京B11111", screen.binding.renewPlateNoText.getText().toString());
        // This card has two spaces and two comma-joined plates.
        assertEquals("2", screen.binding.renewSpaceText.getText().toString());
        assertEquals(date(end), screen.binding.renewCurrentEndTimeText.getText().toString());
        assertEquals("1个月", screen.binding.renewTime.getText().toString());
        // One month for two spaces at 200 each gives 400.0.
        assertEquals("400.0", screen.binding.renewMoneyText.getText().toString());
        assertEquals(date(start), screen.binding.renewBeginText.getText().toString());
        // The begin stays at the card's start, while the new end extends the current end and not
        // the start.
        assertEquals(date(plusMonths(end, 1)), screen.binding.renewEndText.getText().toString());

        screen.binding.renewTime.performClick();
        Dialog periods = shownPicker();
        WheelView wheel = periods.findViewById(R.id.options1);
        // Nine periods are offered, the last being 48 months; index 2 picks 3 months.
        assertEquals(9, wheel.getAdapter().getItemsCount());
        assertEquals("48个月", wheel.getAdapter().getItem(8));
        confirmPicker(R.id.options1, 2);
        assertEquals("3个月", screen.binding.renewTime.getText().toString());
        // 单价 200 × 3 个月 × 2 个车位
        assertEquals("1200.0", screen.binding.renewMoneyText.getText().toString());
        assertEquals(date(plusMonths(end, 3)), screen.binding.renewEndText.getText().toString());

        clickSays(screen.binding.parkOwnerSave, "缴费成功");
        JsonObject sent = CloudServer.lastRenew();
        assertEquals("o2", sent.get("id").getAsString());
        assertEquals(3, sent.get("monthNum").getAsInt());
        assertEquals(1200.0, sent.get("money").getAsDouble(), 0);
        // The request keeps the original start and only moves the end.
        assertEquals(start, sent.get("startDate").getAsLong());
        assertEquals(plusMonths(end, 3), sent.get("endDate").getAsLong());
        assertEquals(Long.valueOf(plusMonths(end, 3)), CloudServer.owner("o2").endDate);
        // MsgRenewFinish 把编辑页一起关掉
        waitFor("both screens close", () -> screen.isFinishing() && editScreen.isFinishing());
    }

    @Test
    public void endDateFollowsTheChosenBeginAndPeriod() {
        // 这张卡的日期以秒存放
        CloudServer.Owner o1 = CloudServer.owner("o1");
        // Dividing by 1000 stores the dates as seconds, and the assertions multiply back to show
        // the screen still reads them as the same days.
        o1.startDate /= 1000;
        o1.endDate /= 1000;
        RenewActivity screen = renew(0);
        assertEquals(date(o1.startDate * 1000), screen.binding.renewBeginText.getText().toString());
        assertEquals(date(plusMonths(o1.endDate * 1000, 1)), screen.binding.renewEndText.getText().toString());
        // The new begin is 100 days ahead, and the end must then follow it by one month instead of
        // extending the old end.
        long begin = System.currentTimeMillis() + 100 * DAY;
        screen.binding.renewBeginText.performClick();
        pickDate(begin);
        assertEquals(date(begin), screen.binding.renewBeginText.getText().toString());
        assertEquals(date(plusMonths(begin, 1)), screen.binding.renewEndText.getText().toString());

        clickSays(screen.binding.parkOwnerSave, "缴费成功");
        JsonObject sent = CloudServer.lastRenew();
        assertEquals(date(begin), date(sent.get("startDate").getAsLong()));
        assertEquals(date(plusMonths(begin, 1)), date(sent.get("endDate").getAsLong()));
        // One month on this card costs 200.0.
        assertEquals(200.0, sent.get("money").getAsDouble(), 0);
    }

    @Test
    public void cardWithoutASpaceCountIsPricedForTheSpacesShown() {
        // With no space count the screen shows 0 spaces, so every period prices to 0.0, for
        // example 200 × 3 × 0.
        CloudServer.owner("o1").spaceNum = null;
        RenewActivity screen = renew(0);
        assertEquals("0", screen.binding.renewSpaceText.getText().toString());
        assertEquals("0.0", screen.binding.renewMoneyText.getText().toString());
        screen.binding.renewTime.performClick();
        shownPicker();
        confirmPicker(R.id.options1, 2);
        assertEquals("0.0", screen.binding.renewMoneyText.getText().toString());
    }

    @Test
    public void refusesAWrongAmountOrAnEndBeforeTheBegin() {
        RenewActivity screen = renew(0);
        // Both an empty and a non-numeric amount are rejected with the same toast.
        for (String money : new String[]{"", "abc"}) {
            screen.binding.renewMoneyText.setText(money);
            clickSays(screen.binding.parkOwnerSave, "金额错误");
        }
        screen.binding.renewMoneyText.setText("200");
        screen.binding.renewEndText.performClick();
        // An end ten days before the card's start must be refused on save.
        pickDate(CloudServer.owner("o1").startDate - 10 * DAY);
        clickSays(screen.binding.parkOwnerSave, "结束时间需晚于开始时间");
        // Nothing reached the server and the screen stays open.
        assertNull(CloudServer.lastRenew());
        assertFalse(screen.isFinishing());
    }
}
