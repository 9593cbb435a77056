/*
 * Exercises the report-lost page reached from the card menu: a full report with an SMS code read
 * back from the test accounts, and the toasts shown when the mobile or the code is missing. After
 * a successful report the flow moves on to the card detail, which must show the lost state, and
 * the report page finishes.
 */
package com.melvaza.pages.card_loss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.gfeng.sanjiang.R;
import com.melvaza.testing.Accounts;
import com.melvaza.testing.App;
import com.melvaza.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import server.Cards;

@RunWith(AppTestRunner.class)
public class CardLossTest {

    @Test
    public void theMemberReportsHisCardLost() {
        String mobile = Accounts.register();
        String num = Cards.bind(mobile, 3);
        Activity loss = App.cardMenu(mobile, "申请挂失");
        assertTrue(App.texts(loss).contains(num));
        App.type(loss.findViewById(R.id.inputMobile), mobile);
        loss.findViewById(R.id.btn_send_code).performClick();
        // The code is sent asynchronously, so the test waits until the SMS stored under the "loss"
        // key exists before typing it.
        App.waitFor("the code", () -> Accounts.sms("loss", mobile) != null);
        App.type(loss.findViewById(R.id.inputMobileCode), Accounts.sms("loss", mobile));
        App.clickText(loss.getWindow().getDecorView(), "提交申请");
        // App.dialog confirms with 确定 and returns the dialog's texts, which must mention the loss
        // information.
        assertTrue(App.dialog("您的会员卡已挂失", "确定").contains("挂失信息"));
        Activity detail = App.next();
        App.waitFor("the lost card", () -> App.texts(detail).contains("会员卡信息  已挂失"));
        assertTrue(loss.isFinishing());
    }

    @Test
    public void theMobileAndCodeAreChecked() {
        String mobile = Accounts.register();
        Cards.bind(mobile, 3);
        Activity loss = App.cardMenu(mobile, "申请挂失");
        // With the mobile field still empty, sending a code is refused with a toast.
        loss.findViewById(R.id.btn_send_code).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        App.type(loss.findViewById(R.id.inputMobile), mobile);
        // The mobile is filled but no code is typed, so submitting stops at the code check.
        App.clickText(loss.getWindow().getDecorView(), "提交申请");
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
    }
}
