/*
 * Robolectric tests for the order confirmation page, reached from the cart through App.checkout.
 * They check the preview lines and totals, repricing by coupon and by coupon code, and the dialog
 * shown when stock runs short between filling the cart and confirming. Server-side state for an
 * account, such as claimed coupons or another buyer's order, is set up with App.serve calls on the
 * named paths.
 */
package com.melvaza.pages.order_confirm;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.gfeng.sanjiang.R;
import com.gfeng.sanjiang.wxapi.WXPayEntryActivity;
import com.melvaza.testing.Accounts;
import com.melvaza.testing.App;
import com.melvaza.testing.AppTestRunner;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppTestRunner.class)
public class OrderConfirmTest {

    @Test
    public void previewShowsTheOrderAndSubmitOpensThePayPage() {
        Activity main = App.shopper(true);
        App.buy(main, "苹果梨");
        Activity confirm = App.checkout(main);
        View decor = confirm.getWindow().getDecorView();
        // The item costs 29.90 and freight 8.00, so the total is 29.90 + 8.00 = 37.90. 0张可用 shows
        // that a fresh account has no usable coupon.
        assertTrue(App.texts(decor).containsAll(Arrays.asList("红富士苹果 5斤装", "￥29.90", "x1", "0张可用",
                "在线支付   ", "货到付款   ", "商品金额", "运费", "￥8.00", "共1件商品   总重2.5kg     合计：￥ 37.90")));
        App.type(confirm.findViewById(R.id.commentEdit), " 请放门口 ");
        // Submitting finishes this page and opens WXPayEntryActivity, which shows the same 37.90.
        confirm.findViewById(R.id.go_submit).performClick();
        App.waitFor("the pay page", confirm::isFinishing);
        Activity pay = App.next();
        assertTrue(pay instanceof WXPayEntryActivity);
        assertNotNull(App.findText(pay.getWindow().getDecorView(), "￥37.90"));
    }

    @Test
    public void couponsAndCouponCodesRepriceTheOrder() {
        String mobile = Accounts.register();
        // Two coupons are claimed but only one fits this order. The selector shows one usable row
        // and one under 不可使用券(1).
        App.serve(mobile, "/coupons/receive", "saleId=S001");
        App.serve(mobile, "/coupons/receive", "saleId=S003");
        Activity main = App.shopper(mobile);
        App.buy(main, "苹果梨");
        Activity confirm = App.checkout(main);
        View decor = confirm.getWindow().getDecorView();
        assertNotNull(App.findText(decor, "1张可用"));

        confirm.findViewById(R.id.go_select_coupons).performClick();
        View coupons = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(App.findText(coupons, "不可使用券(1)"));
        RecyclerView list = coupons.findViewById(R.id.recyclerView);
        App.waitFor("the usable coupon", () -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        App.waitFor("the coupon checked", () -> list.getChildAt(0).findViewById(R.id.flag).isSelected());
        App.clickText(coupons, "使用");
        // The coupon takes 5.00 off: 37.90 - 5.00 = 32.90.
        App.waitFor("the coupon used", () -> App.findText(decor, "共1件商品   总重2.5kg     合计：￥ 32.90") != null);
        assertNotNull(App.findText(decor, "-5.00"));

        confirm.findViewById(R.id.go_input_coupons_code).performClick();
        Dialog code = ShadowDialog.getLatestDialog();
        // Confirming with an empty code field is refused with a toast.
        code.findViewById(R.id.btn1).performClick();
        assertTrue(App.toasted("优惠码为空"));
        confirm.findViewById(R.id.go_input_coupons_code).performClick();
        App.type(code.findViewById(R.id.coupon_code), "SAVE5");
        code.findViewById(R.id.btn1).performClick();
        App.waitFor("使用优惠码成功", () -> App.toasted("使用优惠码成功"));
        // SAVE5 takes another 5.00 off the coupon price: 32.90 - 5.00 = 27.90. Cancelling the code
        // with btn2 brings the total back to 32.90.
        assertNotNull(App.findText(decor, "共1件商品   总重2.5kg     合计：￥ 27.90"));
        confirm.findViewById(R.id.go_input_coupons_code).performClick();
        code.findViewById(R.id.btn2).performClick();
        App.waitFor("您已取消使用优惠码！", () -> App.toasted("您已取消使用优惠码！"));
        assertNotNull(App.findText(decor, "共1件商品   总重2.5kg     合计：￥ 32.90"));
    }

    @Test
    public void goodsSoldOutMeanwhileShowTheDialogBackToTheCart() {
        Activity main = App.shopper(true);
        App.buy(main, "根茎");
        // Entering 999 in the count dialog is cut to the stock on hand. The second text in the
        // quantity pane is the count shown.
        main.findViewById(R.id.tv_count).performClick();
        Dialog number = ShadowDialog.getLatestDialog();
        App.type(number.findViewById(R.id.tv_count), "999");
        number.findViewById(R.id.btn1).performClick();
        App.waitFor("as many as in stock", () -> !"999".equals(App.texts(main.findViewById(R.id.quantityPane)).get(1)));

        // A second account orders one unit of product 41007, so that when the first cart checks
        // out there is less stock left than it holds.
        String other = Accounts.register();
        String address = App.addAddress(other);
        App.serve(other, "/cartsV2/v2/add", "data=41007&number=1&cartStatus=1");
        App.serve(other, "/orders/submit", "addressId=" + address + "&deliverType=deliver&payType=2");

        main.findViewById(R.id.goToComfirmOrder).performClick();
        Activity confirm = App.next();
        App.waitFor("the shortage dialog", () -> ShadowDialog.getLatestDialog() != null
                && App.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "修改购物清单") != null);
        // Choosing 修改购物清单 in the shortage dialog finishes the confirmation page.
        App.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "修改购物清单");
        assertTrue(confirm.isFinishing());
    }
}
