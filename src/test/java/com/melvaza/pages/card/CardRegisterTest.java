/*
 * Covers the entry points to the member card pages. A logged-in user taps 会员卡 and gets the
 * register page. From that page the two links have to open the bind form and the apply form,
 * checked by the fragment each new page hosts. While logged out, the jt_card entry on the tab at
 * index 4 has to open the login page and start nothing more.
 */
package com.melvaza.pages.card;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.gfeng.sanjiang.R;
import com.melvaza.pages.card_apply.CardApplyFragment;
import com.melvaza.pages.card_bind.UIBindCardFragment;
import com.melvaza.pages.users.UILogin;
import com.melvaza.testing.Accounts;
import com.melvaza.testing.App;
import com.melvaza.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class CardRegisterTest {

    @Test
    public void aNormalUserGetsBindOrApplyFromTheCardRow() {
        Activity main = App.launchLoggedIn(Accounts.register());
        App.clickText(main.getWindow().getDecorView(), "会员卡");
        Activity register = App.next();
        // App.page gives the fragment shown by the started activity, so the check is on the
        // fragment type, not on the activity.
        assertTrue(App.page(register) instanceof CardRegisterFragment);
        App.clickText(register.getWindow().getDecorView(), "已有会员卡，绑定会员卡  ›");
        assertTrue(App.page(App.next()) instanceof UIBindCardFragment);
        // The register page is still open after the first link, so its second link can be tapped
        // on the same view.
        App.clickText(register.getWindow().getDecorView(), "没有会员卡，申请会员卡  ›");
        assertTrue(App.page(App.next()) instanceof CardApplyFragment);
    }

    @Test
    public void loggedOutTheCardEntriesOpenTheLoginOnce() {
        Activity main = App.launchToMain();
        App.tab(main, 4);
        main.findViewById(R.id.jt_card).performClick();
        assertTrue(App.page(App.next()) instanceof UILogin);
        // With nothing started after the login page, the tap did not also open the card page
        // behind it.
        assertNull(App.started());
    }
}
