/*
 * Shows search results for one ReqSearch as either a one-column list or a two-column grid, which
 * share the same request and page counter. onFinishedCreate reads the request, fills the search
 * bar, builds the grid and loads page 1. Module.search sends the request, and the anonymous
 * Present writes the reply into whichever adapter is current: it replaces the rows on page 1 and
 * appends them on later pages. Each RecyclerView has its own Paginate instance, which raises
 * currentPage and reloads near the end of the list, guarded by the shared isLoading flag. EventBus
 * events switch between list and grid or change the sort order.
 */
package com.melvaza.pages.item_list;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import babushkatext.BabushkaText;
import babushkatext.Piece;

import butterknife.BindView;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.apkfuns.logutils.LogUtils;
import com.gfeng.sanjiang.R;
import com.paginate.Paginate;
import com.paginate.recycler.LoadingListItemSpanLookup;
import com.melvaza.app.Director;
import com.melvaza.db.SearchHistoryTable;
import com.melvaza.event.ChangeRecyclerStyleEvent;
import com.melvaza.event.ChangeSortEvent;
import com.melvaza.http.service.CartClient;
import com.melvaza.model.bean.SimpleItem;
import com.melvaza.model.bean.search.ItemsListResp;
import com.melvaza.model.reqbean.ReqSearch;
import com.melvaza.views.widgets.SearchIndexView.SearchDislpayHeadView;

import fine.device.SoftInput;
import fine.event.FineEventAble;
import fine.fragment.FineButterFragment;
import fine.fragment.anno.Layout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import quick.adapter.recycler.AdapterHelper;
import quick.adapter.recycler.RecyclerAdapter;
import quick.statusview.IShowProgress;
import quick.statusview.IShowStatesView;

import yi.DefaultAdapter;
import yi.widgets.widgets.MyVerticleRecyclerView;

@Layout(R.layout.item_list_fragment)
@FineEventAble
public class ItemListFragment extends FineButterFragment {

    /**
     * The callbacks read current when the reply arrives, so a style switch made while a request is
     * running sends that page into the newly chosen adapter.
     */
    Module module = new Module(new Present() {
        @Override
        public void onSuccess(ItemsListResp result) {
            mItemsListResp = result;
            // currentPage follows the page the server reports, not the one requested, so both the
            // paginators' ++currentPage and the totalPages check work from the reply.
            currentPage = result.data.page;
            // Page 1 replaces the rows, so a new keyword or sort shows only fresh results; page 3,
            // for example, is appended after the rows of pages 1 and 2.
            if (currentPage == 1) {
                current.setData(result.data.list);
            } else {
                current.addData(result.data.list);
            }
            // Paginate asks for more only while this is false.
            isLoading = false;
        }

        @Override
        public void onFinish() {
            // Without this, a request that ends in error would leave isLoading true and block
            // every later load-more.
            isLoading = false;
        }

        @Override
        public IShowProgress getProgress() {
            // One status helper serves as both the progress indicator and the state view,
            // including the empty-search layout set in onFinishedCreate.
            return statusViewHelp;
        }

        @Override
        public IShowStatesView getIshowState() {
            return statusViewHelp;
        }
    });

    @BindView(R.id.recyclerView1)
    MyVerticleRecyclerView recyclerView1;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    AdapterFilter adapterFilter;
    ReqSearch reqSearch;
    private RecyclerAdapter<SimpleItem> mListAdapter, mGridAdapter;
    private ItemsListResp mItemsListResp;
    /**
     * The adapter and RecyclerView of the style now shown; initList and initGrid set them, and
     * onSuccess and the style switch read them.
     */
    private RecyclerAdapter<SimpleItem> current;
    private RecyclerView currentList;
    SearchDislpayHeadView searchDislpayHeadView;

