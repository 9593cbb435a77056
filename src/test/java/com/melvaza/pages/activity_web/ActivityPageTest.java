/*
 * Tests the campaign web page that the home floor's 更多 opens in a WebView. The URL that gets
 * loaded and the links the page's WebViewClient takes over are checked through Robolectric's
 * WebView shadow. One test follows a coupon link while logged out, after login, and a third time;
 * one checks that a help page keeps its URL unchanged; one checks that back steps through the
 * page's history before it closes the page. openFromHome and toast are shared by these tests and
 * can also be used from other test classes.
 */
package com.melvaza.pages.activity_web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.gfeng.sanjiang.R;
import com.melvaza.app.APPConfig;
import com.melvaza.http.service.OrderClient;
import com.melvaza.model.bean.coupon.Coupon;
import com.melvaza.pages.users.UILogin;
import com.melvaza.testing.Accounts;
import com.melvaza.testing.App;
import com.melvaza.testing.AppTestRunner;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class ActivityPageTest {

    /** From the start, the home floor's 更多 opens the campaign page; returns its WebView. */
    public static WebView openFromHome() {
        Activity main = App.launchToMain();
        View home = main.getWindow().getDecorView();
        App.waitFor("the snacks floor", () -> App.findText(home, "零食饮料") != null);
        ((View) App.findText(home, "零食饮料").getParent()).findViewById(R.id.morePane).performClick();
        return App.next().findViewById(R.id.webView);
    }

    static String toast() {
        // Reads only the first text in the latest toast's view; the caller must make sure a toast
        // exists, because this method does not check for null.
        return App.texts(ShadowToast.getLatestToast().getView()).get(0);
    }

    @Test
    public void theCampaignPageTakesTheShopAndHandsOutCoupons() {
        WebView web = openFromHome();
        // The campaign URL carries env=2 and the shop id 00023 as query parameters, unlike the
        // help page in the second test, whose URL stays bare.
        assertEquals(APPConfig.H5_BASE_URL + "/activity/snacks.html?env=2&shopId=00023", shadowOf(web).getLastLoadedUrl());
        String coupon = "http://m.shop.example/#/getCoupon/S002/1";
        // Returning true means the client handles the coupon link itself instead of loading it.
        // While logged out, this should start the login screen, which is carried as the FRAG_CLASS
        // extra.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, coupon));
        assertEquals(UILogin.class, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()
                .getSerializableExtra("FRAG_CLASS"));
        App.login(App.next(), Accounts.register(), Accounts.PASSWORD);
        // After logging in, the same link should claim the coupon. The coupon list fetched through
        // OrderClient then has to contain sale id S002.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, coupon);
        App.waitFor("the coupon", () -> ShadowToast.getLatestToast() != null && "领取成功".equals(toast()));
        List<String> mine = new ArrayList<>();
        for (Coupon c : OrderClient.getApi().coupons(1).toBlocking().first().data.list) {
            mine.add(c.saleId);
        }
        assertTrue(mine.contains("S002"));
        // A third tap on the same link has to be refused by the server, so the coupon can be
        // claimed only once per account.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, coupon);
        App.waitFor("the refusal", () -> "您已领取过该券".equals(toast()));
    }

    @Test
    public void aPageNotEndingInEnv2KeepsItsUrl() {
        Activity main = App.launchLoggedIn(Accounts.register());
        App.clickText(main.getWindow().getDecorView(), "我的优惠券");
        App.clickText(App.next().getWindow().getDecorView(), "使用说明");
        WebView web = App.next().findViewById(R.id.webView);
        assertEquals(APPConfig.H5_BASE_URL + "/help/coupon-use.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void backGoesBackInThePageFirst() {
        WebView web = openFromHome();
        Activity page = (Activity) web.getContext();
        String next = APPConfig.H5_BASE_URL + "/activity/snacks-2.html";
        // Puts the loaded page into the shadow history. Together with the entry added below, this
        // gives the WebView two entries to go back through.
        shadowOf(web).pushEntryToHistory(shadowOf(web).getLastLoadedUrl());
        // An ordinary H5 link is not taken over, so the WebView loads it itself. Pushing it to the
        // history then stands in for that navigation.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, next));
        shadowOf(web).pushEntryToHistory(next);
        // With two history entries, back has to call goBack on the WebView and leave the activity
        // running.
        page.onBackPressed();
        assertFalse(page.isFinishing());
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        // Once the history has been stepped back, the next back press has to finish the page.
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }
}
