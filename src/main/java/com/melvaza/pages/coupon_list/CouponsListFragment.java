/*
 * Shows coupons in a paged list. onFinishedCreate sets up the title bar, the empty-state view, the
 * row adapter and Paginate, then loads page 1, and every resume loads page 1 again. loadData
 * fetches one page through OrderClient and keeps the reply in mCouponsResp; a page-1 reply
 * replaces the list and any other page is appended. Paginate reads isLoading and mCouponsResp to
 * decide when to ask for the next page, and loadData clears isLoading when a request finishes. A
 * logout event closes the page.
 */
package com.melvaza.pages.coupon_list;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.gfeng.sanjiang.R;
import com.melvaza.app.APPConfig;
import com.paginate.Paginate;
import com.paginate.recycler.LoadingListItemSpanLookup;
import com.melvaza.app.Director;
import com.melvaza.event.EventForLogout;
import com.melvaza.http.service.OrderClient;
import com.melvaza.model.bean.coupon.Coupon;
import com.melvaza.model.bean.coupon.CouponsResp;
import com.melvaza.pages.activity_web.UIActivityFragment;
import com.z.rx.ComposeHelper;

import fine.device.DeviceInfo;
import fine.event.FineEventAble;
import fine.fragment.FineButterFragment;
import fine.fragment.anno.Layout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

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
@FineEventAble
public class CouponsListFragment extends FineButterFragment {

    public static final int JT = 61;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    MyGoogleSwipeRefreshLayout refreshLayout;

    @BindView(R.id.exchange_pane)
    View exchangePane;

    int currentPage;

    private QuickRecyclerAdapter dataAdapter;
    private boolean isLoading;

    private CouponsResp mCouponsResp;


    @Override
    protected void onFinishedCreate() {

        DefaultAdapter defaultAdapter =
                new DefaultAdapter(mainView);
        defaultAdapter.setEmptyLayout(R.layout.status_empty_coupon_view);
        statusViewHelp.setAdapter(defaultAdapter);


        baseTitleBar.setTitle("优惠券");
        baseTitleBar.makeBackBtn();
        // The right title-bar text opens a web page at APPConfig.coupon_use.
        baseTitleBar.setRightText("使用说明", new View.OnClickListener() {
            @Override
            public void onClick(View report1) {

                UIActivityFragment.start(context, APPConfig.coupon_use);

            }
        });

        dataAdapter = new QuickRecyclerAdapter<Coupon, AdaptCouponItem>
                (context, R.layout.coupons_item_unable) {

            @NonNull
            @Override
            public AdapterHelper getAdapterHelper(final View v) {

                final AdaptCouponItem adaptCouponItem = new AdaptCouponItem(v);
                adaptCouponItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View report1) {
                        // Only a cash coupon that is still unused reacts to a tap, passing its
                        // volumeNumber; taps on other rows do nothing.
                        if (adaptCouponItem.obj.isCach()
                                && adaptCouponItem.obj.isUnused()) {
                            Director.directTo(62, adaptCouponItem.obj.volumeNumber);
                        }

                    }
                });

                return adaptCouponItem;
            }
        };

        exchangePane.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Director.directTo(66);
            }
        });

        recyclerView.addItemDecoration(new ItemDecoration1(DeviceInfo.dp2px(12), DeviceInfo.dp2px(12)));
        recyclerView.setAdapter(dataAdapter);


        // Paginate asks for more only when isLoading and hasLoadedAllItems are both false and the
        // list has scrolled to within 3 items of its end.
        Paginate.with(recyclerView, new Paginate.Callbacks() {

            @Override
            synchronized public void onLoadMore() {
                // Load next page of data
                isLoading = true;
                // The next page is the last reply's page plus one; for example, after page 2 this
                // requests page 3.
                loadData(mCouponsResp.data.page + 1);

            }

            @Override
            synchronized public boolean isLoading() {
                return isLoading;
            }

            @Override
            public boolean hasLoadedAllItems() {
                // A null reply counts as fully loaded, so no load-more runs before the first reply
                // arrives and mCouponsResp is never null in onLoadMore. With totalPages 3, loading
                // stops once page 3 arrives.
                return mCouponsResp == null || mCouponsResp.data.page == mCouponsResp.data.totalPages;
            }
        })
                .setLoadingTriggerThreshold(3)
                .addLoadingListItem(false)
                .setLoadingListItemCreator(null)
                .setLoadingListItemSpanSizeLookup(new LoadingListItemSpanLookup() {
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
        // Page 1 is requested on each resume, so returning to the screen reloads the list from the
        // start and drops any appended pages.
        onLoadData();
    }

    @Override
    public void onLoadData() {
        loadData(1);
    }

    private void loadData(final int page) {
        Observable<CouponsResp> couponsRespObservable = OrderClient.getApi()
                .coupons(page);

        // The first page shows progress through both the status views and the refresh layout;
        // later pages use the status views only.
        if (page == 1) {
            couponsRespObservable = couponsRespObservable
                    .compose(ComposeHelper
                            .doWithDialogAndStatusViews(
                                    new IShowProgressBaseImple(statusViewHelp, refreshLayout),
                                    statusViewHelp));
        } else {
            couponsRespObservable = couponsRespObservable
                    .compose(ComposeHelper
                            .doWithDialogAndStatusViews(
                                    statusViewHelp,
                                    statusViewHelp));
        }
        // Failed and empty replies reach no subscriber, so the flag is also cleared when the
        // request ends.
        couponsRespObservable.doOnTerminate(new Action0() {
            @Override
            public void call() {
                isLoading = false;
            }
        }).subscribe(new Action1<CouponsResp>() {
            @Override
            public void call(CouponsResp couponsResp) {
                mCouponsResp = couponsResp;
                // The reply's own page number, not the requested one, decides whether rows are
                // replaced or appended.
                if (couponsResp.data.page == 1) {
                    dataAdapter.setData(couponsResp.data.list);
                } else {
                    dataAdapter.addData(couponsResp.data.list);
                }
                isLoading = false;
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SubscribeLogoutEvent(EventForLogout eventForLogout) {
        // Closes this page on logout; the event is delivered on the main thread.
        eventForLogout.killCurrentPage(context);
    }
}
