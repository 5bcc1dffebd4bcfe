/*
 * Exercises MonthCardEditActivity in its add, edit and delete modes against owners held in
 * CloudServer. Forms are filled through the binding and picker fields are driven through pick.
 * Results are checked both on screen and in the server's stored owner, so each test shows what the
 * form actually sends. ownerList and ownerEditor open the list, or the editor for a listed owner
 * by row.
 */
package com.valtelix.parking.activity;

import android.view.View;

import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.view.WheelView;
import com.valtelix.parking.AppTestBase;
import com.valtelix.parking.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import cloud.CloudServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MonthCardEditActivityTest extends AppTestBase {

    /** 在弹出的选择器里选中 label 并确定；返回选择器列出的各项 */
    private static List<String> pick(String label) {
        // The picker is a dialog built after the click. Waiting until it is showing and has its
        // options1 wheel avoids reading an older dialog or one not yet laid out.
        waitFor("picker", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.options1) != null);
        WheelView wheel = ShadowDialog.getLatestDialog().findViewById(R.id.options1);
        List<String> items = new ArrayList<>();
        // Every wheel item implements IPickerViewData, and getPickerViewText is the label it
        // shows.
        for (int i = 0; i < wheel.getAdapter().getItemsCount(); i++) {
            items.add(((IPickerViewData) wheel.getAdapter().getItem(i)).getPickerViewText());
        }
        // indexOf returns -1 for a label that is not listed, and that position is passed to
        // confirmPicker as is.
        confirmPicker(R.id.options1, items.indexOf(label));
        return items;
    }

    @Test
    public void addsAnOwner() {
        MonthCardActivity list = ownerList();
        list.binding.titleAdd.performClick();
        MonthCardEditActivity screen = follow(list, MonthCardEditActivity.class);
        assertEquals("车主添加", screen.binding.titleText.getText().toString());
        // In add mode the delete and pay buttons are hidden.
        assertEquals(View.GONE, screen.binding.parkOwnerDel.getVisibility());
        assertEquals(View.GONE, screen.binding.parkOwnerPay.getVisibility());

        screen.binding.parkOwnerTypeText.performClick();
        assertEquals(List.of("月卡车", "储值车", "免费车"), pick("月卡车"));
        assertEquals("月卡车", screen.binding.parkOwnerTypeText.getText().toString());
        // Choosing the month card type shows the space count field, prefilled with 1.
        assertEquals(View.VISIBLE, screen.binding.parkOwnerNumText.getVisibility());
        assertEquals("1", screen.binding.parkOwnerNumText.getText().toString());
        screen.binding.parkOwnerDepartmentText.performClick();
        assertEquals(List.of("行政部", "销售部", "物业公司"), pick("销售部"));
        assertEquals("销售部", screen.binding.parkOwnerDepartmentText.getText().toString());
        // The plate is typed in lowercase; the stored value checks that it was converted to
        // uppercase.
        screen.binding.parkOwnerPlateNoLayout.setText("京f55555");
        screen.binding.parkOwnerNumText.setText("2");
        screen.binding.parkOwnerNameText.setText("周八");
        screen.binding.parkOwnerTelText.setText("13912345678");
        clickSays(screen.binding.parkOwnerSave, "保存成功");
        waitFor("screen closes", screen::isFinishing);

        // The five listed owners occupy indexes 0 to 4, so the new owner is appended at index 5.
        CloudServer.Owner added = CloudServer.owners().get(5);
        assertEquals("京F55555", added.carNumbers);
        // The picked type and department are stored as ids, not as their labels.
        assertEquals("ct1", added.carTypeId);
        assertEquals("d2", added.departmentId);
        assertEquals(Integer.valueOf(2), added.spaceNum);
        assertEquals("周八", added.name);
        assertEquals("13912345678", added.mobile);
        assertEquals(Long.valueOf(0), added.money);
    }

    @Test
    public void checkNamesEachWrongField() {
        MonthCardActivity list = ownerList();
        list.binding.titleAdd.performClick();
        MonthCardEditActivity adding = follow(list, MonthCardEditActivity.class);
        // On an empty form the vehicle type check is the one that answers.
        clickSays(adding.binding.parkOwnerSave, "需选择车辆类型");

        MonthCardEditActivity screen = ownerEditor(0);
        screen.binding.parkOwnerPlateNoLayout.setText("");
        clickSays(screen.binding.parkOwnerSave, "车牌不能为空");
        screen.binding.parkOwnerPlateNoLayout.setText("京A12345");
        // Each pair is the space count typed and the toast expected: empty, zero, not a number,
        // eleven digits (beyond Integer.MAX_VALUE 2147483647, so it does not parse as an int), and
        // one above the 1000000 limit.
        String[][] spaces = {{"", "车位数不能为空"}, {"0", "车位数不能小于等于0"}, {"abc", "请输入正确数字"},
                {"99999999999", "请输入正确数字"}, {"1000001", "车位数不能大于1000000"}};
        for (String[] c : spaces) {
            screen.binding.parkOwnerNumText.setText(c[0]);
            clickSays(screen.binding.parkOwnerSave, c[1]);
        }
        screen.binding.parkOwnerNumText.setText("3");
        screen.binding.parkOwnerNameText.setText("");
        clickSays(screen.binding.parkOwnerSave, "车主姓名不能空");
        screen.binding.parkOwnerNameText.setText("张三");
        // A string of letters, a landline-style number and an empty field all fail the mobile
        // number check.
        for (String tel : new String[]{"abc", "010-12345678", ""}) {
            screen.binding.parkOwnerTelText.setText(tel);
            clickSays(screen.binding.parkOwnerSave, "请输入正确的手机号码");
        }
        // None of the failed saves reached the server, so o1 keeps its space count of 1.
        assertEquals(Integer.valueOf(1), CloudServer.owner("o1").spaceNum);
    }

    @Test
    public void editsAnOwner() {
        MonthCardEditActivity screen = ownerEditor(1);
        assertEquals("车主编辑", screen.binding.titleText.getText().toString());
        // The vehicle type cannot be changed while editing, so the saved owner keeps carTypeId
        // ct1.
        assertFalse(screen.binding.parkOwnerTypeText.isEnabled());
        assertEquals("月卡车|京A67890,京B11111|2|李四|13800138002|销售部",
                String.join("|", screen.binding.parkOwnerTypeText.getText(), screen.binding.parkOwnerPlateNoLayout.getText(),
                        screen.binding.parkOwnerNumText.getText(), screen.binding.parkOwnerNameText.getText(),
                        screen.binding.parkOwnerTelText.getText(), screen.binding.parkOwnerDepartmentText.getText()));

        screen.binding.parkOwnerDepartmentText.performClick();
        pick("物业公司");
        screen.binding.parkOwnerNameText.setText("李四四");
        screen.binding.parkOwnerNumText.setText("3");
        clickSays(screen.binding.parkOwnerSave, "保存成功");
        CloudServer.Owner o2 = CloudServer.owner("o2");
        assertEquals("李四四", o2.name);
        assertEquals(Integer.valueOf(3), o2.spaceNum);
        assertEquals("d3", o2.departmentId);
        assertEquals("ct1", o2.carTypeId);
        // After an edit the screen stays open, unlike after an add.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void deletesAnOwnerAfterConfirming() {
        MonthCardEditActivity screen = ownerEditor(3);
        screen.binding.parkOwnerDel.performClick();
        // Delete first shows a confirm dialog before anything is sent.
        assertTrue(dialogText().startsWith("该操作不可撤回，请确定是否删除"));
        press("确定");
        waitForToast("删除成功");
        assertTrue(screen.isFinishing());
        // Row 3 of the list is owner o4, which the server no longer returns.
        assertNull(CloudServer.owner("o4"));
    }
}
