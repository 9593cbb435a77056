/*
 * Robolectric test that opens the logistics track of a cash-on-delivery order from its detail page
 * and checks that the entries run newest first.
 */
package com.melvaza.pages.order_logistics;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.melvaza.testing.App;
import com.melvaza.testing.AppTestRunner;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class OrderLogisticsTest {

    @Test
    public void logisticsShowsTheOrdersTrackNewestFirst() {
        Activity result = App.order(true);
        App.clickText(result.getWindow().getDecorView(), "查看订单");
        Activity detail = App.next();
        App.waitFor("the order", () -> App.findText(detail.getWindow().getDecorView(), "货到付款") != null);
        App.clickText(detail.getWindow().getDecorView(), "查看物流");
        Activity track = App.next();
        View decor = track.getWindow().getDecorView();
        App.waitFor("the track", () -> App.texts(decor).toString().contains("订单已提交"));
        List<String> texts = App.texts(decor);
        // Newest first puts the oldest step, 订单已提交, last with 订单已确认 just above it. Each entry
        // starts with its text followed by a line break, and the full list is the failure message.
        assertTrue(texts.toString(), texts.get(texts.size() - 2).startsWith("订单已确认，等待门店备货\n"));
        assertTrue(texts.get(texts.size() - 1).startsWith("订单已提交\n"));
    }
}
