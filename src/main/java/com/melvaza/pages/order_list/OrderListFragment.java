/*
 * Shows the user's orders in a paged list split into four status tabs. Setup builds the tabs,
 * picks the starting tab from the aim string, attaches a paging callback to the recycler and loads
 * page 1. loadData is the one fetch path: it requests a page for a status, keeps the subscription
 * in a field so a tab switch or status-change event can cancel it, and then replaces or appends
 * adapter rows. The isLoading flag and the last reply in dataEntity are shared with the pager,
 * which reads the page number to ask for the next page and to decide when to stop.
 */
package com.melvaza.pages.order_list;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gfeng.sanjiang.R;
import com.paginate.Paginate;
import com.paginate.recycler.LoadingListItemSpanLookup;
import com.melvaza.event.EventForLogout;
import com.melvaza.event.OrderStatusChangedEvent;
import com.melvaza.http.service.OrderClient;
import com.melvaza.model.bean.order.Order;
import com.melvaza.model.bean.order.OrdersListResp;
import com.melvaza.views.adapter.order.PresentOrderListItem;
import com.melvaza.views.utils.TabEntity;
import com.z.rx.ComposeHelper;

import fine.device.DeviceInfo;
import fine.event.FineEventAble;
import fine.fragment.FineButterFragment;
import fine.fragment.anno.Layout;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import quick.adapter.recycler.AdapterHelper;
import quick.adapter.recycler.QuickRecyclerAdapter;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

import yi.DefaultAdapter;
import yi.IShowProgressBaseImple;
import yi.itemdecoration.ItemDecoration1;
import yi.widgets.widgets.MyGoogleSwipeRefreshLayout;

