/*
 * Shows an order's result and a grid of recommended items. onFinishedCreate takes the order id
 * from the aim string, sets up the grid adapter and result pane, and starts onLoadData. onLoadData
 * requests the order result after a delay that grows with each attempt, renders it into the pane
 * and fills the grid. On a network error or an unexpected response code, the first attempt starts
 * one retry. The current subscription is kept in a field, so a retry or onDestroyView can cancel
 * it.
 */
package com.melvaza.pages.order_result;

import android.view.View;

import com.apkfuns.logutils.LogUtils;
import com.gfeng.sanjiang.R;
import com.melvaza.app.Director;
import com.melvaza.event.EventForLogout;
import com.melvaza.http.service.OrderClient;
import com.melvaza.model.bean.SimpleItem;
import com.melvaza.model.bean.order.OrdersDetailResp;
import com.melvaza.views.adapter.order.AdaptOrderResultPane;

import fine.event.FineEventAble;
import fine.fragment.FineFragment;
import fine.fragment.anno.Layout;
import fine.toast.MyToast;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.norrivan.view.annotation.Bind;
import org.norrivan.view.annotation.BindAdapter;

import quick.adapter.list.BaseAdapterHelper;
import quick.adapter.list.QuickAdapter;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import yi.widgets.widgets.FineGridView;
import yi.widgets.widgets.MyGoogleSwipeRefreshLayout;

@FineEventAble
@Layout(R.layout.order_result_ui)
public class OrderResultFragment extends FineFragment {
    public static final int JT = 42;
    @BindAdapter(R.id.orderResultPane)
    AdaptOrderResultPane orderResultPane;
    @Bind(R.id.finegridview)
    FineGridView finegridview;
    @Bind(R.id.recommendHead)
    View recommendHead;
    @Bind(R.id.refreshLayout)
    MyGoogleSwipeRefreshLayout refresh_pane;
    /**
     * Attempt counter: onLoadData increments loadtime before each request, so the first load runs
     * with 2 and the retry with 3. Comparing against initloadtime + 1 or + 2 tells them apart;
     * later calls get neither retry nor toast.
     */
    int initloadtime = 1;
    int loadtime = initloadtime;
    private QuickAdapter<SimpleItem> quickAdapter;
    private String orderId;
    /**
     * Current request; it is cancelled before each retry and in onDestroyView, and cancelling also
     * hides the loading view through doOnUnsubscribe.
     */
    private Subscription subscribe;

    @Override
    protected void onFinishedCreate() {

        baseTitleBar.setTitle("我的订单");
        baseTitleBar.makeBackBtn();
        baseTitleBar.setRightText("返回首页", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                Director.directTo(10, "0");
            }
        });

        quickAdapter = new QuickAdapter<SimpleItem>(context, R.layout.item_commodity_grid) {
            @Override
            protected void convert(BaseAdapterHelper helper, final SimpleItem item) {
                helper.setImageUrl(R.id.img, item.getImgUrl());
                helper.setText(R.id.name, item.name);
                helper.setText(R.id.price_now, "￥" + item.pn);
                helper.setVisible(R.id.price_old, false);
                helper.setVisible(R.id.purchas, false);
                // Tapping a recommended item opens screen 31 with that item's sn.
                helper.getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Director.directTo(31, item.sn);
                    }
                });
            }
        };

        finegridview.setAdapter(quickAdapter);
        orderId = getAimString();
        orderResultPane.init(orderId);
        onLoadData();
    }


    @Override
    public void onLoadData() {
        // Incremented first, so the delay and the retry checks below see the new count.
        loadtime++;

        LogUtils.d("orderId="+orderId);
        // Each response is held back loadtime seconds before reaching the main thread: 2 s on the
        // first load, 3 s on the retry.
        subscribe = OrderClient.getApi().orders_result(orderId)
                .subscribeOn(Schedulers.io())
                .delay(loadtime, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        refresh_pane.showLoadingView();
                    }
                })
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        refresh_pane.cancelLoadingView();
                    }
                })
                .onErrorReturn(new Func1<Throwable, OrdersDetailResp>() {
                    @Override
                    public OrdersDetailResp call(Throwable throwable) {
                        // A failed request becomes null so the chain does not end in onError. The
                        // first failure cancels this request and starts a retry, and the second
                        // shows the error message; either way the next filter drops the null.
                        if (loadtime == initloadtime + 1) {
                            if (subscribe != null && !subscribe.isUnsubscribed()) {
                                subscribe.unsubscribe();
                            }
                            onLoadData();
                        } else if (loadtime == initloadtime + 2) {
                            if (throwable instanceof HttpException) {
                                MyToast.show(throwable.getMessage());
                            } else {
                                MyToast.show(throwable.getMessage());
                            }
                        }
                        return null;
                    }
                })
                .filter(new Func1<OrdersDetailResp, Boolean>() {
                    @Override
                    public Boolean call(OrdersDetailResp ordersDetailResp) {
                        return ordersDetailResp == null ? false : true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<OrdersDetailResp, Boolean>() {
                    @Override
                    public Boolean call(OrdersDetailResp ordersDetailResp) {
                        // Code 1 renders a result and code 5 an error pane, and both pass on to
                        // the subscriber. Any other code shows its message, renders an error,
                        // triggers the same one-time retry as a network error, and is dropped.
                        if (ordersDetailResp.code == 1) {
                            orderResultPane.render(ordersDetailResp.data);
                            return true;
                        } else if (ordersDetailResp.code == 5) {
                            orderResultPane.renderError(ordersDetailResp);
                            return true;
                        } else {
                            MyToast.show(ordersDetailResp.getMessage());
                            orderResultPane.renderError(ordersDetailResp);
                        }
                        if (loadtime == initloadtime + 1) {
                            if (subscribe != null && !subscribe.isUnsubscribed()) {
                                subscribe.unsubscribe();
                            }
                            onLoadData();
                        } else if (loadtime == initloadtime + 2) {

                        }
                        return false;
                    }
                })
                .subscribe(
                        new Action1<OrdersDetailResp>() {
                            @Override
                            public void call(OrdersDetailResp ordersDetailResp) {
                                // The grid is refilled only when items are present, replacing the
                                // previous list, and only then is the recommendation header shown.
                                if (ordersDetailResp.data.items != null) {
                                    quickAdapter.clear();
                                    quickAdapter.addAll(ordersDetailResp.data.items);
                                    //显示头部
                                    recommendHead.setVisibility(View.VISIBLE);
                                }
                            }
                        },
                        new Action1<Throwable>() {
                            // Errors are already turned into null upstream; this empty handler
                            // absorbs exceptions thrown in the filters or onNext, which RxJava
                            // would otherwise rethrow as OnErrorNotImplementedException.
                            @Override
                            public void call(Throwable throwable) {
                            }
                        }
                );

    }

    @Override
    public void onDestroyView() {
        // Cancelling here keeps a pending delayed response from touching views after they are
        // destroyed.
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
        }
        super.onDestroyView();
    }

    /**
     * Closes this page when a logout event is posted, delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SubscribeLogoutEvent(EventForLogout eventForLogout) {
        eventForLogout.killCurrentPage(context);
    }
}
