/*
 * Shows the user's coupons in a paged list with pull-to-refresh, a help link and an entry to the
 * redeem screen. Page 1 is fetched on create and again on every resume, and it replaces the
 * adapter's data. Paginate asks for further pages as the user scrolls near the end, and each reply
 * is appended. The last response, held in mCouponsResp, drives both the next page number and the
 * end-of-list check. isLoading keeps Paginate from firing while a request is in flight.
 */
package com.melvaza.ui.coupon_list;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.gfeng.sanjiang.R;
import com.paginate.Paginate;
import com.paginate.recycler.LoadingListItemSpanLookup;
import com.melvaza.app.Director;
import com.melvaza.http.service.OrderClient;
import com.melvaza.model.bean.coupon.Coupon;
import com.melvaza.model.bean.coupon.CouponsResp;
import com.melvaza.ui.activity_web.UIActivityFragment;
import com.melvaza.ui.coupon_exchange.UIExchangeCouponFragment;
import com.z.rx.ComposeHelper;

import fine.device.DeviceInfo;
import fine.fragment.FineButterFragment;
import fine.fragment.Layout;

import quick.adapter.recycler.AdapterHelper;
import quick.adapter.recycler.QuickRecyclerAdapter;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;

import yi.DefaultAdapter;
import yi.IShowProgressBaseImple;
import yi.itemdecoration.ItemDecoration1;
import yi.widgets.widgets.MyGoogleSwipeRefreshLayout;

@Layout(R.layout.coupons_list_fragment)
public class CouponsListFragment extends FineButterFragment
{
    public static final int JT = 61;
    @BindView(R.id.refreshLayout)
    MyGoogleSwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.exchange_pane)
    View exchangePane;

    int currentPage;
    /**
     * Latest page response; null until the first request succeeds.
     */
    private CouponsResp mCouponsResp;
    private boolean isLoading;

    private QuickRecyclerAdapter dataAdapter;

    @Override
    protected void onFinishedCreate() {
        DefaultAdapter adapter = new DefaultAdapter(mainView);
        adapter.setEmptyLayout(R.layout.status_empty_coupon_view);
        // Registers the coupon-specific empty layout with the status helper that both page loads
        // report through.
        statusViewHelp.setAdapter(adapter);

        baseTitleBar.setTitle("优惠券");
        baseTitleBar.makeBackBtn();
        baseTitleBar.setRightText("使用说明", new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                UIActivityFragment.start(context, "http://h5.shop.example/help/coupon-use.html");
            }
        });

        dataAdapter = new QuickRecyclerAdapter<Coupon, AdaptCouponItem>(context, R.layout.coupons_item_unable)
        {
            @NonNull
            @Override
            public AdapterHelper getAdapterHelper(View view) {
                final AdaptCouponItem adaptCouponItem = new AdaptCouponItem(view);

                adaptCouponItem.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v) {
                        // Only unused cash coupons open the detail screen, which receives the
                        // coupon's volumeNumber; taps on other rows do nothing.
                        if (adaptCouponItem.obj.isCach() && adaptCouponItem.obj.isUnused()) {
                            Director.directTo(UICouponDetailFragment.JT, adaptCouponItem.obj.volumeNumber);
                        }
                    }
                });

                return adaptCouponItem;
            }
        };

        exchangePane.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                Director.directTo(UIExchangeCouponFragment.JT);
            }
        });

        // The 12dp spacing is converted to pixels for the device's density.
        recyclerView.addItemDecoration(new ItemDecoration1(DeviceInfo.dp2px(12), DeviceInfo.dp2px(12)));
        recyclerView.setAdapter(dataAdapter);

        Paginate.with(recyclerView, new Paginate.Callbacks()
        {
            @Override
            public synchronized void onLoadMore() {
                // Set before the request so Paginate doesn't fire again. It is cleared when the
                // request ends.
                isLoading = true;
                // The next page follows the last one received, e.g. page 2 after page 1.
                loadData(mCouponsResp.data.page + 1);
            }

            @Override
            public synchronized boolean isLoading() {
                return isLoading;
            }

            @Override
            public boolean hasLoadedAllItems() {
                // With no response yet this reports everything loaded, so no next page is
                // requested before page 1 arrives. After that, paging stops when page equals
                // totalPages, e.g. page 3 of 3.
                return mCouponsResp == null || mCouponsResp.data.page == mCouponsResp.data.totalPages;
            }
        })
            .setLoadingTriggerThreshold(3)
            .addLoadingListItem(false)
            .setLoadingListItemCreator(null)
            .setLoadingListItemSpanSizeLookup(new LoadingListItemSpanLookup()
            {
                @Override
                public int getSpanSize() {
                    return 1;
                }
            })
            .build();

        onLoadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads page 1, which replaces the list and restarts paging from the first
        // page.
        onLoadData();
    }

    @Override
    public void onLoadData() {
        loadData(1);
    }

    private void loadData(int page) {
        Observable<CouponsResp> coupons = OrderClient.getApi().coupons(page);
        // The first page shows progress through the refresh layout and status views; later pages
        // report through the status views only.
        if (page == 1) {
            coupons = coupons.compose(ComposeHelper.<CouponsResp>doWithDialogAndStatusViews(new IShowProgressBaseImple(statusViewHelp, refreshLayout), statusViewHelp));
        }
        else {
            coupons = coupons.compose(ComposeHelper.<CouponsResp>doWithDialogAndStatusViews(statusViewHelp, statusViewHelp));
        }

        // doOnTerminate clears isLoading after either completion or error, so a failed page
        // request does not leave Paginate blocked.
        coupons.doOnTerminate(new Action0()
        {
            @Override
            public void call() {
                isLoading = false;
            }
        }).subscribe(new Action1<CouponsResp>()
        {
            @Override
            public void call(final CouponsResp couponsResp) {
                mCouponsResp = couponsResp;

                // Whether to replace or append is chosen by the page number in the response, not
                // the one requested.
                if (couponsResp.data.page == 1) {
                    dataAdapter.setData(couponsResp.data.list);
                }
                else {
                    dataAdapter.addData(couponsResp.data.list);
                }
                isLoading = false;
            }
        });
    }
}
