/*
 * Checks the home tab against the test server's content. Tests wait for a hot-market item to be
 * sure the data has loaded. One test opens a menu category and finds only that category's items.
 * Another taps each shortcut and checks the page it starts, then scrolls to show the go-top
 * button, taps it back to the top, and pulls to reload. The last reloads with the banners removed
 * on the server and checks the banners already shown still open their pages.
 */
package com.melvaza.pages.tab1_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ScrollView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.gfeng.sanjiang.R;
import com.melvaza.pages.item_detail.UIItemDetailFragment;
import com.melvaza.pages.item_search.UIItemSearchFragment;
import com.melvaza.pages.scan.ScanFragment;
import com.melvaza.pages.score.ScoreMarketFragment;
import com.melvaza.pages.users.UILogin;
import com.melvaza.testing.App;
import com.melvaza.testing.AppTestRunner;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

import server.Home;

@RunWith(AppTestRunner.class)
public class HomeTest {

    @Test
    public void homeShowsServerContentAndMenuOpensItsCategory() {
        Activity main = App.launchToMain();
        View decor = main.getWindow().getDecorView();
        App.waitFor("hot market", () -> App.findText(decor, "东北长粒香大米 5kg") != null);
        List<String> texts = App.texts(decor);
        // Passing texts.toString() as the message shows every text on screen when an entry is
        // missing.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("水果", "积分商城", "新鲜蔬菜", "主题区", "会员价：￥52.0")));

        App.clickText(decor, "水果");
        Activity list = App.next();
        View root = list.getWindow().getDecorView();
        App.waitFor("category 101 items", () -> App.findText(root, "砂糖橘 3斤装") != null);
        // The fruit list holds an item of category 101 but not a vegetable, so the list is
        // filtered by its category.
        assertTrue(App.findText(root, "上海青 500g") == null);
    }

    @Test
    public void tapsGoWhereTheirRoutesSayGoTopShowsPastTheFirstScreenAPullReloads() {
        Activity main = App.launchToMain();
        View decor = main.getWindow().getDecorView();
        App.waitFor("hot market", () -> App.findText(decor, "东北长粒香大米 5kg") != null);
        App.clickText(decor, "积分商城");
        assertEquals(ScoreMarketFragment.class, App.started().getSerializableExtra("FRAG_CLASS"));
        // The left tile opens item 1001's detail page.
        main.findViewById(R.id.left).performClick();
        Intent detail = App.started();
        assertEquals(UIItemDetailFragment.class, detail.getSerializableExtra("FRAG_CLASS"));
        assertEquals("1001", detail.getStringExtra("aim"));
        AdapterView<?> hot = main.findViewById(R.id.hotMarket);
        // Position 1 of the hot market opens item 1003.
        hot.performItemClick(hot.getChildAt(1), 1, 1);
        assertEquals("1003", App.started().getStringExtra("aim"));
        // The buy button on a hot-market row, tapped logged out, opens login rather than adding to
        // a cart.
        hot.getChildAt(1).findViewById(R.id.purchas).performClick();
        assertEquals(UILogin.class, App.started().getSerializableExtra("FRAG_CLASS"));
        main.findViewById(R.id.addressPane).performClick();
        // The address pane also needs a user, so it opens login.
        assertEquals(UILogin.class, App.started().getSerializableExtra("FRAG_CLASS"));
        main.findViewById(R.id.searchPane).performClick();
        assertEquals(UIItemSearchFragment.class, App.started().getSerializableExtra("FRAG_CLASS"));
        main.findViewById(R.id.ic_scan).performClick();
        assertEquals(ScanFragment.class, App.started().getSerializableExtra("FRAG_CLASS"));

        ScrollView scroll = main.findViewById(R.id.contentView);
        View goTop = main.findViewById(R.id.ic_go_top);
        assertEquals(View.GONE, goTop.getVisibility());
        // Scrolling one view height plus 10 px past the top shows the go-top button; App.idle lets
        // the scroll listener run.
        scroll.scrollTo(0, scroll.getHeight() + 10);
        App.idle();
        assertEquals(View.VISIBLE, goTop.getVisibility());
        goTop.performClick();
        App.waitFor("scrolled to the top", () -> {
            scroll.computeScroll(); // what the next frame does
            return scroll.getScrollY() == 0;
        });
        // Back at the top, the button hides again.
        assertEquals(View.GONE, goTop.getVisibility());

        ViewGroup floors = main.findViewById(R.id.floorsView);
        // The view at index 1 is kept so a reload can be detected by its replacement with a new
        // view.
        View floor = floors.getChildAt(1);
        ((BGARefreshLayout) main.findViewById(R.id.refreshLayout)).beginRefreshing(); // a pull ends here
        // Both conditions are needed: a new view at index 1, and more than one child so the floors
        // have been rebuilt, not just cleared.
        App.waitFor("floors rendered again", () -> floors.getChildAt(1) != floor && floors.getChildCount() > 1);
    }

    @Test
    public void aReloadWithoutBannersKeepsTheShownBannersOpeningTheirPages() {
        Activity main = App.launchToMain();
        View decor = main.getWindow().getDecorView();
        App.waitFor("hot market", () -> App.findText(decor, "东北长粒香大米 5kg") != null);
        ViewGroup floors = main.findViewById(R.id.floorsView);
        View floor = floors.getChildAt(1);
        // The finally block restores the banners even if the wait fails, so later tests see the
        // usual home data.
        Home.dropBanners();
        try {
            ((BGARefreshLayout) main.findViewById(R.id.refreshLayout)).beginRefreshing();
            App.waitFor("floors rendered again", () -> floors.getChildAt(1) != floor && floors.getChildCount() > 1);
        } finally {
            Home.putBanners();
        }
        // The banner's first child holds its pages; a working tap on the first page shows the
        // banners from before the reload were kept.
        ViewGroup pages = (ViewGroup) ((ViewGroup) main.findViewById(R.id.head_banner)).getChildAt(0);
        pages.getChildAt(0).performClick();
        assertTrue(App.started() != null);
    }
}
