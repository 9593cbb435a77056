/*
 * Robolectric test for the detail page of a cash-on-delivery order, opened from the result page's
 * 查看订单. It checks the listed goods and fees, that 客服 starts a tel: intent for
 * APPConfig.SJ_SERVER_PHONE, and that confirming a cancellation hides the bottom action pane.
 */
package com.melvaza.pages.order_detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.gfeng.sanjiang.R;
import com.melvaza.app.APPConfig;
import com.melvaza.testing.App;
import com.melvaza.testing.AppTestRunner;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppTestRunner.class)
public class OrderDetailTest {

    @Test
    public void detailShowsTheOrderDialsServiceAndCancels() {
        Activity result = App.order(true);
        App.clickText(result.getWindow().getDecorView(), "查看订单");
        Activity detail = App.next();
        View decor = detail.getWindow().getDecorView();
        App.waitFor("the order", () -> App.findText(decor, "货到付款") != null);
        assertTrue(App.texts(decor).containsAll(Arrays.asList("送货上门", "红富士苹果 5斤装", "￥29.90", "x1",
                "商品金额", "运费", "￥8.00", "无")));

        App.clickText(decor, "客服");
        Intent dial = App.started();
        assertEquals("tel:" + APPConfig.SJ_SERVER_PHONE, dial.getDataString());

        App.clickText(decor, "取消订单");
        View ask = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(App.findText(ask, "确定取消订单吗？"));
        // btn1 confirms the cancellation. After the 订单已取消 toast, pane_bottom with the order's
        // actions is GONE.
        ask.findViewById(R.id.btn1).performClick();
        App.waitFor("订单已取消", () -> App.toasted("订单已取消"));
        assertEquals(View.GONE, detail.findViewById(R.id.pane_bottom).getVisibility());
    }
}
