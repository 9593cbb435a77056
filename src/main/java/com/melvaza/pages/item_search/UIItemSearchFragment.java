/*
 * Runs the search page: a title-bar search box, a horizontal list of hot keywords, and a history
 * list of past searches. The hot keywords come from the cache first and are then replaced by the
 * API response. The history list is read from SearchHistoryTable when the page is created and
 * again on each resume. Every route into a search (the search button, a hot keyword or a history
 * row) ends in startSearch, and each route except a tap on the first history row saves the keyword
 * back to the history table.
 */
package com.melvaza.pages.item_search;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.apkfuns.logutils.LogUtils;
import com.badoo.mobile.util.WeakHandler;
import com.gfeng.sanjiang.R;
import com.melvaza.app.Director;
import com.melvaza.db.SearchHistoryTable;
import com.melvaza.db.SearchRecord;
import com.melvaza.http.service.ApiClient;
import com.melvaza.model.bean.search.Hotword;
import com.melvaza.model.bean.search.HotwordsResp;
import com.melvaza.model.reqbean.ReqSearch;
import com.melvaza.views.widgets.SearchIndexView.SearchIndexView;
import com.z.rx.ComposeHelper;

import fine.app.MyLayoutInflater;
import fine.cache.MyCache;
import fine.device.SoftInput;
import fine.fragment.FineFragment;
import fine.fragment.anno.Layout;
import fine.toast.MyToast;

import java.util.ArrayList;
import java.util.List;

import org.norrivan.view.annotation.Bind;
import org.lucasr.twowayview.widget.TwoWayView;

import quick.adapter.list.BaseAdapterHelper;
import quick.adapter.list.QuickAdapter;
import quick.adapter.recycler.AdapterHelper;
import quick.adapter.recycler.RecyclerAdapter;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import yi.ui.BookendsExtend;
import yi.ui.ShakeAnimations;
import yi.widgets.utils.ViewHelp;
import yi.widgets.widgets.FineListView;

@Layout(R.layout.search_main)
public class UIItemSearchFragment extends FineFragment {
    /**
     * Left undescribed on purpose.
     */
    public static final int JT = 151;
    @Bind(R.id.twoWayView) TwoWayView twoWayView;
    @Bind(R.id.search_history_pane) ViewStub search_history_pane;
    SearchIndexView searchIndexView;
    View history_pane;
    /**
     * Recomputed from the table on creation and on every resume; true when at least one record
     * exists.
     */
    private boolean isHasHistory;
    RecyclerAdapter<Hotword> hotWordsAdapter;
    BookendsExtend hotWordsAdapterWrap;
    QuickAdapter<SearchRecord> listAdapter;

