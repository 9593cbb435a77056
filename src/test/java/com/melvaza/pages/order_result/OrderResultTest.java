/*
 * Robolectric test for the result page after a cash-on-delivery order. It shows delivery, payment
 * and the 37.90 total, 查看订单 opens the order's detail, and 返回首页 returns to MainActivity on tab 0.
 */
package com.melvaza.pages.order_result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.gfeng.sanjiang.R;
import com.melvaza.pages.main.MainActivity;
import com.melvaza.testing.App;
import com.melvaza.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class OrderResultTest {

    @Test
    public void cashOnDeliveryShowsTheResultThenTheOrderAndHome() {
        Activity result = App.order(true);
        App.waitFor("the result", () -> App.textOf(result, R.id.info3).equals("订单金额：￥37.90"));
        assertEquals("收货方式：送货上门", App.textOf(result, R.id.info1));
        assertEquals("支付方式：货到付款", App.textOf(result, R.id.info2));

        App.clickText(result.getWindow().getDecorView(), "查看订单");
        Activity detail = App.next();
        View decor = detail.getWindow().getDecorView();
        App.waitFor("the order", () -> App.findText(decor, "货到付款") != null);

        // The result page stays open behind the detail, so its 返回首页 can still be tapped.
        App.clickText(result.getWindow().getDecorView(), "返回首页");
        assertTrue(App.next() instanceof MainActivity);
        assertEquals(0, MainActivity.getTabIndex());
    }
}
