/*
 * Shows presale goods in a two-column grid that pages through the presells API. Page 1 loads when
 * the fragment is created, and Paginate asks for the next page as the list nears its end. Each
 * reply is kept in itemsListResp, whose page and totalPages drive both the next request and the
 * stop check, while isLoading keeps the pager from firing again before the reply lands. Rows show
 * an image, a name, a description and a styled member or promo price. Tapping a row navigates by
 * its sn, and the purchase button adds one unit to the cart.
 */
package com.melvaza.pages.act_presell;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import babushkatext.BabushkaText;
import babushkatext.Piece;

import butterknife.BindView;

import com.allen.supertextviewlibrary.SuperTitlebar;
import com.apkfuns.logutils.LogUtils;
import com.gfeng.sanjiang.R;
import com.paginate.Paginate;
import com.paginate.recycler.LoadingListItemSpanLookup;
import com.melvaza.app.Director;
import com.melvaza.dialog.PresellTipsDialog;
import com.melvaza.http.service.ApiClient;
import com.melvaza.http.service.CartClient;
import com.melvaza.model.bean.SimpleItem;
import com.melvaza.model.bean.search.ItemsListResp;
import com.z.rx.ComposeHelper;

import fine.fragment.FineButterFragment;
import fine.fragment.anno.Layout;

import quick.adapter.recycler.AdapterHelper;
import quick.adapter.recycler.RecyclerAdapter;

import rx.functions.Action0;
import rx.functions.Action1;

import yi.widgets.widgets.MyGoogleSwipeRefreshLayout;

@Layout(R.layout.presell_fragment)
public class PresellFragment extends FineButterFragment {

    public static final int JT = 0xc0;

    @BindView(R.id.titlebar)
    SuperTitlebar titlebar;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    MyGoogleSwipeRefreshLayout refreshLayout;

    /**
     * Rows are SimpleItem values that loadData replaces on page 1 and appends to on later pages.
     */
    private RecyclerAdapter<SimpleItem> mGridAdapter;

    /**
     * Set true when the pager asks for a page and cleared when the reply or termination arrives;
     * Paginate reads it through isLoading to avoid overlapping requests.
     */
    private boolean isLoading;

    /**
     * Last reply received, null until the first one arrives; data.page is the last page shown and
     * data.totalPages is the limit.
     */
    private ItemsListResp itemsListResp;

