/*
 * Walks a logged-in user from the empty coupon list to the exchange page and tries three inputs
 * there: no code, an unknown code and a known one. The list's controller is kept so the test can
 * pause it while the exchange page is open and resume it afterwards. On that resume the list is
 * expected to show the coupon gained from the exchange.
 */
package com.melvaza.pages.coupon_exchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.gfeng.sanjiang.R;
import com.melvaza.testing.Accounts;
import com.melvaza.testing.App;
import com.melvaza.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class ExchangeCouponTest {

    @Test
    public void aKnownCodeAddsItsCouponToTheList() {
        String mobile = Accounts.register();
        Activity main = App.launchLoggedIn(mobile);
        App.clickText(main.getWindow().getDecorView(), "我的优惠券");
        ActivityController<? extends Activity> coupons = App.nextController();
        View list = coupons.get().getWindow().getDecorView();
        App.waitFor("the empty view", () -> App.findText(list, "您还没有优惠券") != null);

        App.clickText(list, "使用优惠码兑换优惠券  ›");
        // Pausing the list by hand mirrors it going to the background when the exchange page
        // opens; the later resume drives its reload.
        coupons.pause();
        Activity page = App.next();
        View field = page.findViewById(R.id.exchange_pane).findViewById(R.id.info2);
        App.clickText(page.getWindow().getDecorView(), "兑换");
        // An empty code must produce neither toast nor dialog; App.quiet lets pending work run
        // before both are checked to be absent.
        App.quiet();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        App.type(field, "XH9999");
        App.clickText(page.getWindow().getDecorView(), "兑换");
        // The server rejects XH9999 with 券号无效.
        App.waitFor("the server's answer", () -> "券号无效".equals(ShadowToast.getTextOfLatestToast()));

        App.type(field, "XH0001");
        App.clickText(page.getWindow().getDecorView(), "兑换");
        App.waitFor("the dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(App.findText(dialog.getWindow().getDecorView(), "优惠券兑换成功~"));
        App.clickText(dialog.getWindow().getDecorView(), "确定");
        // Confirming the success dialog closes the exchange page.
        assertTrue(page.isFinishing());

        coupons.resume();
        RecyclerView rows = coupons.get().findViewById(R.id.recyclerView);
        App.waitFor("the new coupon", () -> rows.getChildCount() == 1);
        // Index 1 of the row's texts is the coupon kind.
        assertEquals("现金券", App.texts(rows).get(1));
    }
}
