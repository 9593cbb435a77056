/*
 * Checks the share sheet of the campaign page. The page is opened from home, and its title and
 * finished load are fed in through the WebView shadow's clients; icon_fresh then opens the share
 * dialog. Each tap returns what reached OnekeyShare, and the test compares the WeChat friend and
 * Moments payloads.
 */
package com.melvaza.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.gfeng.sanjiang.R;
import com.melvaza.pages.activity_web.ActivityPageTest;
import com.melvaza.testing.App;
import com.melvaza.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppTestRunner.class)
public class ShareTest {

    /** Taps a platform in the share dialog just shown; returns what went to the share service. */
    static OnekeyShare tap(int pane) {
        // The latest dialog must be a ShareBottomDialog, and after the click and an idle it must
        // be dismissed before lastShown is read.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ShareBottomDialog);
        dialog.findViewById(pane).performClick();
        App.idle();
        assertFalse(dialog.isShowing());
        return OnekeyShare.lastShown;
    }

    @Test
    public void theCampaignPageSharesItsTitleAndUrl() {
        WebView web = ActivityPageTest.openFromHome();
        Activity page = (Activity) web.getContext();
        // The shadow WebView fetches no content, so the title and page-finished callbacks are
        // called by hand with the URL the page last loaded.
        String url = shadowOf(web).getLastLoadedUrl();
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "零食狂欢app-示例商城");
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        page.findViewById(R.id.icon_fresh).performClick();
        OnekeyShare friend = tap(R.id.ll_wechat_friend);
        assertEquals(Wechat.NAME, friend.platform);
        // From the received title 零食狂欢app-示例商城, the friend share's title becomes 零食狂欢, with a
        // fixed text and the page's URL.
        assertEquals("零食狂欢", friend.title);
        assertEquals("好运商城现在促销很给力，来看看吧！", friend.text);
        assertEquals(url, friend.url);
        page.findViewById(R.id.icon_fresh).performClick();
        OnekeyShare moments = tap(R.id.ll_wechat_friend_circle);
        assertEquals(WechatMoments.NAME, moments.platform);
        // The Moments share joins the title and the text with "：" into one title and sends no
        // text.
        assertEquals("零食狂欢：好运商城现在促销很给力，来看看吧！", moments.title);
        assertNull(moments.text);
    }
}
