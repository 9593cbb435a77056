/*
 * Checks the cart tab after App.buy has put one 29.90 item in. bar reads the footer summary, and
 * tap clicks a control and waits for the summary to show the new total, since counts change
 * asynchronously. Tests cover totals and checkout, the plus, minus and number-dialog controls,
 * deleting at count one, select-all and edit mode with their messages, and checkout without an
 * address. The flag given to App.shopper decides whether checkout finds an address.
 */
package com.melvaza.pages.tab4_carts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gfeng.sanjiang.R;
import com.melvaza.pages.main.MainActivity;
import com.melvaza.testing.App;
import com.melvaza.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppTestRunner.class)
public class CartTest {

    private static String bar(Activity main) {
        // The footer's info1 text holds the total, the shipping charge and the member saving on
        // separate lines.
        return ((TextView) main.findViewById(R.id.cart_footview).findViewById(R.id.info1)).getText().toString();
    }

    private static void tap(Activity main, int id, String barStarts) {
        main.findViewById(id).performClick();
        // Matching only the start of the text ignores the lines after the total.
        App.waitFor(barStarts, () -> bar(main).startsWith(barStarts));
    }

    @Test
    public void cartTabShowsTheBoughtItemWithTotalsAndCheckoutOpensTheConfirmPage() {
        Activity main = App.shopper(true);
        App.buy(main, "苹果梨");
        View decor = main.getWindow().getDecorView();
        assertNotNull(App.findText(decor, "红富士苹果 5斤装"));
        assertNotNull(App.findText(decor, "￥29.90"));
        assertNotNull(App.findText(decor, "去结算(1)"));
        // With one item: total 29.90, shipping 8.00, member saving 3.00; 29.90 + 69.10 = 99.00 is
        // the free-shipping line shown below.
        assertTrue(bar(main), bar(main).startsWith("合计：￥29.90(不含运费8.00元)\n\n开通会员可省￥3.00"));
        assertNotNull(App.findText(decor, "再买69.10元免运费"));

        Activity confirm = App.checkout(main);
        assertNotNull(App.findText(confirm.getWindow().getDecorView(), "红富士苹果 5斤装"));
    }

    @Test
    public void plusMinusAndTheNumberDialogChangeTheCountAndMinusAtOneDeletes() {
        Activity main = App.shopper(true);
        App.buy(main, "苹果梨");
        // One plus gives 2 × 29.90 = 59.80.
        tap(main, R.id.ic_add, "合计：￥59.80");

        main.findViewById(R.id.tv_count).performClick();
        Dialog number = ShadowDialog.getLatestDialog();
        number.findViewById(R.id.ic_add).performClick();
        number.findViewById(R.id.btn1).performClick();
        // The dialog's plus goes from 2 to 3 and btn1 confirms: 3 × 29.90 = 89.70.
        App.waitFor("3 in the cart", () -> bar(main).startsWith("合计：￥89.70"));

        tap(main, R.id.ic_del, "合计：￥59.80");
        tap(main, R.id.ic_del, "合计：￥29.90");
        // At a count of one, minus asks to delete the item instead of going to zero.
        main.findViewById(R.id.ic_del).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertNotNull(App.findText(ask.getWindow().getDecorView(), "是否删除改该商品？"));
        ask.findViewById(R.id.btn1).performClick();
        View decor = main.getWindow().getDecorView();
        App.waitFor("the empty cart", () -> App.findText(decor, "购物车还是空的") != null);
        assertNull(App.findText(decor, "红富士苹果 5斤装"));

        App.clickText(decor, "去逛逛");
        assertEquals(MainActivity.class.getName(),
                App.started().getComponent().getClassName());
        App.resume(main);
        // 去逛逛 starts MainActivity, and once the main page resumes it is on tab 0.
        assertEquals(0, MainActivity.getTabIndex());
    }

    @Test
    public void plusInTheNumberDialogCountsOnFromATypedNumber() {
        Activity main = App.shopper(true);
        App.buy(main, "苹果梨");
        main.findViewById(R.id.tv_count).performClick();
        Dialog number = ShadowDialog.getLatestDialog();
        ((EditText) number.findViewById(R.id.tv_count)).setText("4");
        number.findViewById(R.id.ic_add).performClick();
        number.findViewById(R.id.btn1).performClick();
        App.waitFor("5 in the cart", () -> bar(main).startsWith("合计：￥149.50"));
    }

    @Test
    public void selectionEditModeAndTheirMessages() {
        Activity main = App.shopper(true);
        App.buy(main, "苹果梨");
        View decor = main.getWindow().getDecorView();
        // A bought item starts selected, so this first tap on select-all clears the selection and
        // the label loses its count.
        main.findViewById(R.id.checkerPane).performClick();
        App.waitFor("nothing selected", () -> App.findText(decor, "去结算") != null);
        main.findViewById(R.id.goToComfirmOrder).performClick();
        // Checkout with nothing selected only toasts.
        assertTrue(App.toasted("请先选择一个商品"));
        main.findViewById(R.id.pane_check).performClick();
        App.waitFor("all selected", () -> App.findText(decor, "去结算(1)") != null);

        main.findViewById(R.id.checkerPane).performClick();
        App.waitFor("nothing selected", () -> App.findText(decor, "去结算") != null);
        App.clickText(decor, "编辑");
        // In edit mode, moving to favourites with nothing selected only toasts.
        App.clickText(decor, "移入收藏");
        assertTrue(App.toasted("请选择商品加入收藏"));
        App.clickText(decor, "完成");
        main.findViewById(R.id.pane_check).performClick();
        App.waitFor("all selected", () -> App.findText(decor, "去结算(1)") != null);
        App.clickText(decor, "编辑");
        App.clickText(decor, "移入收藏");
        App.waitFor("已移入收藏", () -> App.toasted("已移入收藏"));
        // Deleting the selected item empties the cart.
        App.clickText(decor, "删除");
        App.waitFor("the empty cart", () -> App.findText(decor, "购物车还是空的") != null);
    }

    @Test
    public void checkoutWithoutAnAddressAsksForOne() {
        Activity main = App.shopper(false);
        App.buy(main, "苹果梨");
        main.findViewById(R.id.goToComfirmOrder).performClick();
        App.idle();
        assertTrue(App.toasted("请先设置您的收货地址~"));
        // Without an address no page is started, only the toast.
        assertNull(App.started());
    }
}
