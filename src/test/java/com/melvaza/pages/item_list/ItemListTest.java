/*
 * Robolectric tests for the search result list, opened by openList through the home search pane
 * with the keyword g, whose six matches FOUND holds in default order. Results arrive four to a
 * page. names reads every row from the adapter's data rather than the laid-out children, and
 * firstPage compares only the first four rows, so both still hold after a second page is appended
 * below. The tests cover paging, sort tabs, switching between grid and rows, buying with login,
 * and searching over a category list.
 */
package com.melvaza.pages.item_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.gfeng.sanjiang.R;
import com.melvaza.model.bean.SimpleItem;
import com.melvaza.pages.item_detail.UIItemDetailFragment;
import com.melvaza.pages.users.UILogin;
import com.melvaza.testing.Accounts;
import com.melvaza.testing.App;
import com.melvaza.testing.AppTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

import quick.adapter.recycler.RecyclerAdapter;

@RunWith(AppTestRunner.class)
public class ItemListTest {
    /**
     * Default order of the g results: the first four form page one and the last two form page two.
     */
    static final List<String> FOUND = Arrays.asList("上海青 500g", "有机菠菜 400g", "东北长粒香大米 5kg",
            "高筋小麦粉 2.5kg", "苏打饼干 400g", "黄油曲奇 320g");

    @Test
    public void aSearchListsItsResultsPageByPageAndATapOpensTheItem() {
        Activity list = openList("g");
        RecyclerView grid = list.findViewById(R.id.recyclerView2);
        // Equality with all six names needs page two loaded as well as page one.
        App.waitFor("both pages", () -> names(grid).equals(FOUND));
        grid.getChildAt(0).performClick();
        Intent detail = App.started();
        // The first grid row opens a page hosting UIItemDetailFragment, with the tapped item's
        // code 1005 in the aim extra.
        assertEquals(UIItemDetailFragment.class, detail.getSerializableExtra("FRAG_CLASS"));
        assertEquals("1005", detail.getStringExtra("aim"));
    }

    @Test
    public void sortTabsReloadPageOneInTheirOrderAndScrollingAppendsPageTwo() {
        Activity list = openList("g");
        RecyclerView grid = list.findViewById(R.id.recyclerView2);
        App.waitFor("both pages", () -> names(grid).equals(FOUND));
        // A first tap on sort3 sorts by price ascending and a second tap reverses it. Each reload
        // replaces the list with page one in the new order.
        list.findViewById(R.id.sort3).performClick();
        App.waitFor("price up", () -> firstPage(grid, "上海青 500g", "有机菠菜 400g", "苏打饼干 400g", "高筋小麦粉 2.5kg"));
        list.findViewById(R.id.sort3).performClick();
        App.waitFor("price down", () -> firstPage(grid, "东北长粒香大米 5kg", "黄油曲奇 320g", "高筋小麦粉 2.5kg", "苏打饼干 400g"));
        list.findViewById(R.id.sort2).performClick();
        App.waitFor("by sales", () -> firstPage(grid, "上海青 500g", "苏打饼干 400g", "东北长粒香大米 5kg", "黄油曲奇 320g"));
        // Scrolling 2000 pixels down reaches the end of page one and appends page two, so rows 4
        // and 5 hold the remaining two items in sales order.
        grid.scrollBy(0, 2000);
        App.waitFor("page 2 by sales", () -> names(grid).subList(4, names(grid).size())
                .equals(Arrays.asList("有机菠菜 400g", "高筋小麦粉 2.5kg")));
        list.findViewById(R.id.sort1).performClick();
        App.waitFor("default", () -> firstPage(grid, FOUND.subList(0, 4).toArray(new String[0])));
    }

    /**
     * Holds only when at least four rows are shown and the first four equal names in order. With
     * fewer rows subList would throw, which is why the size check comes first.
     */
    static boolean firstPage(RecyclerView view, String... names) {
        List<String> shown = names(view);
        return shown.size() >= 4 && shown.subList(0, 4).equals(Arrays.asList(names));
    }

