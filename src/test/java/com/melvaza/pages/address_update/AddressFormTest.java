/*
 * Tests the address form opened from the address list, both for adding and for editing. fill types
 * the name, phone and detail fields and can also confirm the first entry of the area picker. edit
 * opens a row's form, and delete confirms the delete dialog. The tests check the default switch,
 * which is on only for the first address, the field-by-field validation, and how editing and
 * deleting affect MyAddress's selected address.
 */
package com.melvaza.pages.address_update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.gfeng.sanjiang.R;
import com.melvaza.app.facade.MyAddress;
import com.melvaza.dialog.MyPickerForArea;
import com.melvaza.testing.Accounts;
import com.melvaza.testing.App;
import com.melvaza.testing.AppTestRunner;
import com.melvaza.views.widgets.info_pane.InfoRightArrowSelect;
import com.melvaza.views.widgets.info_pane.InfoSwitcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class AddressFormTest {

    @Test
    public void theFirstAddressFromTheEmptyListIsDefaultAndSelectedALaterOneIsNot() {
        View list = addressList(Accounts.register());
        // An empty list offers 新增地址, while a list with entries offers + 添加新地址 instead, as used
        // below.
        App.waitFor("the empty list", () -> App.findText(list, "新增地址") != null);
        App.clickText(list, "新增地址");
        Activity form = App.next();
        assertTrue(((InfoSwitcher) form.findViewById(R.id.address_default_pane)).isChecked());
        fill(form, "李四", "13912345678", "一号楼", true);
        // Right after the picker is confirmed, the area reads province, city and district
        // separated by two spaces. The edit test below expects single spaces for an area that was
        // loaded.
        assertEquals("广东省  广州市  荔湾区", ((InfoRightArrowSelect) form.findViewById(R.id.address_area_pane)).getValue());
        form.findViewById(R.id.btn_ok).performClick();
        App.waitFor("the address saved", form::isFinishing);
        assertEquals("添加地址成功", ShadowToast.getTextOfLatestToast());
        // The first address, saved with the switch on, also becomes the selected address.
        assertEquals("一号楼", MyAddress.getSelectAddress().detailAddress);
        App.waitFor("the list reloaded", () -> App.findText(list, "广东省 广州市 荔湾区 一号楼") != null);

        App.clickText(list, "+ 添加新地址");
        form = App.next();
        assertFalse(((InfoSwitcher) form.findViewById(R.id.address_default_pane)).isChecked());
        fill(form, "李四", "13912345678", "二号楼", true);
        form.findViewById(R.id.btn_ok).performClick();
        App.waitFor("the list reloaded", () -> App.findText(list, "广东省 广州市 荔湾区 二号楼") != null);
        // The second address is saved with the switch off, so the selection stays on the first
        // one.
        assertEquals("一号楼", MyAddress.getSelectAddress().detailAddress);
    }

    @Test
    public void theFormNeedsNameElevenDigitPhoneDetailAndArea() {
        View list = addressList(Accounts.register());
        App.clickText(list, "+ 添加新地址");
        Activity form = App.next();
        View save = form.findViewById(R.id.btn_ok);
        fill(form, "李四", "13912345678", "一号楼", false);
        // Without an area, the save button is not drawn as selected, and tapping it names the
        // missing area.
        assertFalse(save.isSelected());
        save.performClick();
        assertEquals("选择区，街道，小区", ShadowToast.getTextOfLatestToast());
        fill(form, "李四", "13912345678", "一号楼", true);
        assertTrue(save.isSelected());
        // Each case empties or shortens one field, and the last column is the toast that is
        // expected. The area picked above stays set, so, for example, {李四, 1391234567, 一号楼} fails
        // only on the 10-digit phone.
        String[][] cases = {{"", "13912345678", "一号楼", "请输入收货人姓名"}, {"李四", "", "一号楼", "请输入手机号"},
                {"李四", "1391234567", "一号楼", "请输入11位有效手机号"}, {"李四", "13912345678", "", "请输入详细地址"}};
        for (String[] c : cases) {
            fill(form, c[0], c[1], c[2], false);
            save.performClick();
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // No failing case may save, so the form is still open at the end.
        assertFalse(form.isFinishing());
    }

    @Test
    public void editSavesAndDeletingClearsTheSelectionOnlyForTheSelectedAddress() {
        View list = addressList(Accounts.registerWithAddresses("一号楼", "二号楼"));
        Activity form = edit(list, "天河区 二号楼");
        // An existing address shows its area with single spaces between the parts.
        assertEquals("广东省 广州市 天河区", ((InfoRightArrowSelect) form.findViewById(R.id.address_area_pane)).getValue());
        App.type(form.findViewById(R.id.address_detail_pane), "三号楼");
        form.findViewById(R.id.btn_ok).performClick();
        App.waitFor("the edit saved", form::isFinishing);
        assertEquals("编辑地址成功", ShadowToast.getTextOfLatestToast());

        delete(edit(list, "天河区 三号楼"));
        // The edited 三号楼 is not the selected address, so deleting it leaves 一号楼 selected.
        assertEquals("一号楼", MyAddress.getSelectAddress().detailAddress);
        delete(edit(list, "荔湾区 一号楼"));
        // Deleting the selected address clears the selection to null.
        assertNull(MyAddress.getSelectAddress());
    }

    private static View addressList(String mobile) {
        App.launchLoggedIn(mobile).findViewById(R.id.jt_address).performClick();
        return App.next().getWindow().getDecorView();
    }

    private static Activity edit(View list, String row) {
        App.waitFor("the list", () -> App.findText(list, "广东省 广州市 " + row) != null);
        ((View) App.findText(list, "广东省 广州市 " + row).getParent()).findViewById(R.id.edit_pane).performClick();
        return App.next();
    }

    private static void delete(Activity form) {
        App.clickText(form.getWindow().getDecorView(), "删除地址");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(App.texts(dialog.getWindow().getDecorView()).contains("确定删除地址吗？"));
        // btn1 is the confirming button of the delete dialog.
        dialog.findViewById(R.id.btn1).performClick();
        App.waitFor("the address deleted", form::isFinishing);
        assertEquals("删除地址成功", ShadowToast.getTextOfLatestToast());
    }

    /** Types the fields; with pickArea, opens the area picker once /area arrived and takes its first area. */
    private static void fill(Activity form, String name, String phone, String detail, boolean pickArea) {
        App.type(form.findViewById(R.id.name_pane), name);
        App.type(form.findViewById(R.id.phone_pane), phone);
        App.type(form.findViewById(R.id.address_detail_pane), detail);
        if (pickArea) {
            // The click is repeated until a showing MyPickerForArea appears, because the pane
            // opens nothing while the area data is still loading.
            App.waitFor("the area picker", () -> {
                form.findViewById(R.id.address_area_pane).performClick();
                return ShadowDialog.getLatestDialog() instanceof MyPickerForArea
                        && ShadowDialog.getLatestDialog().isShowing();
            });
            App.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        }
    }
}
