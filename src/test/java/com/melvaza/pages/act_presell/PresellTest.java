/*
 * Exercises the presell page, which is reached from the 预售 entry of the home menu. The first test
 * reads the first page of the grid, waits for a second page to be appended, scrolls to its last
 * item and opens that item's detail page. The second test opens and closes the tips dialog, then
 * taps an item's buy button while logged out, logs in on the page that opens, and taps the same
 * button again to get the cart toast. Both tests start from open(), which returns only once page 1
 * is shown.
 */
package com.melvaza.pages.act_presell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.gfeng.sanjiang.R;
import com.melvaza.testing.Accounts;
import com.melvaza.testing.App;
import com.melvaza.testing.AppTestRunner;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class PresellTest {

    @Test
    public void presellGridShowsServerItemsPageByPageAndOpensAnItem() {
        Activity presell = open();
        View page = presell.getWindow().getDecorView();
        assertTrue(App.texts(page).containsAll(Arrays.asList("库尔勒香梨 3斤装", "皮薄肉细的新疆香梨", "会员价：￥23.8")));
        RecyclerView grid = presell.findViewById(R.id.recyclerView);
        // A count of 5 items is taken as the sign that the second request has been appended to the
        // first page's items, so the wait fails if paging stops after page 1.
        App.waitFor("page 2 of /activity/presells", () -> grid.getAdapter().getItemCount() == 5);
        // The RecyclerView binds only the rows that are laid out, so the last item's text can be
        // found only after scrolling to position 4.
        grid.scrollToPosition(4);
        App.waitFor("the last item", () -> App.findText(page, "黄油曲奇 320g") != null);
        App.clickText(page, "黄油曲奇 320g");
        View detail = App.next().getWindow().getDecorView();
        App.waitFor("the item", () -> App.findText(detail, "丹麦风味黄油曲奇") != null);
    }

    @Test
    public void tipsDialogAndBuyingLoggedOutThenLoggedIn() {
        String mobile = Accounts.register();
        Activity presell = open();
        App.clickText(presell.getWindow().getDecorView(), "预售说明");
        Dialog tips = ShadowDialog.getLatestDialog();
        assertTrue(tips.isShowing());
        App.clickText(tips.getWindow().getDecorView(), "我知道了");
        assertTrue(!tips.isShowing());

        // The buy button of the first grid row. The same view is clicked before and after login,
        // so the row has to stay bound across the login page.
        View buy = ((ViewGroup) presell.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.purchas);
        buy.performClick();
        // While logged out, the first click is expected to open the login page, which App.next
        // hands to App.login.
        App.login(App.next(), mobile, Accounts.PASSWORD);
        buy.performClick();
        App.waitFor("the server's reply", () -> ShadowToast.getLatestToast() != null);
        // App.texts returns the toast's texts as a list, and its toString wraps the single text in
        // brackets.
        assertEquals("[加入购物车成功]", App.texts(ShadowToast.getLatestToast().getView()).toString());
    }

    /** From the start, taps 预售 in the home menu and waits for the first page. */
    static Activity open() {
        View home = App.launchToMain().getWindow().getDecorView();
        App.waitFor("the home menu", () -> App.findText(home, "预售") != null);
        App.clickText(home, "预售");
        Activity presell = App.next();
        App.waitFor("page 1", () -> App.findText(presell.getWindow().getDecorView(), "库尔勒香梨 3斤装") != null);
        return presell;
    }
}