    /**
     * initRecycler must run before loadHotWords, because loadHotWords writes into the
     * hotWordsAdapter that initRecycler creates.
     */
    @Override protected void onFinishedCreate() {
        baseTitleBar.makeBackBtn();
        searchIndexView = (SearchIndexView) baseTitleBar.getView();
        searchIndexView.init();
        searchIndexView.btSearch.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                String value = searchIndexView.getValue();
                // An empty box shows the "search content cannot be empty" toast and shakes the
                // edit field instead of searching, so no empty keyword reaches the history table.
                if (TextUtils.isEmpty(value)) {
                    MyToast.show("搜索内容不能为空~");
                    ShakeAnimations.nope(searchIndexView.searchEditView);
                } else {
                    startSearch(value);
                    SearchHistoryTable.saveSearchRecord(value);
                }
            }
        });

        initRecycler(twoWayView);
        loadHotWords();

        List<SearchRecord> allRecords = SearchHistoryTable.findAllRecords();
        // A null or empty result leaves the ViewStub uninflated, so no history pane appears for a
        // first-time user.
        isHasHistory = allRecords != null && allRecords.size() > 0;
        if (isHasHistory) {
            initListView(search_history_pane, allRecords);
        }
    }

    /**
     * Shows the cached list at once, then overwrites both the adapter and the cache when the
     * request succeeds, so the next visit starts from the latest server list.
     */
    private void loadHotWords() {
        // Reads back the list stored under the same "hotwords" key by the subscriber below; the
        // cast relies on that writer storing an ArrayList.
        ArrayList<Hotword> hotwords = (ArrayList<Hotword>) MyCache.getACache().getAsObject("hotwords");
        hotWordsAdapter.setData(hotwords);

        ApiClient.getApi()
                 .getHotwords()
                 .compose(ComposeHelper.doInBackgroundAndMsg(true))
                 .subscribe((HotwordsResp hotwordsResp) -> {
                     hotWordsAdapter.setData(hotwordsResp.data);
                     MyCache.getACache().put("hotwords", hotwordsResp.data);
                 });
    }

    @Override public void onResume() {
        super.onResume();
        LogUtils.d("onResumeLazy");
        // Repeats the creation-time lookup so that records saved by a search made on this page
        // appear when the user returns here.
        List<SearchRecord> allRecords = SearchHistoryTable.findAllRecords();
        isHasHistory = allRecords != null && allRecords.size() > 0;
        if (isHasHistory) {
            initListView(search_history_pane, allRecords);
        }
    }

    /**
     * A ViewStub can be inflated only once, so the first call inflates it and wires the adapter
     * and listeners, and later calls only swap the adapter's contents and toggle the pane's
     * visibility.
     */
    public void initListView(ViewStub stub, List<SearchRecord> list) {
        if (history_pane == null) {
            history_pane = stub.inflate();
            FineListView historyListView = (FineListView) history_pane.findViewById(R.id.historyListView);
            RelativeLayout btClear = (RelativeLayout) history_pane.findViewById(R.id.bt_clear);
            listAdapter = new QuickAdapter<SearchRecord>(context, R.layout.search_item_history, list) {
                @Override protected void convert(BaseAdapterHelper helper, SearchRecord item) {
                    helper.setText(R.id.text, item.keyWord);
                }
            };
            historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    String item = listAdapter.getItem(position).keyWord;

                    // The filter runs on the main thread to fill the box and start the search,
                    // then lets the keyword through to the io-thread save only when the row is not
                    // at position 0. Example: tapping row 0 searches but writes nothing, while
                    // tapping row 2 searches and saves again.
                    Observable.just(item)
                              .observeOn(AndroidSchedulers.mainThread())
                              .filter(s -> {
                                  searchIndexView.setText(s);
                                  startSearch(s);
                                  return position != 0;
                              })
                              .observeOn(Schedulers.io())
                              .subscribe(s -> SearchHistoryTable.saveSearchRecord(s));
                }
            });
            historyListView.setAdapter(listAdapter);

            btClear.setOnClickListener(new View.OnClickListener() {
                // Created with the listener, so the same handler serves every tap on the clear
                // button.
                WeakHandler weakHandler = new WeakHandler();

                @Override public void onClick(View v) {
                    weakHandler.post(new Runnable() {
                        @Override public void run() {
                            // Wipes the stored history and hides the whole pane; the adapter's
                            // rows stay in place until the next initListView call refreshes them.
                            SearchHistoryTable.deleteAllRecords();
                            ViewHelp.gone(history_pane);
                        }
                    });
                }
            });
        } else {
            if (list.size() > 0) {
                ViewHelp.visible(history_pane);
            } else {
                ViewHelp.gone(history_pane);
            }
            // Replaces the rows in place rather than creating a new adapter, because the click
            // listener above reads from this same listAdapter.
            listAdapter.clear();
            listAdapter.addAll(list);
            listAdapter.notifyDataSetChanged();
        }
    }

    public void initRecycler(RecyclerView recycler) {
        hotWordsAdapter = new RecyclerAdapter<Hotword>(context, R.layout.search_item_hotword) {
            @Override
            protected void convert(AdapterHelper helper, Hotword hotword, int position) {
                helper.setText(R.id.item, hotword.keyword);
            }
        };

        hotWordsAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override public void onItemClick(View view, int position) {
                Hotword item = hotWordsAdapter.getItem(position);
                searchIndexView.setText(item.keyword);
                startSearch(item.keyword);
                SearchHistoryTable.saveSearchRecord(item.keyword);
            }
        });
        //header
        View header1 = MyLayoutInflater.inflate(R.layout.search_item_hotword_head, recycler, false);
        // The wrapper puts the header layout ahead of the keyword items. The recycler receives the
        // wrapper, while hotWordsAdapter stays the reference that setData updates.
        hotWordsAdapterWrap = new BookendsExtend<>(hotWordsAdapter);
        hotWordsAdapterWrap.addHeader(header1);
        recycler.setAdapter(hotWordsAdapterWrap);
    }

    /**
     * Hides the keyboard of the currently focused view before leaving the page, then hands a
     * ReqSearch carrying only the keyword to Director.
     */
    final void startSearch(String keyword) {
        SoftInput.hideCurrentFocus(context);
        ReqSearch reqSearch = new ReqSearch();
        reqSearch.keyword = keyword;
        Director.directTo(21, reqSearch);
    }

}
