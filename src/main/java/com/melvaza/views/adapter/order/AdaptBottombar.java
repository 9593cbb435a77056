/*
 * Bottom action bar for an order detail screen: render picks which buttons show from the order's
 * status, and init styles them and binds their click handlers. The handlers read the order field
 * when clicked, not when bound, so they act on the order last passed to render; a click before any
 * render would dereference null. Cancelling goes through a confirmation dialog, an API call and,
 * on success, a local status change plus an event broadcast.
 */
package com.melvaza.views.adapter.order;

import android.view.View;
import android.widget.TextView;

import com.gfeng.sanjiang.R;
import com.jakewharton.rxbinding.view.RxView;
import com.melvaza.app.APPConfig;
import com.melvaza.app.Director;
import com.melvaza.app.Theme;
import com.melvaza.event.OrderStatusChangedEvent;
import com.melvaza.http.service.OrderClient;
import com.melvaza.model.bean.BaseBean;
import com.melvaza.model.bean.order.Order;
import com.z.rx.ComposeHelper;

import fine.dialog.DialogClickAdapter;
import fine.dialog.TwoBtnHorizonDialog;
import fine.event.FineEvent;

import java.util.concurrent.TimeUnit;

import quick.adapter.recycler.AdapterHelper;
import quick.statusview.StatusViewHelper;

import rx.functions.Action1;

/**
 * OrderAdaptBottomBar
 *
 */
public class AdaptBottombar extends AdapterHelper {

    private final TextView btn_pay;
    private final TextView btn_rebuy;
    private final TextView btn_logistics;
    private final TextView btn_cancel;
    /**
     * Set only by render and read by each click handler.
     */
    private Order order;

    public AdaptBottombar(View itemView) {
        super(itemView);
        btn_pay = (TextView) getView(R.id.btn_pay);
        btn_rebuy = (TextView) getView(R.id.btn_rebuy);
        btn_logistics = (TextView) getView(R.id.btn_logistics);
        btn_cancel = (TextView) getView(R.id.btn_cancel);
    }

    /**
     * Called once after construction; viewEngine is handed to ComposeHelper.doWithDialogAndMsg for
     * the cancel request.
     */
    public void init(final StatusViewHelper viewEngine) {

        Theme.makeRedFull(btn_pay);
        Theme.makeGrayStroke(btn_cancel);
        Theme.makeGrayStroke(btn_rebuy);
        Theme.makeGrayStroke(btn_logistics);

        // throttleFirst lets the first click through and drops any others within the next second,
        // so a double tap does not navigate twice.
        RxView.clicks(btn_pay)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Pay info is built from the order at click time, not when init ran.
                        Director.directTo(46, APPConfig.TAG_FROM_ORDER_DETAIL, PayInfo.generatePayInfoByOrder(order));
                    }
                });

        RxView.clicks(btn_logistics)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Director.directTo(81, order.orderId);
                    }
                });

        RxView.clicks(btn_cancel)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Uses the context inherited from AdapterHelper; no request is sent until
                        // the dialog's first button is pressed.
                        TwoBtnHorizonDialog twoBtnHorizonDialog = new TwoBtnHorizonDialog(context);
                        twoBtnHorizonDialog.setCanceledOnTouchOutside(true);

                        twoBtnHorizonDialog.setTitle("确定取消订单吗？");
                        twoBtnHorizonDialog.setDialogClickAdapter(new DialogClickAdapter() {
                            @Override
                            public void onClick1(View v) {
                                OrderClient.getApi().orders_cancel(order.orderId)
                                        .compose(ComposeHelper.doWithDialogAndMsg(viewEngine,true))
                                        .subscribe(new Action1<BaseBean>() {
                                            @Override
                                            public void call(BaseBean baseBean) {
                                                // Runs only on a successful response: the in-memory
                                                // order gets status -20, then an
                                                // OrderStatusChangedEvent tagged "cancel" is posted
                                                // for subscribers.
                                                order.orderStatus = -20;

                                                FineEvent.post(new OrderStatusChangedEvent("cancel"));

                                            }
                                        });
                            }
                        });
                        twoBtnHorizonDialog.show();
                    }
                });
    }


    /**
     * Statuses are tested in this order and the first match wins; rebuy is hidden in every branch.
     * If no check matches, the buttons keep their previous visibility while the bar is still
     * shown.
     */
    public void render(Order order) {
        this.order = order;
        // show() runs first so a bar hidden for an earlier canceled order reappears when a later
        // order is rendered.
        show();
        if(order.isUnderPay()){
            btn_pay.setVisibility(View.VISIBLE);
            btn_cancel.setVisibility(View.VISIBLE);
            btn_rebuy.setVisibility(View.GONE);
            btn_logistics.setVisibility(View.GONE);
        } else if(order.isPicking()){
            btn_pay.setVisibility(View.GONE);
            btn_cancel.setVisibility(View.VISIBLE);
            btn_rebuy.setVisibility(View.GONE);
            btn_logistics.setVisibility(View.VISIBLE);
        } else if(order.isUnderReceive()){
            btn_pay.setVisibility(View.GONE);
            btn_cancel.setVisibility(View.GONE);
            btn_rebuy.setVisibility(View.GONE);
            btn_logistics.setVisibility(View.VISIBLE);
        } else if(order.isFinished()){
            btn_pay.setVisibility(View.GONE);
            btn_cancel.setVisibility(View.GONE);
            btn_rebuy.setVisibility(View.GONE);
            btn_logistics.setVisibility(View.VISIBLE);
        } else if(order.isCanceled()){
            btn_pay.setVisibility(View.GONE);
            btn_cancel.setVisibility(View.GONE);
            btn_rebuy.setVisibility(View.GONE);
            btn_logistics.setVisibility(View.GONE);
            // A canceled order gets no actions, so the whole bar is hidden, not just its buttons.
            gone();
        } else if(order.isReturnPartOfGoods()){
            btn_pay.setVisibility(View.GONE);
            btn_cancel.setVisibility(View.GONE);
            btn_rebuy.setVisibility(View.GONE);
            btn_logistics.setVisibility(View.VISIBLE);
        }
    }


}
