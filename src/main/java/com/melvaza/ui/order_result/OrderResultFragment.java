/*
 * Shows the result of one order and a grid of commodity items. The order id from getAimString is
 * passed to the result pane, and the order is then fetched through OrderClient after a delay.
 * onLoadData builds one Rx chain and keeps its subscription in subscribe, so onDestroyView and the
 * retry path can cancel it. The loadtime counter persists across calls: it lengthens the delay and
 * limits retries, so the first failed load triggers one more load and the second failed load shows
 * a toast.
 */
package com.melvaza.ui.order_result;

import android.view.View;

import com.apkfuns.logutils.LogUtils;
import com.gfeng.sanjiang.R;
import com.melvaza.app.Director;
import com.melvaza.http.service.OrderClient;
import com.melvaza.model.bean.SimpleItem;
import com.melvaza.model.bean.order.OrdersDetailResp;
import com.melvaza.views.adapter.order.AdaptOrderResultPane;

import fine.fragment.FineFragment;
import fine.fragment.Layout;
import fine.toast.MyToast;

import java.util.concurrent.TimeUnit;

import org.norrivan.view.annotation.Bind;
import org.norrivan.view.annotation.BindAdapter;

import quick.adapter.list.BaseAdapterHelper;
import quick.adapter.list.QuickAdapter;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import yi.widgets.widgets.FineGridView;
import yi.widgets.widgets.MyGoogleSwipeRefreshLayout;

@Layout(value = R.layout.order_result_ui)
public class OrderResultFragment extends FineFragment {

    @BindAdapter(R.id.orderResultPane)
    AdaptOrderResultPane orderResultPane;

    @Bind(R.id.finegridview)
    FineGridView finegridview;

    @Bind(R.id.recommendHead)
    View recommendHead;
    @Bind(R.id.refreshLayout)
    MyGoogleSwipeRefreshLayout refresh_pane;


    private String orderId;
    public static final int JT = 42;

    private QuickAdapter<SimpleItem> quickAdapter;

    @Override
    protected void onFinishedCreate() {
        baseTitleBar.setTitle("我的订单");
        baseTitleBar.makeBackBtn();
        baseTitleBar.setRightText("返回首页", new View.OnClickListener() {
            public void onClick(View v) {
                finish();
                Director.directTo(10, "0");//去首页
            }
        });
        // Each grid cell shows the image, the name and the current price prefixed with the yuan
        // sign, and hides the old price and purchase views. Tapping a cell passes the item's sn to
        // Director.directTo with code 31.
        quickAdapter = new QuickAdapter<SimpleItem>(context, R.layout.item_commodity_grid) {
            @Override
            protected void convert(BaseAdapterHelper helper, SimpleItem item) {
                helper.setImageUrl(R.id.img, item.getImgUrl());
                helper.setText(R.id.name, item.name);
                helper.setText(R.id.price_now, "￥" + item.pn);
                helper.setVisible(R.id.price_old, false);
                helper.setVisible(R.id.purchas, false);
                helper.getView().setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        Director.directTo(31, item.sn);
                    }
                });
            }
        };

        finegridview.setAdapter(quickAdapter);

        // orderId must be assigned before onLoadData, because the request and its log line read
        // it.
        orderId = getAimString();
        orderResultPane.init(orderId);
        onLoadData();
    }

    /**
     * loadtime starts equal to initloadtime and is incremented at the top of every load. The first
     * load therefore runs with loadtime 2, and a retry runs with loadtime 3.
     */
    int initloadtime = 1;
    int loadtime = initloadtime;

    private Subscription subscribe;

    @Override
    public void onDestroyView() {
        // Cancelling here stops a pending delay or response from touching the pane, grid or
        // refresh views after they are gone.
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
        }
        super.onDestroyView();
    }

    @Override
    public void onLoadData() {
        loadtime++;
        LogUtils.d("orderId="+orderId);
        // The request runs on the io scheduler and is delayed on the main thread. With the default
        // counter the first load waits 2 seconds and a retry waits 3 seconds.
        subscribe = OrderClient.getApi().orders_result(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .delay(loadtime, TimeUnit.SECONDS, AndroidSchedulers.mainThread())// 延迟时间随加载次数递增
                .doOnSubscribe(() -> {
                    refresh_pane.showLoadingView();
                })
                .doOnUnsubscribe(() -> {
                    refresh_pane.cancelLoadingView();
                })
                .onErrorReturn(throwable -> {
                    // Failure on the first load (loadtime 2): the current subscription is
                    // cancelled, which fires doOnUnsubscribe and hides the loading view.
                    // onLoadData then starts a new chain with loadtime 3, stores it in subscribe
                    // and shows loading again. A failure at loadtime 3 only shows the error
                    // message.
                    if (loadtime == initloadtime + 1) {//允许出现一次出错，再次尝试获取。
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
                    // Returning null turns the error into a normal item, which the next filter
                    // drops. The subscriber therefore sees nothing for a failed request.
                    return null;
                })
                .filter(t -> t != null ? true : false)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(ordersDetailResp -> {
                    // Code 1 renders the data and code 5 renders the error view. Both codes pass
                    // on to the subscriber, which fills the grid.
                    if (ordersDetailResp.code == 1) {
                        orderResultPane.render(ordersDetailResp.data);
                        return true;
                    } else if (ordersDetailResp.code == 5) {
                        orderResultPane.renderError(ordersDetailResp);
                        return true;
                    }
                    // Any other code shows the server message and the error view, retries once
                    // under the same loadtime rule as the network error path, and is filtered out.
                    MyToast.show(ordersDetailResp.getMessage());
                    orderResultPane.renderError(ordersDetailResp);//此时没有数据，但是可以进行界面的出错显示。
                    if (loadtime == initloadtime + 1) {//允许出现一次出错，再次尝试获取。
                        if (subscribe != null && !subscribe.isUnsubscribed()) {
                            subscribe.unsubscribe();
                        }
                        onLoadData();
                    } else if (loadtime == initloadtime + 2) {
                    }
                    return false;
                })
                .subscribe(ordersDetailResp -> {
                    // The grid is replaced only when items is non-null; otherwise the previous
                    // contents and the header visibility stay as they were.
                    if (ordersDetailResp.data.items != null) {
                        quickAdapter.clear();
                        quickAdapter.addAll(ordersDetailResp.data.items);
                        recommendHead.setVisibility(View.VISIBLE);
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });

    }


}