    @Override
    protected void onFinishedCreate() {

        // Registers the layout the status view helper shows for its empty state.
        statusViewHelp.getAdapter().setEmptyLayout(R.layout.status_empty_view);

        titlebar.getRightTV().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                PresellTipsDialog icCardTipsDialog = new PresellTipsDialog(context);
                icCardTipsDialog.show();
            }
        });


        mGridAdapter = new RecyclerAdapter<SimpleItem>(context, R.layout.presell_item) {
            @Override
            public AdapterHelper getAdapterHelper(View view) {
                final AdapterHelper adapterHelper = super.getAdapterHelper(view);

                adapterHelper.setOnClickListener(R.id.purchas, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Looks up the item bound to this row at click time, so recycled views add
                        // the goods currently shown.
                        SimpleItem simpleItem = mGridAdapter.getItem(adapterHelper);
                        CartClient.cartsAddItem(statusViewHelp, simpleItem.erpGoodsId, 1);
                    }
                });

                // The three price pieces are built here next to the click listener, so convert
                // only replaces the text of piece 2 and never adds pieces.
                BabushkaText price_now = (BabushkaText) adapterHelper.getView(R.id.price_now);

                price_now.addPiece(new Piece.Builder("会员价：").textColor(0xFF666666).textSizeRelative(0.7f).build());
                price_now.addPiece(new Piece.Builder("￥").textColor(0xFFF03838).textSizeRelative(0.7f).build());
                // Piece index 2 starts with empty text; convert fills it with the promo price or
                // the member price of each row.
                price_now.addPiece(new Piece.Builder("").textColor(0xFFF03838).textSizeRelative(1.1f).build());

                return adapterHelper;
            }


            @Override
            protected void convert(AdapterHelper helper, SimpleItem item, int position) {

                helper.setImageUrl(R.id.img, item.getImgUrl());
                helper.setText(R.id.name, item.name);

                helper.setText(R.id.desc, item.desc);


                // saleType 10 时显示热卖标签和促销价
                if(item.saleType == 10) {

                    helper.setVisible(R.id.hotTips, true);
                    helper.setImageUrl(R.id.hotTips, item.saleHotTips);
                    BabushkaText price_now = (BabushkaText) helper.getView(R.id.price_now);
                    price_now.getPiece(2).setText("" + item.salePrice);
                    price_now.display();

                }else{

                    // Hidden explicitly because a recycled view may still show a previous item's
                    // hot tag.
                    helper.setVisible(R.id.hotTips, false);

                    // 会员价 pn
                    BabushkaText price_now = (BabushkaText) helper.getView(R.id.price_now);
                    price_now.getPiece(2).setText("" + item.pn);
                    price_now.display();
                }
            }

        };
        mGridAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Navigates using the tapped item's sn, taken from the position the adapter's
                // click callback supplies.
                Director.directTo(31,  mGridAdapter.getItem(position).sn);
            }
        });


        // Two columns per row; the span lookup below returns the same 2, so a loading row would
        // fill the full width.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mGridAdapter);


        Paginate
                .with(recyclerView, new Paginate.Callbacks() {
                    @Override
                    public synchronized void onLoadMore() {

                        // Flagged before the request so the pager sees a load in progress. For
                        // example, if the last reply had page 2, this requests page 3.
                        isLoading = true;
                        loadData(itemsListResp.data.page + 1);
                    }

                    @Override
                    public synchronized boolean isLoading() {
                        return isLoading;
                    }

                    @Override
                    public boolean hasLoadedAllItems() {
                        // True until the first reply arrives, which keeps onLoadMore from reading
                        // a null itemsListResp. After that it stops when the last page is reached,
                        // e.g. page 3 of totalPages 3.
                        return itemsListResp == null || itemsListResp.data.page == itemsListResp.data.totalPages;
                    }
                })
                .setLoadingTriggerThreshold(2)
                .addLoadingListItem(false)
                .setLoadingListItemCreator(null)
                .setLoadingListItemSpanSizeLookup(new LoadingListItemSpanLookup() {
                    @Override
                    public int getSpanSize() {
                        // Matches the grid's two spans.
                        return 2;
                    }
                })
                .build();

        // Runs after the adapter and pager exist, because the reply handler writes into
        // mGridAdapter.
        onLoadData();
    }

    @Override
    public void onLoadData() {


        // Always restarts at page 1, which the reply handler treats as a full replacement of the
        // grid.
        loadData(1);
    }






    /**
     * Requests one page of presale items. The ComposeHelper transformer ties the request to
     * statusViewHelp's dialog and status views, doOnTerminate resets the spinner and flag, and the
     * subscriber stores the reply and fills the grid.
     */
    private void loadData(final int page) {

        ApiClient.getApi().presells(page)
                .compose(ComposeHelper.<ItemsListResp>doWithDialogAndStatusViews(statusViewHelp, statusViewHelp))
                .doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        // Failed and empty replies reach no subscriber, so the spinner and the
                        // paging flag are also reset here.
                        refreshLayout.cancelLoadingView();
                        isLoading = false;
                    }
                })
                .subscribe(new Action1<ItemsListResp>() {
                    @Override
                    public void call(ItemsListResp resp) {
                        refreshLayout.cancelLoadingView();

                        // Stored before the grid changes so hasLoadedAllItems and the next
                        // onLoadMore see this reply's page and totalPages.
                        PresellFragment.this.itemsListResp = resp;
                        LogUtils.d(resp.data);

                        // A page-1 reply replaces all rows, as on first load or reload; any other
                        // page is appended, so page 3 follows the rows of pages 1 and 2.
                        if (resp.data.page == 1) {
                            mGridAdapter.setData(resp.data.list);
                        } else {
                            mGridAdapter.addData(resp.data.list);
                        }

                        isLoading = false;
                    }
                });
    }


}
