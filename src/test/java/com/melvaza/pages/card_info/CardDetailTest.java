/*
 * Opens the member-detail page from the card menu and checks what it shows for a card bound in a
 * normal state and in an expired state, and that the renew link leads to the renew page. The
 * detail helper is shared by both tests and returns only once the page has loaded its data.
 */
package com.melvaza.pages.card_info;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.gfeng.sanjiang.R;
import com.melvaza.pages.card_renew.CardRenewFragment;
import com.melvaza.testing.Accounts;
import com.melvaza.testing.App;
import com.melvaza.testing.AppTestRunner;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

import server.Cards;

@RunWith(AppTestRunner.class)
public class CardDetailTest {

    private static Activity detail(String mobile) {
        Activity detail = App.cardMenu(mobile, "会员详情");
        // The page counts as loaded once "12.50元" appears among its texts; callers read texts only
        // after that.
        App.waitFor("the detail", () -> App.texts(detail).contains("12.50元"));
        return detail;
    }

    @Test
    public void theMemberSeesHisCardDetailAndRenews() {
        String mobile = Accounts.register();
        String num = Cards.bind(mobile, 3);
        Activity detail = detail(mobile);
        List<String> texts = App.texts(detail);
        // The name is "测试" followed by the mobile from index 7 on, e.g. 13000000123 gives 测试0123;
        // passing the text list as the message shows everything on a failure.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(num, "测试" + mobile.substring(7), "2031-01-31", "会员卡信息  正常")));
        detail.findViewById(R.id.jt_renewCard).performClick();
        Activity renew = App.next();
        assertTrue(App.page(renew) instanceof CardRenewFragment);
        assertTrue(App.texts(renew).contains(num));
    }

    @Test
    public void anExpiredCardShowsItsStateAndRemindWithoutRenewLink() {
        String mobile = Accounts.register();
        Cards.bind(mobile, 2);
        List<String> texts = App.texts(detail(mobile));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("会员卡信息  已过期", "会员卡已过期，续费后可继续享受会员价")));
        // An expired card must not offer the 会员卡续费 link.
        assertFalse(texts.contains("会员卡续费"));
    }
}