    @Override
    protected void onFinishedCreate() {
        // This request object is changed in place by searches, sorting and paging for the whole
        // life of the fragment.
        reqSearch = (ReqSearch) getAimSerializable();
        adapterFilter = new AdapterFilter(findViewById(R.id.filterView));
        searchDislpayHeadView=new SearchDislpayHeadView(findViewById(R.id.titlebar));


        adapterFilter.renderSortType(reqSearch.sortType);
        if(TextUtils.isEmpty(reqSearch.keyword)) {
            searchDislpayHeadView.setHint(R.id.search_edit, getString(R.string.search_edit_hint));
        }else{
            searchDislpayHeadView.setText(R.id.search_edit,reqSearch.keyword);
        }

        searchDislpayHeadView.searchEditView.setCursorVisible(false);
        searchDislpayHeadView.searchEditView           .setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String keyword=searchDislpayHeadView.searchEditView.getText().toString().trim();
                // Blank input, such as spaces only, starts no search, but the editor action is
                // still consumed by returning true.
                if(com.z.java.TextUtils.isNotEmpty(keyword)){
                    SoftInput.hideCurrentFocus(context);
                    searchDislpayHeadView.searchEditView.setCursorVisible(false);
                    // Dropping categoryId sends the new keyword search without the category filter
                    // the page may have opened with.
                    reqSearch.categoryId=null;
                    reqSearch.keyword=keyword;
                    // a new keyword starts again from the first page
                    reqSearch.page=1;
                    onLoadData();

                    SearchHistoryTable.saveSearchRecord(keyword);
                }
                return true;
            }
        });

        
        // The status helper gets its empty-search layout over the main view before the first load,
        // so the first request already uses it.
        DefaultAdapter adapter = new DefaultAdapter(mainView);
        adapter.setEmptyLayout(R.layout.status_empty_search_view);
        statusViewHelp.setAdapter(adapter);
        // Grid is the starting style. initGrid must run before onLoadData so that current is set
        // when the first reply arrives.
        initGrid();
        // Start-up always loads page 1, whatever page the passed request held.
        reqSearch.page = 1;
        onLoadData();
        BGABadgeImageView shopcart = (BGABadgeImageView) findViewById(R.id.ic_float_shopcat);
        shopcart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Director.directTo(14);
            }
        });

    }



    /**
     * Builds the list adapter and its paginator only on the first switch to list style. Later
     * calls only swap visibility and make the list the current target.
     */
    private void initList() {

        if (mListAdapter == null) {
            mListAdapter = new RecyclerAdapter<SimpleItem>(context, R.layout.item_commodity_list) {

                @Override
                public AdapterHelper getAdapterHelper(View view) {

                    // This runs when a row holder is created, so the click listener and the three
                    // price pieces are added once per row view. convert later changes only the
                    // third piece's text.
                    final AdapterHelper adapterHelper = super.getAdapterHelper(view);
                    adapterHelper.setOnClickListener(R.id.purchas, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The item is looked up from the helper at click time, so a recycled
                            // row adds the item it shows now.
                            SimpleItem simpleItem = mListAdapter.getItem(adapterHelper);
                            CartClient.cartsAddItem(statusViewHelp, simpleItem.erpGoodsId, 1);
                        }
                    });
                    BabushkaText price_now = (BabushkaText) adapterHelper.getView(R.id.price_now);
                    // Pieces 0 and 1 are fixed labels at 0.7 size, one grey and one red. Piece 2
                    // starts empty at 1.1 size and later holds the price.
                    price_now.addPiece(new Piece.Builder("会员价：").textColor(0xff666666).textSizeRelative(0.7f).build());
                    price_now.addPiece(new Piece.Builder("￥").textColor(0xfff03838).textSizeRelative(0.7f).build());
                    price_now.addPiece(new Piece.Builder("").textColor(0xfff03838).textSizeRelative(1.1f).build());
                    return adapterHelper;
                }

                @Override
                protected void convert(AdapterHelper helper, SimpleItem item, int position) {
                    helper.setImageUrl(R.id.img, item.getImgUrl());
                    helper.setText(R.id.name, item.name);
                    helper.setVisible(R.id.price_old, false);
                    helper.setVisible(R.id.subtitle, false);

                    // saleType 10 shows the hot-tips image and salePrice; any other value hides
                    // the image and shows pn.
                    if (item.saleType == 10) {
                        helper.setVisible(R.id.hotTips, true);
                        helper.setImageUrl(R.id.hotTips, item.saleHotTips);
                        BabushkaText price_now = (BabushkaText) helper.getView(R.id.price_now);
                        // Concatenating with "" turns the number into text, and display() redraws
                        // the pieces with it.
                        price_now.getPiece(2).setText("" + item.salePrice);
                        price_now.display();

                    } else
                    {
                        // The image is hidden explicitly because a recycled row may still show it
                        // from an earlier item with saleType 10.
                        helper.setVisible(R.id.hotTips, false);
                        BabushkaText price_now = (BabushkaText) helper.getView(R.id.price_now);
                        price_now.getPiece(2).setText("" + item.pn);
                        price_now.display();

                    }



                }
            };
            mListAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    Director.directTo(31, mListAdapter.getItem(position).sn);
                }
            });

            recyclerView1.setAdapter(mListAdapter);
            // Paginate calls onLoadMore when the list scrolls within 4 items of its end, unless
            // isLoading or hasLoadedAllItems stops it. No loading row is added.
            Paginate.with(recyclerView1, new Paginate.Callbacks() {
                @Override
                public synchronized void onLoadMore() {
                    isLoading = true;
                    // The pre-increment advances the shared counter before the request, so after
                    // page 2 it asks for page 3. onSuccess then sets the counter to the page the
                    // server returns.
                    reqSearch.page = ++currentPage;
                    onLoadData();
                }

                @Override
                public synchronized boolean isLoading() {
                    return isLoading;
                }

                @Override
                public boolean hasLoadedAllItems() {
                    // Before any reply there is no total, so paging stays off. It stops once the
                    // page shown equals totalPages, for example page 5 of 5.
                    return mItemsListResp == null || currentPage == mItemsListResp.data.totalPages;
                }
            })
                    .setLoadingTriggerThreshold(4)

                    .addLoadingListItem(false)
                    .setLoadingListItemCreator(null)
                    .setLoadingListItemSpanSizeLookup(new LoadingListItemSpanLookup() {
                        @Override
                        public int getSpanSize() {
                            return 1;
                        }
                    })

                    .build();
        }
        // Only one of the two RecyclerViews is visible at a time; the other is GONE.
        recyclerView1.setVisibility(View.VISIBLE);
        recyclerView2.setVisibility(View.GONE);
        currentList = recyclerView1;
        current = mListAdapter;

    }

    /**
     * Works like initList with the grid row layout, two columns and a trigger threshold of 2. It
     * also runs at start-up, so the grid adapter exists before any style switch.
     */
    private void initGrid() {
        if (mGridAdapter == null) {
            mGridAdapter = new RecyclerAdapter<SimpleItem>(context, R.layout.item_commodity_grid) {
                @Override
                public AdapterHelper getAdapterHelper(View view) {

                    final AdapterHelper adapterHelper = super.getAdapterHelper(view);
                    adapterHelper.setOnClickListener(R.id.purchas, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SimpleItem simpleItem = mGridAdapter.getItem(adapterHelper);
                            CartClient.cartsAddItem(statusViewHelp, simpleItem.erpGoodsId, 1);
                        }
                    });
                    BabushkaText price_now = (BabushkaText) adapterHelper.getView(R.id.price_now);
                    price_now.addPiece(new Piece.Builder("会员价：").textColor(0xff666666).textSizeRelative(0.7f).build());
                    price_now.addPiece(new Piece.Builder("￥").textColor(0xfff03838).textSizeRelative(0.7f).build());
                    price_now.addPiece(new Piece.Builder("").textColor(0xfff03838).textSizeRelative(1.1f).build());
                    return adapterHelper;

                }

                @Override
                protected void convert(AdapterHelper helper, SimpleItem item, int position) {

                    helper.setImageUrl(R.id.img, item.getImgUrl());
                    helper.setText(R.id.name, item.name);
                    helper.setVisible(R.id.price_old, false);
                    if (item.saleType == 10) {
                        helper.setVisible(R.id.hotTips, true);
                        helper.setImageUrl(R.id.hotTips, item.saleHotTips);
                        BabushkaText price_now = (BabushkaText) helper.getView(R.id.price_now);
                        price_now.getPiece(2).setText("" + item.salePrice);
                        price_now.display();

                    } else
                    {
                        helper.setVisible(R.id.hotTips, false);
                        BabushkaText price_now = (BabushkaText) helper.getView(R.id.price_now);
                        price_now.getPiece(2).setText("" + item.pn);
                        price_now.display();

                    }
                }
            };
            mGridAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    Director.directTo(31, mGridAdapter.getItem(position).sn);
                }
            });

            final GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
            recyclerView2.setLayoutManager(layoutManager);
            recyclerView2.setAdapter(mGridAdapter);

            Paginate.with(recyclerView2, new Paginate.Callbacks() {
                @Override
                public synchronized void onLoadMore() {
                    isLoading = true;
                    reqSearch.page = ++currentPage;

                    onLoadData();

                }

                @Override
                public synchronized boolean isLoading() {
                    return isLoading;
                }

                @Override
                public boolean hasLoadedAllItems() {
                    return mItemsListResp == null || currentPage == mItemsListResp.data.totalPages;
                }
            })
                    .setLoadingTriggerThreshold(2)

                    .addLoadingListItem(false)
                    .setLoadingListItemCreator(null)
                    .setLoadingListItemSpanSizeLookup(new LoadingListItemSpanLookup() {
                        @Override
                        public int getSpanSize() {
                            // A span of 2 lets a loading row fill the whole width of the
                            // two-column grid.
                            return 2;
                        }
                    })


                    .build();
		}
        recyclerView2.setVisibility(View.VISIBLE);
        recyclerView1.setVisibility(View.GONE);
        currentList = recyclerView2;
        current = mGridAdapter;

    }

    public static final int JT = 21;

    /**
     * The page shown last. Both paginators share it, and each reply sets it.
     */
    int currentPage;
    /**
     * A single flag for both styles, so a load started in one style also blocks load-more in the
     * other.
     */
    private boolean isLoading = false;

    /**
     * Style 2 switches to the grid, any other value to the list. The rows are copied across so the
     * new style shows the same items without a new request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Subscribe1(ChangeRecyclerStyleEvent event) {
        LogUtils.d("receive ChangeRecyclerStyleEvent style=" + event.style);
        // initGrid or initList first makes the target adapter current, and only then does it
        // receive the other adapter's rows.
        if (event.style == 2) {
            initGrid();
            current.setData(mListAdapter.getData());
        } else {
            initList();
            current.setData(mGridAdapter.getData());
        }
        // The newly shown view scrolls to the top, so the switch starts at the first item.
        currentList.scrollToPosition(0);

    }

    @Override
    public void onLoadData() {
        // Sends reqSearch as it stands. Callers set page beforehand, and the reply comes back
        // through the Present callbacks.
        module.search(reqSearch);
    }

    /**
     * A reload happens only when the sort type actually changes. Page 1 is requested so the result
     * replaces the list. A null current sortType counts as a change. Any exception is printed and
     * the request is left unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Subscribe2(ChangeSortEvent  event) {
        LogUtils.d("receive ChangeSortEvent sortType=" + event.sortType);
        try {
            if(reqSearch.sortType == null || !reqSearch.sortType.equals(event.sortType)){
                reqSearch.sortType=event.sortType;
                reqSearch.page=1;
                onLoadData();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
