/*
 * Checks the coupon list and the cash-coupon detail. The first test builds a user's coupons
 * through server calls: four coupons received from sales plus one exchanged code makes five. It
 * then places an order with the S001 coupon before the list is opened and paged to its end. The
 * second test opens an unused coupon's codes and checks that the page raises the window brightness
 * while shown and returns it to the system setting when paused.
 */
package com.melvaza.pages.coupon_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.gfeng.sanjiang.R;
import com.melvaza.testing.Accounts;
import com.melvaza.testing.App;
import com.melvaza.testing.AppTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(AppTestRunner.class)
public class CouponsListTest {

    /** Logs the user in from the personal centre and taps 我的优惠券. */
    static Activity openCoupons(String mobile) {
        Activity main = App.launchLoggedIn(mobile);
        App.clickText(main.getWindow().getDecorView(), "我的优惠券");
        return App.next();
    }

    /** The user receives the coupons of the sales on the server, as the sales' pages do. */
    static void receive(String mobile, String... sales) {
        for (String sale : sales) {
            // Each sale is received with its own POST; the later count of five assumes one coupon
            // per sale.
            App.serve(mobile, "/coupons/receive", "saleId=" + sale);
        }
    }

    @Test
    public void listPagesTheUsersCouponsOfBothKindsAndStampsUsedOnes() throws InterruptedException {
        String mobile = Accounts.register();
        receive(mobile, "S001", "S002", "S003", "S004");
        App.serve(mobile, "/coupons/exchange", "volumeNumber=XH0005");
        // an order uses the cash coupon
        Matcher cash = Pattern.compile("\"volumeNumber\":\"(\\d+)\",\"saleId\":\"S001\"").matcher(App.serve(mobile, "/coupons?page=2", null));
        // The S001 coupon's number is read from page 2 of the raw /coupons reply; find() must
        // succeed before group(1) can be used.
        assertTrue(cash.find());
        // The order needs an item in the cart and a pickup shop, and the coupon is selected for
        // shop 00023 before the order is submitted.
        App.serve(mobile, "/cartsV2/v2/add", "data=41001&number=1&cartStatus=1");
        App.serve(mobile, "/pickShops/save", "shopId=00023&consignee=Tester&mobile=" + mobile);
        App.serve(mobile, "/coupons/checkVolume", "shopId=00023&isSelected=1&volumeNumber=" + cash.group(1));
        App.serve(mobile, "/orders/submit", "shopId=00023&deliverType=pick_shop&payType=2");

        Activity main = App.launchLoggedIn(mobile);
        App.clickText(main.getWindow().getDecorView(), "我的优惠券");
        // The page loads page 1 on create and again on resume; a page-1 reply that lands after
        // paging has begun resets the list (the code's own race), so the page shows once both
        // replies are in.
        RecyclerView list = App.nextOnceReplied().findViewById(R.id.recyclerView);
        // Scrolling to the current last item on each check lets the list request its next page
        // until all five are loaded.
        App.waitFor("both pages", () -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return list.getAdapter().getItemCount() == 5;
        });
        List<String> texts = App.texts(list);
        // Rows show the threshold and discount on two lines, e.g. 满50.0元减 and ￥10, with the kind
        // after them.
        assertEquals(Arrays.asList("满50.0元减\n￥10", "满减券"), texts.subList(0, 2));
        assertTrue(texts.toString(), texts.contains("满100.0元减\n￥25"));
        list.scrollToPosition(4);
        App.idle();
        texts = App.texts(list);
        // subList(size - 3, size - 1) takes the last row's amount and kind and leaves out the
        // final text after them.
        assertEquals(Arrays.asList("￥5", "现金券"), texts.subList(texts.size() - 3, texts.size() - 1));
        ImageView stamp = list.getChildAt(list.getChildCount() - 1).findViewById(R.id.flag);
        // The last row is the used coupon and carries the unable-to-use stamp drawable.
        assertEquals(R.mipmap.ic_unable_used, shadowOf(stamp.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void anUnusedCashCouponShowsItsCodesWithTheScreenBrightened() {
        String mobile = Accounts.register();
        receive(mobile, "S001");
        // The system brightness is set to 100 so its restore can be checked after the pause.
        Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, 100);
        RecyclerView list = openCoupons(mobile).findViewById(R.id.recyclerView);
        App.waitFor("the coupon", () -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();

        ActivityController<? extends Activity> detail = App.nextController();
        Activity page = detail.get();
        TextView number = page.findViewById(R.id.bar_code_num);
        App.waitFor("the codes", () -> number.length() > 0);
        // Twelve digits as three blocks of four, separated by two spaces.
        assertTrue(number.getText().toString(), number.getText().toString().matches("\\d{4}  \\d{4}  \\d{4}"));
        for (int id : new int[]{R.id.qr_image, R.id.bar_img}) {
            assertNotNull(((BitmapDrawable) ((ImageView) page.findViewById(id)).getDrawable()).getBitmap());
        }
        assertTrue(App.texts(page.getWindow().getDecorView()).contains("-现金券能在门店扫码使用-"));
        // While shown, the window's brightness is 180/255 (about 0.706); after the pause it is
        // back to 100/255 (about 0.392), the system value set earlier.
        assertEquals(180 / 255f, page.getWindow().getAttributes().screenBrightness, 0.001f);
        detail.pause();
        assertEquals(100 / 255f, page.getWindow().getAttributes().screenBrightness, 0.001f);
    }
}
