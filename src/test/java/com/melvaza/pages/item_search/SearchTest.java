/*
 * Robolectric tests for the search page opened from the home search pane. Each search starts the
 * result page with a ReqSearch in the aimObj extra, and keyword reads it back. The history list
 * under the box is checked after the page resumes, and word reads one SearchRecord from it by row.
 */
package com.melvaza.pages.item_search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.gfeng.sanjiang.R;
import com.melvaza.db.SearchRecord;
import com.melvaza.model.reqbean.ReqSearch;
import com.melvaza.testing.App;
import com.melvaza.testing.AppTestRunner;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class SearchTest {

    @Test
    public void aKeywordFromTheHomeSearchPaneListsItsItems() {
        Activity search = openSearch();
        View decor = search.getWindow().getDecorView();
        App.waitFor("hot words", () -> App.findText(decor, "花生油") != null);
        // The keyword 橙 must list the items matching it and leave out an unrelated item.
        App.type(search.findViewById(R.id.titlebar), "橙");
        search.findViewById(R.id.bt_search).performClick();
        View list = App.next().getWindow().getDecorView();
        App.waitFor("the items for 橙", () -> App.findText(list, "鲜榨橙汁 1L") != null);
        assertNotNull(App.findText(list, "砂糖橘 3斤装"));
        assertNull(App.findText(list, "苏打饼干 400g"));
    }

    @Test
    public void anEmptyKeywordIsRefusedAndSentNowhere() {
        Activity search = openSearch();
        // A keyword of only spaces counts as empty: a toast is shown and no activity is started.
        App.type(search.findViewById(R.id.titlebar), "  ");
        search.findViewById(R.id.bt_search).performClick();
        App.idle();
        assertEquals("搜索内容不能为空~", ShadowToast.getTextOfLatestToast());
        assertNull(App.started());
    }

    @Test
    public void historyKeepsTheNewestTwentyFirstMovesATappedWordUpAndIsCleared() {
        Activity search = openSearch();
        View decor = search.getWindow().getDecorView();
        App.waitFor("hot words", () -> App.findText(decor, "花生油") != null);
        App.clickText(decor, "花生油");
        assertEquals("花生油", keyword());
        // Counting 花生油 this makes 22 searches, with 词0 to 词20 the last 21. Before each one the
        // main looper is advanced by 10 ms.
        for (int i = 0; i <= 20; i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            App.type(search.findViewById(R.id.titlebar), "词" + i);
            search.findViewById(R.id.bt_search).performClick();
            assertEquals("词" + i, keyword());
        }
        App.resume(search);
        ListView history = search.findViewById(R.id.historyListView);
        // History is capped at 20 and newest first. 词20 sits at row 0 and 词1 at row 19, so 词0 and
        // 花生油 have been dropped.
        assertEquals(20, history.getAdapter().getCount());
        assertEquals("词20", word(history, 0));
        assertEquals("词1", word(history, 19));

        // Tapping row 1 (词19) searches it again and moves it to the top, pushing 词20 to row 1. The
        // page is resumed on each check so the list is rebuilt.
        history.performItemClick(history.getChildAt(1), 1, 1);
        assertEquals("词19", keyword());
        App.waitFor("词19 back on top", () -> {
            App.resume(search);
            return "词19".equals(word(history, 0)) && "词20".equals(word(history, 1));
        });

        // Clearing removes the history header, and it stays gone after a resume, so the records
        // are deleted rather than only hidden.
        App.clickText(decor, "清空历史");
        assertNull(App.findText(decor, "搜索历史"));
        App.resume(search);
        assertNull(App.findText(decor, "搜索历史"));
    }

    static String word(ListView history, int row) {
        return ((SearchRecord) history.getAdapter().getItem(row)).keyWord;
    }

    static String keyword() {
        return ((ReqSearch) App.started().getSerializableExtra("aimObj")).keyword;
    }

    static Activity openSearch() {
        Activity main = App.launchToMain();
        App.waitFor("the home page", () -> main.findViewById(R.id.searchPane).isShown());
        main.findViewById(R.id.searchPane).performClick();
        return App.next();
    }
}
