/*
 * Checks the category tab: the first row's children are shown on opening, another first-level row
 * replaces them with its own, the title bar opens search, and a child cell opens a list holding
 * only that category's items.
 */
package com.melvaza.pages.tab2_category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;

import com.gfeng.sanjiang.R;
import com.melvaza.pages.item_search.UIItemSearchFragment;
import com.melvaza.testing.App;
import com.melvaza.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class CategoryTest {

    @Test
    public void aFirstLevelRowShowsItsChildrenACellOpensItsItemsTheBarOpensSearch() {
        Activity main = App.launchToMain();
        // Index 1 selects the category tab.
        App.tab(main, 1);
        View decor = main.getWindow().getDecorView();
        App.waitFor("children of 生鲜水果", () -> App.findText(decor, "苹果梨") != null);
        App.clickText(decor, "粮油副食");
        App.waitFor("children of 粮油副食", () -> App.findText(decor, "花生油") != null);
        assertNotNull(App.findText(decor, "米面"));
        // Selecting 粮油副食 removes 生鲜水果's children rather than adding to them.
        assertNull(App.findText(decor, "苹果梨"));
        main.findViewById(R.id.titlebar).performClick();
        assertEquals(UIItemSearchFragment.class, App.started().getSerializableExtra("FRAG_CLASS"));

        App.clickText(decor, "大米");
        View list = App.next().getWindow().getDecorView();
        App.waitFor("items of 大米", () -> App.findText(list, "东北长粒香大米 5kg") != null);
        // Neither a points-exchange rice item nor flour is listed, so the list keeps only 大米's
        // items.
        assertNull(App.findText(list, "积分兑换大米 2.5kg"));
        assertNull(App.findText(list, "高筋小麦粉 2.5kg"));
    }
}
