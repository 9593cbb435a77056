/*
 * Robolectric tests for app start and back handling on the main page. The first launch shows the
 * guide, and a later launch goes straight to MainActivity. Back from tab 1 returns to tab 0. On
 * tab 0 the first back shows a toast and the second finishes the activity.
 */
package com.melvaza.pages.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.melvaza.pages.guide_welcome.GuideActivity;
import com.melvaza.testing.App;
import com.melvaza.testing.AppTestRunner;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class StartTest {

    @Test
    public void firstRunShowsGuideThenMainWithFiveTabsAndLaterRunGoesStraightToMain() {
        Activity guide = App.launch();
        assertTrue(guide instanceof GuideActivity);
        Activity main = App.launchToMainFrom(guide);
        assertTrue(main instanceof MainActivity);
        View decor = main.getWindow().getDecorView();
        List<String> texts = App.texts(decor);
        assertTrue(texts.containsAll(Arrays.asList("首页", "分类", "促销", "购物车", "我的三江")));
        App.waitFor("the home floors from /home/index", () -> App.findText(decor, "热卖商品") != null);

        // Finishing the main page and launching again skips the guide, because it was already
        // passed once in this run.
        main.finish();
        assertTrue(App.launch() instanceof MainActivity);
    }

    @Test
    public void backOnAnotherTabGoesHomeAndTwoBacksOnHomeClose() {
        MainActivity main = (MainActivity) App.launchToMain();
        App.tab(main, 1);
        assertEquals(1, MainActivity.getTabIndex());
        main.onBackPressed();
        assertEquals(0, MainActivity.getTabIndex());
        assertTrue(!main.isFinishing());

        // On the home tab the first back only toasts, and the activity stays open until the next
        // back.
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertTrue(!main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
