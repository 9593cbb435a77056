/*
 * Carries an expired card's renewal through to the WeChat payment entry page and checks both
 * outcomes. A paid renewal must end on the server's result page for the new order; an unpaid one
 * keeps the page open and asks before leaving. payRenewal reuses CardRenewTest.renew to submit the
 * renewal, then builds the payment activity by hand from the intent the app tried to start, since
 * Robolectric only records started activities.
 */
package com.melvaza.pages.card_order;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.gfeng.sanjiang.wxapi.WXPayEntryActivity;
import com.melvaza.pages.card_renew.CardRenewTest;
import com.melvaza.testing.Accounts;
import com.melvaza.testing.App;
import com.melvaza.testing.AppTestRunner;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.Cards;

@RunWith(AppTestRunner.class)
public class CardOrderPayTest {

    /** An expired member renews from the card page's menu and gets the payment page. */
    private static ActivityController<WXPayEntryActivity> payRenewal(String mobile, String num) {
        CardRenewTest.renew(App.cardMenu(mobile, "申请换卡"), num, "确认续费");
        // The payment page is started after the server replies, so the test waits until an
        // activity start has been recorded.
        App.waitFor("the payment", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = App.started();
        // setup() takes the activity through create, start and resume, and App.idle lets its first
        // work finish before the controller is returned.
        ActivityController<WXPayEntryActivity> pay = Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup();
        App.idle();
        return pay;
    }

    @Test
    public void aRenewalPaidWithWeChatShowsTheServersResultForItsOrder() {
        String mobile = Accounts.register();
        String num = Cards.bind(mobile, 2);
        ActivityController<WXPayEntryActivity> pay = payRenewal(mobile, num);
        View root = pay.get().getWindow().getDecorView();
        App.clickText(root, "微信支付");
        // One-element array so the lambda below can store the intent it sees.
        Intent[] answer = new Intent[1];
        // The paid flag is on only around the confirm click and is reset in finally, so a failing
        // wait does not leave later tests paying.
        WXAPIFactory.setPaid(true);
        try {
            App.clickText(root, "确认支付");
            App.waitFor("WeChat's answer", () -> (answer[0] = App.started()) != null);
        } finally {
            WXAPIFactory.setPaid(false);
        }
        // Delivering WeChat's answer as a new intent to the existing payment activity is what
        // moves it on to the result page.
        pay.newIntent(answer[0]);
        Activity result = App.next();
        // The order number is only known to be C followed by digits, so the page text is matched
        // by pattern together with the card number and the 40.00元 amount.
        App.waitFor("the renewal result", () -> App.texts(result).toString()
                .matches(".*会员卡" + num + "续费订单C\\d+已提交，金额40.00元.*"));
        assertTrue(pay.get().isFinishing());
    }

    @Test
    public void unpaidThePageStaysAndBackAsksFirst() {
        String mobile = Accounts.register();
        ActivityController<WXPayEntryActivity> pay = payRenewal(mobile, Cards.bind(mobile, 2));
        App.clickText(pay.get().getWindow().getDecorView(), "确认支付");
        // With the paid flag off, confirming ends in the 支付取消 toast and the payment page stays
        // open.
        App.waitFor("Alipay's answer", () -> "支付取消".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.get().isFinishing());
        pay.get().onBackPressed();
        // Back does not leave at once; the page finishes only after 确定 in the confirmation dialog.
        App.dialog("确定要放弃付款？", "确定");
        assertTrue(pay.get().isFinishing());
    }
}
