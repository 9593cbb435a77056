/*
 * Robolectric tests for the item detail page, reached through open by tapping a named product in
 * the home tab's hot list. Both tests register an account first but open the page logged out, so a
 * cart or favourite tap brings up the login page, and logging in there returns to the same detail
 * activity. The text helper reads a TextView by id so that price, stock and address labels can be
 * compared as plain strings.
 */
package com.melvaza.pages.item_detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.gfeng.sanjiang.R;
import com.melvaza.testing.Accounts;
import com.melvaza.testing.App;
import com.melvaza.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class ItemDetailTest {

    @Test
    public void hotItemOpensDetailAndAddToCartAfterLoginPutsItInTheCart() {
        String mobile = Accounts.registerWithAddress();
        Activity detail = open("红富士苹果 5斤装");
        // The member price and the retail price appear side by side: 26.90 against 29.90 for this
        // item.
        assertEquals("会员价：￥26.90", text(detail, R.id.price_now));
        assertEquals("零售价：￥29.90", text(detail, R.id.price_old));
        // Opening the extra pane hides the title bar and fills the WebView through
        // loadDataWithBaseURL, whose last data the shadow hands back. The HTML is also the
        // assertion message, so a failure prints it.
        detail.findViewById(R.id.pane_for_more).performClick();
        App.idle();
        assertEquals(View.GONE, detail.findViewById(R.id.titlebar).getVisibility());
        String html = shadowOf((WebView) detail.findViewById(R.id.detail_pane1)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.startsWith("<!DOCTYPE html>") && html.contains("<p>脆甜多汁的山东红富士</p>"));

        detail.findViewById(R.id.btn_cartAddItem).performClick();
        // The cart tap made while logged out leads to the login page, and logging in there comes
        // back to this detail.
        App.login(App.next(), mobile, Accounts.PASSWORD);
        // The stock label is matched by pattern, with any count of digits, because the stock comes
        // from the shop of the registered address.
        App.waitFor("the stock of the address's shop", () -> text(detail, R.id.info3).matches("库存：\\d+件"));
        assertEquals("广东省>广州市>天河区", text(detail, R.id.info2));
        detail.findViewById(R.id.pane_show_cart).performClick();
        View cart = App.next().getWindow().getDecorView();
        App.waitFor("the item in the cart", () -> App.findText(cart, "红富士苹果 5斤装") != null);
    }

    @Test
    public void promotionPricesAndFavouriteTogglesAfterLogin() {
        String mobile = Accounts.register();
        Activity detail = open("赣南脐橙 5斤装");
        assertEquals("会员价：￥27.90", text(detail, R.id.price_now));
        assertEquals("零售价：￥35.00", text(detail, R.id.price_old));
        assertEquals("促销价", text(detail, R.id.priceTips));
        assertEquals("限时促销，每单限购5件", text(detail, R.id.descriptionDescription));

        View fav = detail.findViewById(R.id.pane_fav);
        fav.performClick();
        App.login(App.next(), mobile, Accounts.PASSWORD);
        App.quiet();
        assertFalse(detail.findViewById(R.id.ic_fav_btn).isSelected());
        fav.performClick();
        App.waitFor("added (code 1)", () -> detail.findViewById(R.id.ic_fav_btn).isSelected());
        fav.performClick();
        App.waitFor("removed (code 2)", () -> !detail.findViewById(R.id.ic_fav_btn).isSelected());
    }

    /** From the start, taps the item in the home tab's hot market and waits for its detail. */
    static Activity open(String name) {
        View home = App.launchToMain().getWindow().getDecorView();
        App.waitFor("the hot market", () -> App.findText(home, name) != null);
        App.clickItem(home, name);
        Activity detail = App.next();
        App.waitFor("the item from /products/{sn}", () -> App.findText(detail.getWindow().getDecorView(), name) != null);
        return detail;
    }

    /**
     * Throws ClassCastException if the id names a view that is not a TextView.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
