/*
 * Robolectric tests for the points market opened from the home menu's 积分商城. Logged in, it shows
 * the member's level and points, lists exchange items page by page, and adds an item to the cart.
 * Logged out, the page closes on a 401 reply and the login page follows. After logging in, the
 * coupon, rule and item links each open their own page.
 */
package com.melvaza.pages.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.allen.supertextviewlibrary.SuperTitlebar;
import com.gfeng.sanjiang.R;
import com.melvaza.testing.Accounts;
import com.melvaza.testing.App;
import com.melvaza.testing.AppTestRunner;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class ScoreMarketTest {

    @Test
    public void marketShowsPointsAndItemsPageByPageAndExchangeAddsToCart() {
        String mobile = Accounts.register();
        Activity main = App.launchLoggedIn(mobile);
        App.tab(main, 0);
        Activity market = open(main);
        View page = market.getWindow().getDecorView();
        assertTrue(App.texts(page).containsAll(Arrays.asList("普通用户", "1000", "定制保温杯", "市场价：￥59.00", "800积分")));
        // Alpha 255 is fully opaque, so the card header's background is not faded along with the
        // title bar.
        assertEquals("the header stays red under the faded title bar", 255,
                market.findViewById(R.id.jt_cardinfo).getBackground().getAlpha());

        RecyclerView list = market.findViewById(R.id.list);
        // Each check scrolls to the current last row again, because loading a page lengthens the
        // list and the item sought is on a later page.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        App.waitFor("page 1 of /score/items", () -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return App.findText(page, "积分兑换大米 2.5kg") != null;
        });
        // The item's name view sits directly in its row, so its parent holds that row's buy
        // button.
        View row = (View) App.findText(page, "积分兑换大米 2.5kg").getParent();
        row.findViewById(R.id.purchas).performClick();
        App.waitFor("the server's reply", () -> ShadowToast.getLatestToast() != null);
        // The toast carries a custom view, so its texts are read from that view.
        assertEquals("[加入购物车成功]", App.texts(ShadowToast.getLatestToast().getView()).toString());
    }

    @Test
    public void loggedOutGoesToLoginThenCouponRuleAndItemPagesOpen() {
        String mobile = Accounts.register();
        Activity main = App.launchToMain();
        App.waitFor("the home menu", () -> App.findText(main.getWindow().getDecorView(), "积分商城") != null);
        App.clickText(main.getWindow().getDecorView(), "积分商城");
        Activity market = App.next();
        App.waitFor("the page to close on 401", market::isFinishing);
        App.login(App.next(), mobile, Accounts.PASSWORD);

        market = open(main);
        App.clickText(market.getWindow().getDecorView(), "积分兑券  ›");
        // Opened pages are checked by the simple class name of the fragment App.page returns,
        // compared as a string.
        assertEquals("ScoreCouponsFragment2", App.page(App.next()).getClass().getSimpleName());
        ((SuperTitlebar) market.findViewById(R.id.titlebar)).getRightIconIV().performClick();
        assertEquals("UIActivityFragment", App.page(App.next()).getClass().getSimpleName());
        App.clickText(market.getWindow().getDecorView(), "定制保温杯");
        View detail = App.next().getWindow().getDecorView();
        App.waitFor("the score item's prices", () -> App.findText(detail, "800积分") != null);
        assertTrue(App.findText(detail, "市场价：￥59.00") != null);
    }

    /** Taps 积分商城 in the home menu and waits for the header from /score/info. */
    static Activity open(Activity main) {
        View home = main.getWindow().getDecorView();
        App.waitFor("the home menu", () -> App.findText(home, "积分商城") != null);
        App.clickText(home, "积分商城");
        Activity market = App.next();
        App.waitFor("the items", () -> App.findText(market.getWindow().getDecorView(), "定制保温杯") != null);
        return market;
    }
}
