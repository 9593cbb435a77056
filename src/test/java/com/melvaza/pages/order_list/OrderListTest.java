/*
 * Robolectric tests for the personal centre's order list. The first places an unpaid order, takes
 * its number from the pay page, and follows that row through the status tabs to payment and
 * detail. The second creates five orders through App.serve and waits until the list holds all
 * five, which needs the next page to load.
 */
package com.melvaza.pages.order_list;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import android.support.v7.widget.RecyclerView;

import com.gfeng.sanjiang.R;
import com.gfeng.sanjiang.wxapi.WXPayEntryActivity;
import com.melvaza.pages.main.MainActivity;
import com.melvaza.testing.Accounts;
import com.melvaza.testing.App;
import com.melvaza.testing.AppTestRunner;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class OrderListTest {

    @Test
    public void myOrdersListsTheOrderByStatusAndOpensItsPaymentAndDetail() {
        Activity pay = App.order(false);
        List<String> texts = App.texts(pay.getWindow().getDecorView());
        // The order number is the text right after the 订单号： label on the pay page. The row text
        // joins both parts in the form the list shows.
        String row = "订单号：" + texts.get(texts.indexOf("订单号：") + 1);
        pay.finish();
        Activity main = MainActivity.getMainActivity();
        Activity list = App.personalCentre(main, "待支付");
        View decor = list.getWindow().getDecorView();
        App.waitFor("the order to pay", () -> App.findText(decor, row) != null);
        assertNotNull(App.findText(decor, "订单金额：￥37.90"));
        assertNotNull(App.findText(decor, "待付款"));
        App.clickText(decor, "已完成");
        // An unpaid order must vanish under 已完成 and come back under 全部.
        App.waitFor("no finished order", () -> App.findText(decor, row) == null);
        App.clickText(decor, "全部");
        App.waitFor("all orders", () -> App.findText(decor, row) != null);

        App.clickText(decor, "立即付款");
        assertTrue(App.next() instanceof WXPayEntryActivity);
        App.clickText(decor, row);
        Activity detail = App.next();
        App.waitFor("the order's detail", () -> App.findText(detail.getWindow().getDecorView(), "订单详情") != null);
    }

    @Test
    public void moreOrdersThanAPageLoadTheNextPage() {
        String mobile = Accounts.register();
        String address = App.addAddress(mobile);
        // Five orders of product 41005 are made, each added to the cart and then submitted with
        // pay type 1, giving more orders than one page shows.
        for (int i = 0; i < 5; i++) {
            App.serve(mobile, "/cartsV2/v2/add", "data=41005&number=1&cartStatus=1");
            App.serve(mobile, "/orders/submit", "addressId=" + address + "&deliverType=deliver&payType=1");
        }
        Activity main = App.shopper(mobile);
        App.tab(main, 4);
        main.findViewById(R.id.jt_orders).performClick();
        Activity list = App.next();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        App.waitFor("both pages", () -> rows.getAdapter().getItemCount() == 5);
    }
}
