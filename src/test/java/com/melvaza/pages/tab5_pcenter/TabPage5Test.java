/*
 * Checks the personal centre tab's rows logged out and logged in. open taps a row and names the
 * page it started, using pageOf, which gives the page class's simple name plus its "aim" extra
 * when present. Logged out, the card row shows its label and coupons leads to login. After logging
 * in, each order shortcut opens the order list at its own tab number and each row opens its own
 * screen.
 */
package com.melvaza.pages.tab5_pcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.gfeng.sanjiang.R;
import com.melvaza.pages.users.UILogin;
import com.melvaza.testing.Accounts;
import com.melvaza.testing.App;
import com.melvaza.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class TabPage5Test {

    /** Taps the row showing the text and names the page it opened, with its "aim". */
    static String open(View root, String text) {
        App.clickText(root, text);
        // For example, "待支付" yields "OrderListFragment 1".
        return pageOf(App.started());
    }

    /** The page the intent opens, with its "aim". */
    static String pageOf(Intent intent) {
        // The intent must carry a FRAG_CLASS extra; a missing one makes the getSimpleName call
        // fail.
        Class<?> page = (Class<?>) intent.getSerializableExtra("FRAG_CLASS");
        String aim = intent.getStringExtra("aim");
        return page.getSimpleName() + (aim == null ? "" : " " + aim);
    }

    @Test
    public void theRowsOpenTheirScreensAndTheOrderShortcutsTheirTab() {
        Activity main = App.launchToMain();
        View decor = main.getWindow().getDecorView();
        App.tab(main, 4);
        assertNotNull("the card row's label before the user's info", App.findText(decor, "申请/绑定会员卡"));
        App.clickText(decor, "我的优惠券");
        Activity login = App.next();
        // Logged out, the coupons row opens login instead of the coupons list.
        assertEquals(UILogin.class, login.getIntent().getSerializableExtra("FRAG_CLASS"));

        String mobile = Accounts.register();
        App.login(login, mobile, Accounts.PASSWORD);
        // The user's mobile appearing on the tab shows the login has reached the personal centre.
        App.waitFor("the user's name", () -> App.findText(decor, mobile) != null);
        assertEquals("OrderListFragment", open(decor, "全部订单  ›"));
        assertEquals("OrderListFragment 1", open(decor, "待支付"));
        assertEquals("OrderListFragment 2", open(decor, "待收货"));
        assertEquals("OrderListFragment 3", open(decor, "已完成"));
        main.findViewById(R.id.jt_card).performClick();
        assertEquals("CardRegisterFragment", pageOf(App.started()));
        assertEquals("FavoritesFragment", open(decor, "我的收藏"));
        assertEquals("UIAddressListFragment", open(decor, "收货地址管理"));
        assertEquals("ICCardFragment", open(decor, "IC卡查询"));
        assertEquals("ComplainListFragment", open(decor, "我的投诉"));
        assertEquals("UIHelpCenterFragment", open(decor, "帮助中心"));
        assertEquals("UISettingsFragment", open(decor, "设置"));
        App.settle(1000); // a row drops taps within a second of the last one
        // The row that first led to login now opens the coupons list itself.
        assertEquals("CouponsListFragment", open(decor, "我的优惠券"));
    }
}
