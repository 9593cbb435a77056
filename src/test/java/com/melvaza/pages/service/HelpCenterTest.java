/*
 * Drives the help centre web page in the Robolectric-run app and checks where its links lead.
 * openHelp reaches the page's WebView through the personal centre, logging in first only when a
 * mobile is given. follow hands a URL straight to the WebView client the app installed, as if the
 * page had navigated, and returns the client's answer. The first test checks item, dial, feedback
 * and plain help links while logged out. The second logs in, opens the feedback page from the help
 * page and feeds it jsbridge submissions until one is accepted.
 */
package com.melvaza.pages.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.gfeng.sanjiang.R;
import com.melvaza.app.APPConfig;
import com.melvaza.pages.item_detail.UIItemDetailFragment;
import com.melvaza.pages.users.UILogin;
import com.melvaza.testing.Accounts;
import com.melvaza.testing.App;
import com.melvaza.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class HelpCenterTest {

    /** The personal centre's 帮助中心, logged in first when a mobile is given. */
    static WebView openHelp(String mobile) {
        // A null mobile launches without logging in, which is why the first test's feedback link
        // ends on the login page.
        return App.personalCentre(mobile == null ? App.launchToMain() : App.launchLoggedIn(mobile), "帮助中心")
                .findViewById(R.id.webView);
    }

    /** The page follows a link: the app's client decides where it goes. */
    static boolean follow(WebView web, String url) {
        // True means the app's client took the URL itself (starting a page or the dialler); false
        // leaves the WebView to load it.
        return shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
    }

    @Test
    public void helpLinksGoToItemsTheDiallerAndFeedback() {
        WebView web = openHelp(null);
        assertEquals(APPConfig.H5_BASE_URL + "/help/help.html", shadowOf(web).getLastLoadedUrl());
        // The item number from the detail path reaches the detail page as the "aim" extra, so
        // 1003.html gives "1003".
        assertTrue(follow(web, "http://item.shop.example/detail/1003.html"));
        Intent item = App.started();
        assertEquals(UIItemDetailFragment.class, item.getSerializableExtra("FRAG_CLASS"));
        assertEquals("1003", item.getStringExtra("aim"));
        // A tel: link becomes an ACTION_DIAL intent carrying the same URI.
        assertTrue(follow(web, "tel:4008001234"));
        Intent dial = App.started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:4008001234"), dial.getData());
        // A page under the H5 base URL is not intercepted, so the WebView loads it itself.
        assertFalse(follow(web, APPConfig.H5_BASE_URL + "/help/faq.html"));
        assertTrue(follow(web, APPConfig.URL_FEEDBACK));
        // Logged out, the feedback link opens the login page instead of the feedback page.
        assertEquals(UILogin.class, App.started().getSerializableExtra("FRAG_CLASS"));
    }

    @Test
    public void feedbackIsSentFromThePage() {
        String mobile = Accounts.register();
        WebView help = openHelp(mobile);
        follow(help, APPConfig.URL_FEEDBACK);
        Activity page = App.next();
        WebView web = page.findViewById(R.id.webView);
        assertEquals(APPConfig.URL_FEEDBACK, shadowOf(web).getLastLoadedUrl());
        follow(web, "jsbridge://submitToApp/" + Uri.encode("{\"description\":\"\",\"mobile\":\"" + mobile + "\"}"));
        assertEquals("信息为空~", ShadowToast.getTextOfLatestToast());
        follow(web, "jsbridge://submitToApp/" + Uri.encode("{\"description\":\"配送太慢\"}"));
        assertEquals("联系号码为空~", ShadowToast.getTextOfLatestToast());
        follow(web, "jsbridge://submitToApp/" + Uri.encode("{\"description\":\"配送太慢\",\"mobile\":\"" + mobile + "\"}"));
        // The thanks dialog only appears once the submission has been answered, so the test polls
        // for it instead of asserting at once.
        App.waitFor("the thanks", () -> ShadowDialog.getLatestDialog() != null
                && App.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "意见反馈成功！") != null);
        App.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // Confirming the thanks closes the feedback page.
        assertTrue(page.isFinishing());
    }
}