    @Test
    public void theListAndGridButtonsSwitchTheStyleKeepingTheRows() {
        Activity list = openList("g");
        RecyclerView grid = list.findViewById(R.id.recyclerView2);
        RecyclerView rows = list.findViewById(R.id.recyclerView1);
        App.waitFor("both pages", () -> names(grid).equals(FOUND));
        // The row and grid views share one result set. After each switch the shown view holds all
        // six names and the hidden one is GONE.
        App.clickText(list.getWindow().getDecorView(), "列表");
        assertEquals(View.VISIBLE, rows.getVisibility());
        assertEquals(View.GONE, grid.getVisibility());
        assertEquals(FOUND, names(rows));
        App.clickText(list.getWindow().getDecorView(), "大图");
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(FOUND, names(grid));
        assertEquals(View.VISIBLE, list.findViewById(R.id.btn_change_layout_list).getVisibility());
    }

    @Test
    public void buyAsksForLoginFirstThenAddsToTheCartTheCartIconShows() {
        String mobile = Accounts.register();
        Activity list = openList("g");
        RecyclerView grid = list.findViewById(R.id.recyclerView2);
        App.waitFor("both pages", () -> names(grid).equals(FOUND));
        // Child 1 of the grid is 有机菠菜 400g in default order. Its buy button opens the login page
        // while logged out, and the cart check shows the second tap after login added it.
        grid.getChildAt(1).findViewById(R.id.purchas).performClick();
        Activity login = App.next();
        assertEquals(UILogin.class, login.getIntent().getSerializableExtra("FRAG_CLASS"));
        App.login(login, mobile, Accounts.PASSWORD);
        grid.getChildAt(1).findViewById(R.id.purchas).performClick();
        App.quiet();
        list.findViewById(R.id.ic_float_shopcat).performClick();
        View cart = App.next().getWindow().getDecorView();
        App.waitFor("the item in the cart", () -> App.findText(cart, "有机菠菜 400g") != null);
    }

    @Test
    public void aKeywordTypedOverACategoryListSearchesAllCategories() {
        Activity main = App.launchToMain();
        App.waitFor("the menu", () -> App.findText(main.getWindow().getDecorView(), "水果") != null);
        App.clickText(main.getWindow().getDecorView(), "水果");
        Activity list = App.next();
        RecyclerView grid = list.findViewById(R.id.recyclerView2);
        App.waitFor("category 101", () -> names(grid).contains("砂糖橘 3斤装"));
        EditText edit = list.findViewById(R.id.search_edit);
        // A blank keyword searched over a category list leaves the category's items in place. A
        // real keyword replaces them with results from all categories.
        edit.setText(" ");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        App.quiet();
        assertTrue(names(grid).contains("砂糖橘 3斤装"));
        edit.setText("g");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        App.waitFor("all of g", () -> firstPage(grid, FOUND.subList(0, 4).toArray(new String[0])));
    }

    /**
     * Launches the main page, waits for its search pane, types the keyword into the search page's
     * title bar, and returns the list activity that the search button starts.
     */
    static Activity openList(String keyword) {
        Activity main = App.launchToMain();
        App.waitFor("the home page", () -> main.findViewById(R.id.searchPane).isShown());
        main.findViewById(R.id.searchPane).performClick();
        Activity search = App.next();
        App.type(search.findViewById(R.id.titlebar), keyword);
        search.findViewById(R.id.bt_search).performClick();
        return App.next();
    }

    /**
     * Reads names from the adapter's data list, so rows scrolled out of view count too. Each entry
     * must be a SimpleItem or the cast throws.
     */
    static List<String> names(RecyclerView view) {
        List<String> out = new ArrayList<>();
        for (Object item : ((RecyclerAdapter<?>) view.getAdapter()).getData()) {
            out.add(((SimpleItem) item).name);
        }
        return out;
    }
}
