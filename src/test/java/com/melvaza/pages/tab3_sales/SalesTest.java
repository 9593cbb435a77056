/*
 * Opens the sales tab, waits for the promotions from the server, and taps the first one to check
 * it opens the items of its category.
 */
package com.melvaza.pages.tab3_sales;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.gfeng.sanjiang.R;
import com.melvaza.testing.App;
import com.melvaza.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import yi.widgets.widgets.MyGoogleRefreshRecyclerView;

@RunWith(AppTestRunner.class)
public class SalesTest {

    @Test
    public void salesTabListsThePromotionsAndATapGoesWhereItSays() {
        Activity main = App.launchToMain();
        App.tab(main, 2);
        assertNotNull(App.findText(main.getWindow().getDecorView(), "促销活动"));
        MyGoogleRefreshRecyclerView<?> sales = main.findViewById(R.id.refresh_list);
        // The adapter count reaching 4 marks the promotions as loaded.
        App.waitFor("the promotions of /sales", () -> sales.getAdapter().getItemCount() == 4);
        RecyclerView list = null;
        // The list is found among the refresh widget's children by type; the last RecyclerView
        // wins, and none leaves list null.
        for (int i = 0; i < sales.getChildCount(); i++) {
            if (sales.getChildAt(i) instanceof RecyclerView) {
                list = (RecyclerView) sales.getChildAt(i);
            }
        }
        list.getChildAt(0).performClick();
        View items = App.next().getWindow().getDecorView();
        // The first promotion leads to category 101: its fruit is shown, a vegetable is not.
        App.waitFor("items of category 101", () -> App.findText(items, "砂糖橘 3斤装") != null);
        assertNull(App.findText(items, "上海青 500g"));
    }
}