@FineEventAble
@Layout(R.layout.order_list_ui)
public class OrderListFragment extends FineButterFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tabLayout)
    CommonTabLayout tabLayout;

    @BindView(R.id.refreshLayout)
    MyGoogleSwipeRefreshLayout refreshLayout;

    OrdersListResp.DataEntity dataEntity;
    private Subscription subscribe;
    private QuickRecyclerAdapter mAdapter;
    private boolean isLoading;
    private int currentAppOrderStatus;
    public static final int JT = 41;

    @Override
    protected void onFinishedCreate() {
        baseTitleBar.setTitle("我的订单");
        baseTitleBar.makeBackBtn();

        // The status view helper gets an adapter with the order-specific empty layout, used as
        // this page's empty-state view.
        DefaultAdapter adapter = new DefaultAdapter(mainView);
        adapter.setEmptyLayout(R.layout.status_empty_order_view);
        statusViewHelp.setAdapter(adapter);

        String[] titles = {"全部",
                "待支付",
                "待收货", "已完成"};
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        // Tab order is the position order that getStatus maps to status codes, so reordering or
        // adding titles also means changing getStatus.
        for (int i = 0; i < titles.length; i++) {
            mTabEntities.add(new TabEntity(titles[i], 0, 0));
        }
        tabLayout.setTabData(mTabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                //内部监听到了之后先刷新一下
                currentAppOrderStatus = getStatus(position);
                // The pending request is cancelled so its reply for the old tab cannot land in the
                // list after the new one; isLoading is reset by hand because doOnTerminate does
                // not run on unsubscribe.
                if (subscribe != null && !subscribe.isUnsubscribed()) {   //正在加载
                    subscribe.unsubscribe();
                    isLoading = false;
                }
                onLoadData();
            }

            @Override
            public void onTabReselect(int position) {
                LogUtils.d("onTabReselect  " + position);
            }
        });

        // The aim string selects the starting tab, and anything that is not an integer falls back
        // to tab 0; for example "2" opens the third tab and loads status 50.
        int position;
        try {
            position = Integer.parseInt(getAimString());
        } catch (NumberFormatException e) {
            position = 0;
        }

        tabLayout.setCurrentTab(position);
        currentAppOrderStatus = getStatus(position);


        mAdapter = new QuickRecyclerAdapter<Order, PresentOrderListItem>(context, R.layout.order_item_lv1) {
            @NonNull
            @Override
            public AdapterHelper getAdapterHelper(View view) {
                return new PresentOrderListItem(view);
            }
        };
        ItemDecoration1 custom = new ItemDecoration1(0, DeviceInfo.dp2px(12.0F));
        recyclerView.addItemDecoration(custom); //设置间隔

        recyclerView.setAdapter(mAdapter);
        Paginate.with(recyclerView, new Paginate.Callbacks() {
            @Override
            public synchronized void onLoadMore() {
                // The flag is raised before the request so the pager does not fire again while it
                // is pending. If the last reply was page 2, this requests page 3 for the current
                // tab's status.
                isLoading = true;
                loadData(dataEntity.page + 1, currentAppOrderStatus); //加载数据
            }

            @Override
            public synchronized boolean isLoading() {
                return isLoading;
            }

            @Override
            public boolean hasLoadedAllItems() {
                // Before the first reply arrives there is no page number, so paging reports
                // everything loaded; this also keeps onLoadMore from reading a null dataEntity.
                if (dataEntity == null) {
                    return true;
                }
                // For example page 3 with totalPages 3 stops paging, while page 2 of 3 lets the
                // next scroll near the end load more.
                return dataEntity.page == dataEntity.totalPages;
            }
        }).setLoadingTriggerThreshold(3).addLoadingListItem(false).setLoadingListItemCreator(null).setLoadingListItemSpanSizeLookup(new LoadingListItemSpanLookup() {
            @Override
            public int getSpanSize() {
                return 1;
            }
        }).build();

        // The first load uses the status of the tab chosen above.
        onLoadData();
    }

    @Override
    public void onLoadData() {
        // A full reload always restarts at page 1, and the subscriber then replaces the rows
        // instead of appending.
        loadData(1, currentAppOrderStatus);
    }

    private void loadData(int pageNum, int currentAppOrderStatus) {
        Observable<OrdersListResp> orders = OrderClient.getApi().orders(currentAppOrderStatus, pageNum);
        // Only the first page is wrapped with a progress handler built from both statusViewHelp
        // and refreshLayout; later pages use statusViewHelp alone.
        if (pageNum == 1) {
            orders = orders.compose(ComposeHelper.doWithDialogAndStatusViews(new IShowProgressBaseImple(statusViewHelp, refreshLayout), statusViewHelp));
        } else {
            orders = orders.compose(ComposeHelper.doWithDialogAndStatusViews(statusViewHelp, statusViewHelp));
        }

        // The subscription is kept so the tab listener and Subscribe1 can cancel a request that is
        // still running.
        subscribe = orders.map(new Func1<OrdersListResp, OrdersListResp.DataEntity>() {
            @Override
            public OrdersListResp.DataEntity call(OrdersListResp ordersListResp) {
                return ordersListResp.data;
            }
        }).doOnTerminate(new Action0() {
            @Override
            public void call() {
                // Failed and empty replies reach no subscriber, so the flag is also cleared here.
                isLoading = false;
            }
        }).subscribe(new Action1<OrdersListResp.DataEntity>() {
            @Override
            public void call(OrdersListResp.DataEntity data) {
                OrderListFragment.this.dataEntity = data;
                // The page number in the reply decides the update: page 1 replaces all rows, and
                // any later page, such as 3, is appended after the existing ones.
                if (data.page == 1) {
                    mAdapter.setData(data.list);
                } else {
                    mAdapter.addData(data.list);
                }
                isLoading = false;
            }
        });

    }

    /**
     * Maps a tab position to the status code sent with the order request. A position outside 0 to
     * 3 keeps the initial 0, the same code as the first tab; position 2, for example, gives 50.
     */
    public static int getStatus(int position) {
        int status = 0;
        switch (position) {
            case 0:
                //all
                status = 0;
                break;
            case 1:
                //awaiting payment
                status = 5;
                break;
            case 2:
                //awaiting receipt
                status = 50;
                break;
            case 3:
                //completed
                status = 60;
                break;
        }
        return status;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Subscribe1(OrderStatusChangedEvent event) {
        // After an order's status changes, the current tab is reloaded from page 1, and any
        // pending page request is cancelled first.
        if (subscribe != null && !subscribe.isUnsubscribed()) {   //正在加载
            subscribe.unsubscribe();
            isLoading = false;
        }
        onLoadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SubscribeLogoutEvent(EventForLogout event) {
        // On logout this page closes itself.
        event.killCurrentPage(context);
    }
}
