/*
 * Checks the address list that the jt_address entry opens for an account that has two addresses.
 * The info3 label of each row reads 默认地址 on the default address and 设为默认 on the others. Tapping
 * another row's default pane has to make that address both the default and the selected one, and
 * tapping the pane again on the current default only shows a toast.
 */
package com.melvaza.pages.address_list;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.gfeng.sanjiang.R;
import com.melvaza.app.facade.MyAddress;
import com.melvaza.testing.Accounts;
import com.melvaza.testing.App;
import com.melvaza.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class AddressListTest {

    @Test
    public void listMarksTheDefaultAndATapMakesAnotherOneDefaultAndSelected() {
        Activity main = App.launchLoggedIn(Accounts.registerWithAddresses("一号楼", "二号楼"));
        main.findViewById(R.id.jt_address).performClick();
        View list = App.next().getWindow().getDecorView();
        App.waitFor("the addresses", () -> App.findText(list, "广东省 广州市 天河区 二号楼") != null);
        // Each row is reached through the parent of its address text, which is where its info3 and
        // address_default_pane live.
        View second = (View) App.findText(list, "广东省 广州市 天河区 二号楼").getParent();
        View first = (View) App.findText(list, "广东省 广州市 荔湾区 一号楼").getParent();
        assertEquals("默认地址", App.texts(first.findViewById(R.id.info3)).get(0));
        assertEquals("设为默认", App.texts(second.findViewById(R.id.info3)).get(0));

        second.findViewById(R.id.address_default_pane).performClick();
        // The wait ends when MyAddress's selected address changes, so the tap must both set the
        // default on the server and select it locally.
        App.waitFor("the second made default and selected",
                () -> "二号楼".equals(MyAddress.getSelectAddress().detailAddress));
        // The row is looked up again after the change instead of reusing second, so the check
        // reads whatever row the list now shows.
        View row = (View) App.findText(list, "广东省 广州市 天河区 二号楼").getParent();
        assertEquals("默认地址", App.texts(row.findViewById(R.id.info3)).get(0));
        row.findViewById(R.id.address_default_pane).performClick();
        // The message comes from the pane already being the default, which means a second tap must
        // not send the change again.
        assertEquals("亲，已是默认地址~", ShadowToast.getTextOfLatestToast());
    }
}
