/*
 * Drives the membership-card code page for a newly registered member with a bound card. It checks
 * the grouped card number and the auto-update notice, then that the page picks up a state change
 * made on the server while it stays open. Last, it checks that tapping the barcode and QR images
 * opens the enlarged views. Robolectric's main looper is advanced by hand so the page's timed
 * reload runs within the test.
 */
package com.melvaza.pages.card_code;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.gfeng.sanjiang.R;
import com.melvaza.testing.Accounts;
import com.melvaza.testing.App;
import com.melvaza.testing.AppTestRunner;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;

import server.Cards;

@RunWith(AppTestRunner.class)
public class CardCodeTest {

    @Test
    public void theMemberSeesHisCardCodeReloadedWhileShown() {
        String mobile = Accounts.register();
        String num = Cards.bind(mobile, 3);
        Activity code = App.cardCode(mobile);
        View root = code.getWindow().getDecorView();
        // Inserts two spaces after every four digits that are followed by another digit, so
        // 123456789012 becomes "1234  5678  9012" with no trailing spaces; the page must show the
        // number in this form.
        String shown = num.replaceAll("(\\d{4})(?=\\d)", "$1  ");
        assertEquals(shown, ((TextView) code.findViewById(R.id.bar_code_num)).getText().toString());
        assertFalse(App.texts(root).contains("我的会员卡  过期会员"));
        // Two seconds of main-looper time must pass before the auto-update notice is expected.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(App.texts(root).contains("每分钟自动更新"));

        Cards.setState(num, 2);
        // The state changes on the server only; advancing 30 seconds lets the page's own reload
        // fetch it, and waitFor keeps checking until the expired heading appears.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        App.waitFor("the expired card", () -> App.texts(root).contains("我的会员卡  过期会员"));

        code.findViewById(R.id.bar_img).performClick();
        App.idle();
        // The enlarged barcode is a fragment added under the tag "bar" and must repeat the same
        // grouped number.
        View bar = ((FragmentActivity) code).getSupportFragmentManager().findFragmentByTag("bar").getView();
        assertEquals(shown, ((TextView) bar.findViewById(R.id.detail_barcode_num)).getText().toString());
        bar.performClick();
        App.idle();
        code.findViewById(R.id.qr_image).performClick();
        App.idle();
        assertTrue(((FragmentActivity) code).getSupportFragmentManager().findFragmentByTag("qr").isVisible());
    }
}
