/*
 * Tests binding an existing member card from the 会员卡 register page. The first test creates a card
 * for a fresh account with Cards.add, requests the SMS code, reads it back from the test server,
 * and checks after the success dialog that MyUser holds the card number and the member state. The
 * second test checks the order in which the form validates its fields, through both the send-code
 * and OK buttons.
 */
package com.melvaza.pages.card_bind;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.gfeng.sanjiang.R;
import com.melvaza.app.facade.MyUser;
import com.melvaza.testing.Accounts;
import com.melvaza.testing.App;
import com.melvaza.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import server.Cards;

@RunWith(AppTestRunner.class)
public class UIBindCardTest {

    private static Activity bindPage(String mobile) {
        Activity main = App.launchLoggedIn(mobile);
        App.clickText(main.getWindow().getDecorView(), "会员卡");
        App.clickText(App.next().getWindow().getDecorView(), "已有会员卡，绑定会员卡  ›");
        return App.next();
    }

    @Test
    public void aUserBindsHisCardWithTheSmsCode() {
        String mobile = Accounts.register();
        // Cards.add gives back the number of a card made for this mobile on the test server.
        String num = Cards.add(mobile, 3);
        Activity bind = bindPage(mobile);
        App.type(bind.findViewById(R.id.cardNumPane), num);
        App.type(bind.findViewById(R.id.phonePane), mobile);
        bind.findViewById(R.id.btn_send_code).performClick();
        // The code is read back from the bindCard SMS record, so the test waits until it exists.
        App.waitFor("the code", () -> Accounts.sms("bindCard", mobile) != null);
        App.type(bind.findViewById(R.id.codePane), Accounts.sms("bindCard", mobile));
        bind.findViewById(R.id.btn_ok).performClick();
        // The success dialog has to be confirmed with 确定 before MyUser and the finished page are
        // checked.
        App.dialog("恭喜您，会员卡绑定成功！", "确定");
        assertEquals(num, MyUser.getCardNum());
        assertEquals(true, MyUser.isMember() && bind.isFinishing());
    }

    @Test
    public void theCardPhoneAndCodeAreCheckedFirst() {
        Activity bind = bindPage(Accounts.register());
        App.type(bind.findViewById(R.id.phonePane), "13800000001");
        bind.findViewById(R.id.btn_send_code).performClick();
        // The card number is checked before the phone, so send-code with only a phone asks for the
        // card.
        assertEquals("请输入会员卡号", ShadowToast.getTextOfLatestToast());
        App.type(bind.findViewById(R.id.cardNumPane), "8800000001");
        App.type(bind.findViewById(R.id.phonePane), "");
        bind.findViewById(R.id.btn_send_code).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        App.type(bind.findViewById(R.id.phonePane), "1380000");
        bind.findViewById(R.id.btn_ok).performClick();
        // A 7-digit phone fails the 11-digit rule on OK, just as an empty one fails on send-code.
        assertEquals("请输入11位有效手机号", ShadowToast.getTextOfLatestToast());
        App.type(bind.findViewById(R.id.phonePane), "13800000001");
        bind.findViewById(R.id.btn_ok).performClick();
        // With a valid card and phone, OK without a code asks for the verification code.
        assertEquals("输入验证码", ShadowToast.getTextOfLatestToast());
    }
}
