/*
 * Drives the search screen: the title bar's search field, a horizontal list of hot words, and a
 * history list inflated from a ViewStub once stored records exist. The search button, a hot-word
 * tap and a history tap all end in startSearch, which hides the keyboard and routes a ReqSearch
 * through Director. Each path also stores the keyword in SearchHistoryTable, except a tap on the
 * top history row. Hot words come from MyCache first and are then replaced and re-cached from the
 * API. initRecycler must run before loadHotWords, because it creates hotWordsAdapter. The first
 * initListView call inflates the pane; later calls only refresh its rows.
 */
package com.melvaza.ui.item_search;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import com.apkfuns.logutils.LogUtils;
import com.badoo.mobile.util.WeakHandler;
import com.gfeng.sanjiang.R;
import com.melvaza.app.Director;
import com.melvaza.db.SearchHistoryTable;
import com.melvaza.db.SearchRecord;
import com.melvaza.http.service.ApiClient;
import com.melvaza.model.bean.search.Hotword;
import com.melvaza.model.reqbean.ReqSearch;
import com.melvaza.views.widgets.SearchIndexView.SearchIndexView;
import com.z.rx.ComposeHelper;

import fine.app.MyLayoutInflater;
import fine.cache.MyCache;
import fine.device.SoftInput;
import fine.fragment.FineFragment;
import fine.fragment.Layout;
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

    public static final int JT = 151;
    @Bind(R.id.search_history_pane)
    ViewStub search_history_pane;

    /**
     * Null until the history ViewStub is inflated; initListView uses null to mean "not inflated
     * yet".
     */
    View                        history_pane;
    QuickAdapter<SearchRecord>  listAdapter;
    RecyclerAdapter<Hotword>    hotWordsAdapter;
    BookendsExtend              hotWordsAdapterWrap;
    SearchIndexView             searchIndexView;
    private boolean isHasHistory;

    @Override
    protected void onFinishedCreate() {

        baseTitleBar.makeBackBtn();

        //顶部布局
        searchIndexView = (SearchIndexView) baseTitleBar.getView();
        searchIndexView.init();


        searchIndexView.btSearch.setOnClickListener(v -> {
            String value = searchIndexView.getValue();
            // An empty query only shows a toast and shakes the field; nothing is searched or
            // saved.
            if (TextUtils.isEmpty(value)) {
                MyToast.show("搜索内容不能为空~");
                ShakeAnimations.nope(searchIndexView.searchEditView);
            } else {
                startSearch(value);
                SearchHistoryTable.saveSearchRecord(value);

            }
        });

        //底部列表
        initRecycler(twoWayView);
        // Placed after initRecycler because it writes into hotWordsAdapter, which initRecycler
        // creates.
        loadHotWords();


        //历史列表


        List<SearchRecord> allRecords = SearchHistoryTable.findAllRecords();
        // A null or empty result counts as no history, so the stub stays uninflated.
        isHasHistory = allRecords != null && allRecords.size() > 0;

        if(isHasHistory)
            initListView(search_history_pane, allRecords);
    }



    private void loadHotWords() {
        // Shows the last cached list at once, before the network reply arrives.
        ArrayList<Hotword> hotwords = (ArrayList<Hotword>) MyCache.getACache().getAsObject("hotwords");
        hotWordsAdapter.setData(hotwords);

        ApiClient.getApi().getHotwords().compose(ComposeHelper.doInBackgroundAndMsg())
                .subscribe(hotwordsResp -> {
                    // The server list replaces the cached one on screen and is written back under
                    // the same key for the next visit.
                    hotWordsAdapter.setData(hotwordsResp.data);
                    MyCache.getACache().put("hotwords",hotwordsResp.data);
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.d("onResumeLazy");
        // Re-reads history on every resume, so keywords saved from other screens show up when
        // returning here.
        List<SearchRecord> allRecords = SearchHistoryTable.findAllRecords();
        isHasHistory = allRecords != null && allRecords.size() > 0;

        // With no records, initListView is not called and the pane keeps its current visibility;
        // the clear button hides it directly.
        if(isHasHistory)
            initListView(search_history_pane, allRecords);
    }

    public void initListView(ViewStub stub, List<SearchRecord> list) {
        // A ViewStub can be inflated only once, so later calls reuse history_pane and take the
        // refresh branch.
        if (history_pane == null) {
            history_pane = stub.inflate();

            FineListView listView = (FineListView) history_pane.findViewById(R.id.historyListView);
            RelativeLayout btClear = (RelativeLayout) history_pane.findViewById(R.id.bt_clear);


            listAdapter = new QuickAdapter<SearchRecord>(context, R.layout.search_item_history, list) {


                @Override
                protected void convert(BaseAdapterHelper helper, SearchRecord item) {
                    helper.setText(R.id.text, item.keyWord);
                }
            };

            // The keyword is read at tap time from the adapter, so it reflects the latest refresh.
            listView.setOnItemClickListener((parent, view, position, id) -> {
                final String item = listAdapter.getItem(position).keyWord;
                Observable.just(item)
                        .observeOn(AndroidSchedulers.mainThread())
                        .filter(s -> {
                            searchIndexView.setText(s);
                            startSearch(s);
                            // Returning false for position 0 stops the chain before saving: the
                            // top row is searched but not stored again. A tap on position 2
                            // searches and also re-saves that keyword on the io thread.
                            return position != 0;
                        }).observeOn(Schedulers.io())
                        .subscribe(s -> SearchHistoryTable.saveSearchRecord(s));
            });

            listView.setAdapter(listAdapter);

            //清空历史记录
            btClear.setOnClickListener(new View.OnClickListener() {
                WeakHandler weakHandler = new WeakHandler();
                @Override
                public void onClick(View v) {
                    // Deleting the records and hiding the pane run together in one posted task.
                    weakHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            SearchHistoryTable.deleteAllRecords();
                            ViewHelp.gone(history_pane);

                        }
                    });
                }
            });

        } else {

            // Shows the pane again if an earlier clear hid it.
            if (list.size() > 0) //设置显隐
                ViewHelp.visible(history_pane);
            else
                ViewHelp.gone(history_pane);

            // Replaces the rows in place; the adapter keeps the list it received on the first
            // call.
            listAdapter.clear();
            listAdapter.addAll(list);
            listAdapter.notifyDataSetChanged();

        }
    }

    public void initRecycler(RecyclerView recycler) {

        hotWordsAdapter
                = new RecyclerAdapter<Hotword>(context, R.layout.search_item_hotword) {


            @Override
            protected void convert(AdapterHelper helper, Hotword hotword, int position) {
                helper.setText(R.id.item, hotword.keyword);
            }
        };

        hotWordsAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Hotword item = hotWordsAdapter.getItem(position);
                searchIndexView.setText(item.keyword);

                startSearch(item.keyword);
                SearchHistoryTable.saveSearchRecord(item.keyword);
            }
        });

        // Inflated with the recycler as parent only for layout parameters (attach false);
        // BookendsExtend adds it as a header.
        View header1 = MyLayoutInflater.inflate(R.layout.search_item_hotword_head,recycler,false);

        hotWordsAdapterWrap = new BookendsExtend(hotWordsAdapter);
        hotWordsAdapterWrap.addHeader(header1);

        // The recycler gets the wrapper, not hotWordsAdapter, so the header row is shown before
        // the hot words.
        recycler.setAdapter(hotWordsAdapterWrap);


    }

    @Bind(R.id.twoWayView)
    TwoWayView twoWayView;

    final void startSearch(String keyword) {

        // Hides the keyboard before leaving the screen, so it is not left open over the next page.
        SoftInput.hideCurrentFocus(context);

        ReqSearch reqSearch = new ReqSearch();
        reqSearch.keyword = keyword;

        Director.directTo(21, reqSearch);
    }
}
