/*
 * Covers the address chooser opened from the address pane of the main screen's first tab. Each
 * test starts from chooser(), which retries tapping that pane until an activity has been started,
 * and then opens it. The tests select a listed address, add and edit addresses through the form
 * with 保存并使用, check that the default switch is preset only while the list is empty, and save a
 * pick-up shop that is then offered once as history. In every case the result is read back from
 * MyAddress's selected address, the chooser finishing, or the latest toast.
 */
package com.melvaza.pages.address_select;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.gfeng.sanjiang.R;
import com.melvaza.app.facade.MyAddress;
import com.melvaza.dialog.MyPickerForArea;
import com.melvaza.dialog.MyPickerForShops;
import com.melvaza.model.bean.address.Address;
import com.melvaza.testing.Accounts;
import com.melvaza.testing.App;
import com.melvaza.testing.AppTestRunner;
import com.melvaza.views.widgets.info_pane.InfoSwitcher;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class ChoiceAddressTest {

    @Test
    public void aTappedAddressIsSelectedForTheHomeTitleBarAndTheChooserCloses() {
        Activity main = App.launchLoggedIn(Accounts.registerWithAddresses("一号楼", "二号楼"));
        Activity chooser = chooser(main);
        View root = chooser.getWindow().getDecorView();
        App.waitFor("the addresses", () -> App.findText(root, "广东省 广州市 天河区 二号楼") != null);
        // The default address is listed with a [默认] prefix, while the others show only province,
        // city, district and detail.
        assertTrue(App.texts(root).contains("[默认] 广东省 广州市 荔湾区 一号楼"));
        App.clickText(root, "广东省 广州市 天河区 二号楼");
        // Choosing an address closes the chooser straight away, with no confirmation step.
        assertTrue(chooser.isFinishing());
        App.resume(main);
        // After main is resumed, its title bar shows only the selected address's district, with
        // spaces around it and a right-pointing angle (U+203A) after it.
        assertEquals(" 天河区  \u203A", App.texts(main.findViewById(R.id.addressTv)).get(0));
    }

    @Test
    public void addAndUseThenEditAndUseSelectTheSavedAddressAndCloseTheChooser() {
        Activity main = App.launchLoggedIn(Accounts.registerWithAddresses("一号楼"));
        Activity chooser = chooser(main);
        App.clickText(chooser.getWindow().getDecorView(), "+ 添加新地址");
        Activity form = App.next();
        App.type(form.findViewById(R.id.name_pane), "李四");
        App.type(form.findViewById(R.id.phone_pane), "13912345678");
        App.type(form.findViewById(R.id.address_detail_pane), "五号楼");
        // The area picker has to be confirmed before saving, because the form also needs an area.
        pick(form.findViewById(R.id.address_area_pane), MyPickerForArea.class);
        App.clickText(form.getWindow().getDecorView(), "保存并使用");
        // 保存并使用 closes the chooser underneath the form, not only the form, and selects the address
        // it saved.
        App.waitFor("the chooser closed", chooser::isFinishing);
        assertEquals("添加地址成功", ShadowToast.getTextOfLatestToast());
        assertEquals("五号楼", MyAddress.getSelectAddress().detailAddress);

        // chooser is assigned again, so chooser::isFinishing further down binds to this second
        // chooser. The method reference takes its receiver when it is created, not when it is
        // later called.
        View root = (chooser = chooser(main)).getWindow().getDecorView();
        App.waitFor("the addresses", () -> App.findText(root, "李四  13912345678") != null);
        ((View) App.findText(root, "李四  13912345678").getParent().getParent()).findViewById(R.id.edit_pane).performClick();
        form = App.next();
        App.type(form.findViewById(R.id.address_detail_pane), "六号楼");
        App.clickText(form.getWindow().getDecorView(), "保存并使用");
        App.waitFor("the chooser closed", chooser::isFinishing);
        assertEquals("编辑地址成功", ShadowToast.getTextOfLatestToast());
        assertEquals("六号楼", MyAddress.getSelectAddress().detailAddress);
    }

    @Test
    public void aNewAddressIsTheDefaultOnlyWhileTheListIsEmpty() {
        String mobile = Accounts.register();
        Activity chooser = chooser(App.launchLoggedIn(mobile));
        View root = chooser.getWindow().getDecorView();
        App.quiet();
        App.clickText(root, "+ 添加新地址");
        assertTrue(((InfoSwitcher) App.next().findViewById(R.id.address_default_pane)).isChecked());
        // The address is added directly through App.serve instead of the open form. Resuming the
        // chooser afterwards makes it show the new address as the default.
        App.serve(mobile, "/address/add", "consignee=张三&mobile=" + mobile
                + "&area=广东省#广州市#荔湾区&areaId=44,4401,440103&detailAddress=一号楼");
        App.resume(chooser);
        App.waitFor("the address", () -> App.findText(root, "[默认] 广东省 广州市 荔湾区 一号楼") != null);
        App.clickText(root, "+ 添加新地址");
        // Now that the list holds one address, a new form no longer presets the default switch.
        assertFalse(((InfoSwitcher) App.next().findViewById(R.id.address_default_pane)).isChecked());
    }

    @Test
    public void aPickUpShopIsSavedAndSelectedAndOfferedOnceAsHistory() {
        Activity main = App.launchLoggedIn(Accounts.register());
        Activity chooser = chooser(main);
        View root = chooser.getWindow().getDecorView();
        // 自提门店 switches the chooser to its pick-up form, whose name, phone and store panes live
        // inside the chooser itself.
        App.clickText(root, "自提门店");
        App.type(chooser.findViewById(R.id.name_pane), "王五");
        App.type(chooser.findViewById(R.id.phone_pane), "1391234567");
        App.clickText(root, "保存并使用");
        // The phone is checked before the store, so a 10-digit number gives the length error even
        // though no store has been chosen yet.
        assertEquals("请输入11位有效手机号", ShadowToast.getTextOfLatestToast());
        App.type(chooser.findViewById(R.id.phone_pane), "13912345678");
        App.clickText(root, "保存并使用");
        assertEquals("请选择自提的门店", ShadowToast.getTextOfLatestToast());
        pick(chooser.findViewById(R.id.store_pane), MyPickerForShops.class);
        // After the first shop is picked, the form shows the city with the shop name and the
        // shop's street address.
        assertTrue(App.texts(root).containsAll(Arrays.asList("广州市 天河店", "天河路100号")));
        App.clickText(root, "保存并使用");
        App.waitFor("the chooser closed", chooser::isFinishing);
        Address saved = MyAddress.getSelectAddress();
        assertEquals("天河店", saved.shopName);

        chooser = chooser(main);
        App.clickText(chooser.getWindow().getDecorView(), "自提门店");
        View history = chooser.findViewById(R.id.babushkaText);
        // The history row is not shown at first; it appears once the saved pick-up address has
        // come back.
        App.waitFor("the history", () -> history.isShown());
        App.resume(chooser);
        App.quiet();
        // The history text joins the name and phone, a blank line, then the shop name and street
        // address.
        assertEquals("[ 历史自提 ] 王五  13912345678\n\n天河店： 天河路100号", App.texts(history).get(0));
        App.clickText(history, App.texts(history).get(0));
        App.waitFor("the chooser closed", chooser::isFinishing);
        // Choosing the history entry selects a new Address object built from it, not the one that
        // was saved earlier, but with the same shop.
        assertNotSame(saved, MyAddress.getSelectAddress());
        assertEquals("天河店", MyAddress.getSelectAddress().shopName);
    }

    private static Activity chooser(Activity main) {
        // Tab 0 has to be showing, because the address pane lives on that tab.
        App.tab(main, 0);
        // the pane takes one tap a second
        App.waitFor("the chooser", () -> {
            main.findViewById(R.id.addressPane).performClick();
            return shadowOf(main.getApplication()).peekNextStartedActivity() != null;
        });
        return App.next();
    }

    /** Opens the picker behind the pane once its data arrived, and confirms its first entry. */
    private static void pick(View pane, Class<?> picker) {
        App.waitFor("the picker", () -> {
            pane.performClick();
            // Both the dialog's type and whether it is showing are checked, so an older dialog
            // left from an earlier step does not end the wait.
            return picker.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing();
        });
        App.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
    }
}
