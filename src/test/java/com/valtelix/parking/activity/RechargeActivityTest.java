/*
 * Tests the stored-value top-up screen reached from the third owner row through the editor's pay
 * button. recharge keeps the editor in editScreen so the last check can see both screens close.
 * type clears earlier toasts before setting the amount, so latestToast shows only what that text
 * produced. One test confirms a top-up and reads the balance and renew record on CloudServer; the
 * other feeds bad amounts and checks that none reaches a dialog or the server.
 */
package com.valtelix.parking.activity;

import com.valtelix.parking.AppTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cloud.CloudServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class RechargeActivityTest extends AppTestBase {

    /**
     * Kept so the success test can check that the editor finishes along with the recharge screen.
     */
    private MonthCardEditActivity editScreen;

    /** 车主列表里的储值车（第 3 行）→ 编辑页 → 缴费 */
    private RechargeActivity recharge() {
        editScreen = ownerEditor(2);
        editScreen.binding.parkOwnerPay.performClick();
        return follow(editScreen, RechargeActivity.class);
    }

    private static void type(RechargeActivity screen, String amount) {
        // Without the reset, a toast from an earlier amount could satisfy the next assertion.
        ShadowToast.reset();
        screen.binding.rechargeRechargeText.setText(amount);
        // The amount is checked as the text changes, so the looper must run before the toast or
        // the after-balance is read.
        idle();
    }

    @Test
    public void topsUpTheBalanceAfterConfirming() {
        RechargeActivity screen = recharge();
        assertEquals("京C22222", screen.binding.rechargePlateNoText.getText().toString());
        assertEquals("50.0元", screen.binding.rechargeCurrentMoneyText.getText().toString());
        type(screen, "20.5");
        // The current 50.0 plus the typed 20.5 gives the 70.5 shown.
        assertEquals("70.5元", screen.binding.rechargeAfterMoneyText.getText().toString());

        screen.binding.rechargeAfterSave.performClick();
        assertTrue(dialogText().startsWith("确认充值金额：20.5元"));
        press("确定");
        waitForToast("充值成功");
        // The server keeps the balance in hundredths: 70.5 × 100 = 7050.
        assertEquals(Long.valueOf(7050), CloudServer.owner("o3").money);
        // The renew record carries the amount added, 20.5, not the new balance.
        assertEquals(20.5, CloudServer.lastRenew().get("money").getAsDouble(), 0);
        // MsgRenewFinish 把编辑页一起关掉
        waitFor("both screens close", () -> screen.isFinishing() && editScreen.isFinishing());
    }

    @Test
    public void refusesAWrongAmount() {
        RechargeActivity screen = recharge();
        type(screen, "abc");
        assertEquals("请输入正确数字", latestToast());
        type(screen, "2000000");
        assertEquals("金额需小于1000000", latestToast());
        // Empty text is reported only when save is clicked.
        type(screen, "");
        screen.binding.rechargeAfterSave.performClick();
        assertEquals("金额不能为空", latestToast());

        // 确认框里的金额就是要充的金额：不合规的文字不进确认框
        type(screen, "20");
        // Typing a valid 20 and then 20x must not leave 20 as the amount; save checks the text as
        // it is now.
        type(screen, "20x");
        // Both are cleared so a null dialog and the toast can only come from this click.
        ShadowDialog.reset();
        ShadowToast.reset();
        screen.binding.rechargeAfterSave.performClick();
        assertEquals("请输入正确数字", latestToast());
        assertNull(ShadowDialog.getLatestDialog());
        // The button stays enabled so the amount can be corrected and saved again.
        assertTrue(screen.binding.rechargeAfterSave.isEnabled());
        assertNull(CloudServer.lastRenew());
    }
}
