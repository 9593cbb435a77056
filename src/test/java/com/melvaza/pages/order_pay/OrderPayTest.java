/*
 * Robolectric tests for the pay page of an unpaid order, covering Alipay, WeChat Pay and giving up
 * with back. PayTask.setPaid and WXAPIFactory.setPaid turn each payment call from a cancelled
 * outcome into a paid one. hosts checks which fragment the next started page carries in its
 * FRAG_CLASS extra.
 */
package com.melvaza.pages.order_pay;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.gfeng.sanjiang.R;
import com.gfeng.sanjiang.wxapi.WXPayEntryActivity;
import com.melvaza.pages.order_detail.OrderDetailFragment;
import com.melvaza.pages.order_result.OrderResultFragment;
import com.melvaza.testing.App;
import com.melvaza.testing.AppTestRunner;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppTestRunner.class)
public class OrderPayTest {

    /**
     * Compares classes by name. A missing FRAG_CLASS extra gives null, and getName then throws
     * NullPointerException.
     */
    private static boolean hosts(Intent intent, Class<?> page) {
        return page.getName().equals(((Class<?>) intent.getSerializableExtra("FRAG_CLASS")).getName());
    }

    @Test
    public void alipayCancelledStaysAndPaidOpensTheResult() {
        Activity pay = App.order(false);
        View decor = pay.getWindow().getDecorView();
        assertNotNull(App.findText(decor, "￥37.90"));
        // Before setPaid the payment is cancelled: a toast shows and the page stays open.
        App.clickText(decor, "确认支付");
        App.waitFor("支付取消", () -> App.toasted("支付取消"));
        assertFalse(pay.isFinishing());

        PayTask.setPaid(true);
        App.clickText(decor, "确认支付");
        App.waitFor("支付成功", pay::isFinishing);
        assertTrue(App.toasted("支付成功"));
        assertTrue(hosts(App.started(), OrderResultFragment.class));
    }

    @Test
    public void wechatPaidComesBackToTheEntryActivityAndOpensTheResult() {
        Activity order = App.order(false);
        order.finish();
        Intent intent = order.getIntent();
        // The order's intent starts a fresh WXPayEntryActivity held by the controller, so the
        // WeChat reply can later be handed to it with newIntent.
        ActivityController<WXPayEntryActivity> controller = Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup();
        View decor = controller.get().getWindow().getDecorView();
        App.clickText(decor, "微信支付");
        App.clickText(decor, "确认支付");
        App.waitFor("正在调起支付", () -> App.toasted("正在调起支付"));
        assertFalse(controller.get().isFinishing());

        WXAPIFactory.setPaid(true);
        App.clickText(decor, "确认支付");
        // A one-slot array carries the started intent out of the lambda, because a lambda may only
        // capture effectively final locals.
        Intent[] wx = new Intent[1];
        App.waitFor("WeChat's answer", () -> (wx[0] = App.started()) != null);
        // Handing the WeChat reply to the running activity as a new intent finishes it and starts
        // the result page.
        controller.newIntent(wx[0]);
        App.waitFor("the result page", controller.get()::isFinishing);
        assertTrue(hosts(App.started(), OrderResultFragment.class));
    }

    @Test
    public void backAsksBeforeGivingUpAndOpensTheOrder() {
        Activity pay = App.order(false);
        // Back asks first, and confirming with btn1 closes the pay page and opens the order's
        // detail.
        pay.onBackPressed();
        View ask = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(App.findText(ask, "确定要放弃付款？"));
        ask.findViewById(R.id.btn1).performClick();
        assertTrue(pay.isFinishing());
        assertTrue(hosts(App.started(), OrderDetailFragment.class));
    }
}
