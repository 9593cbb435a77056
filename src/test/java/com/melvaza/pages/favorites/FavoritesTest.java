/*
 * Tests the favourites list reached from the personal centre, using users registered with given
 * favourite items. One test pages to an item on the second page, adds it to the cart from its row
 * and opens its detail; the other removes the only favourite by long press. open waits for the
 * first page's rows before returning, so each test starts on a populated list.
 */
package com.melvaza.pages.favorites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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
public class FavoritesTest {

    @Test
    public void favouritesListPageByPageAndBuyAndOpenAnItem() {
        Activity favs = open(Accounts.registerWithFavourites("1001", "1005", "1008", "1012", "1014"));
        View page = favs.getWindow().getDecorView();
        // Names and prices from the first page are visible without scrolling.
        assertTrue(App.texts(page).containsAll(Arrays.asList("鲜榨橙汁 1L", "￥13.9", "￥15.9", "苏打饼干 400g")));
        RecyclerView list = favs.findViewById(R.id.recyclerView);
        // Scrolling to the last loaded row on each check makes the list fetch the next page, until
        // the fifth favourite's name appears.
        App.waitFor("page 2 of /collections", () -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return App.findText(page, "红富士苹果 5斤装") != null;
        });
        // The row is the parent of the name's text view; its purchas button adds that item to the
        // cart.
        View row = (View) App.findText(page, "红富士苹果 5斤装").getParent();
        row.findViewById(R.id.purchas).performClick();
        App.waitFor("the server's reply", () -> ShadowToast.getLatestToast() != null);
        // The toast uses a custom view, so its text is read from the view's texts.
        assertEquals("[加入购物车成功]", App.texts(ShadowToast.getLatestToast().getView()).toString());
        App.clickText(page, "红富士苹果 5斤装");
        View detail = App.next().getWindow().getDecorView();
        App.waitFor("the item", () -> App.findText(detail, "脆甜多汁的山东红富士") != null);
    }

    @Test
    public void longPressAsksAndRemovesTheLastFavouriteLeavingTheEmptyView() {
        Activity favs = open(Accounts.registerWithFavourites("1003"));
        View page = favs.getWindow().getDecorView();
        ((View) App.findText(page, "赣南脐橙 5斤装").getParent()).performLongClick();
        // Long-pressing the row of the single favourite opens a confirmation dialog.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(App.texts(ask.getWindow().getDecorView()).contains("是否取消收藏？"));
        App.clickText(ask.getWindow().getDecorView(), "确定");
        // Once the last favourite is removed, the list shows its empty view.
        App.waitFor("the empty view", () -> App.findText(page, "您还没有收藏商品") != null);
        assertTrue(App.findText(page, "赣南脐橙 5斤装") == null);
    }

    /** From the start, logs in from the personal centre and taps 我的收藏 there. */
    static Activity open(String mobile) {
        Activity main = App.launchLoggedIn(mobile);
        App.clickText(main.getWindow().getDecorView(), "我的收藏");
        Activity favs = App.next();
        App.waitFor("page 1 of /collections", () -> ((RecyclerView) favs.findViewById(R.id.recyclerView)).getChildCount() > 0);
        return favs;
    }
}
