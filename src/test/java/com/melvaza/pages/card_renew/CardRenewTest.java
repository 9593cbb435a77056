/*
 * Tests the card renew page opened from the card menu's 申请换卡 entry. renew is also used by
 * CardOrderPayTest: it fills the card number by tapping the number-and-复制 entry, submits, and
 * answers the server's 会员卡信息 dialog with the given button. It returns that dialog's texts so
 * callers can check the server's message.
 */
package com.melvaza.pages.card_renew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.gfeng.sanjiang.R;
import com.melvaza.testing.Accounts;
import com.melvaza.testing.App;
import com.melvaza.testing.AppTestRunner;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.Cards;

@RunWith(AppTestRunner.class)
public class CardRenewTest {

    /** On the renew page: copies the own number, submits and answers the server's dialog. */
    public static List<String> renew(Activity renew, String num, String button) {
        // The entry's text is the card number followed by two spaces and 复制; tapping it is how the
        // number field gets filled.
        App.clickText(renew.getWindow().getDecorView(), num + "  复制");
        renew.findViewById(R.id.btn_ok).performClick();
        return App.dialog("会员卡信息", button);
    }

    @Test
    public void theMemberConfirmsTheRenewalAndGetsToPayment() {
        String mobile = Accounts.register();
        String num = Cards.bind(mobile, 2);
        // For an expired card the dialog states the current expiry and the 40.00元 renewal fee;
        // confirming leads on to the payment page.
        assertTrue(renew(App.cardMenu(mobile, "申请换卡"), num, "确认续费").contains("卡号" + num + "，有效期至2020-01-31，续费40.00元可延长一年"));
        App.waitFor("the payment", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        List<String> pay = App.texts(App.next());
        assertTrue(pay.toString(), pay.contains("会员卡续费") && pay.contains("￥40.00"));
    }

    @Test
    public void aLostCardCannotBeRenewedAndTheNumberIsNeeded() {
        String mobile = Accounts.register();
        String num = Cards.bind(mobile, 3);
        // The card is moved on the server to a state that the renewal below must refuse with the
        // lost-card message.
        Cards.setState(num, 4);
        Activity renew = App.cardMenu(mobile, "申请换卡");
        // Submitting with the number field still empty shows 不能为空.
        renew.findViewById(R.id.btn_ok).performClick();
        assertEquals("不能为空", ShadowToast.getTextOfLatestToast());
        App.settle(1100);
        assertTrue(renew(renew, num, "确定").contains("该卡已挂失，不能续费"));
    }
}
