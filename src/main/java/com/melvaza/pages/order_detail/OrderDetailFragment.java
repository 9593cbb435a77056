/*
 * Shows one order's details, loaded by the id passed to the page: head info, address, payment and
 * delivery names, item list, price breakdown, totals, bottom action bar and comment.
 * onFinishedCreate sets up the title bar, labels and the two list adapters. onLoadData, run on
 * every onResume, fetches the order, refills each view and caches the order in mOrdersDetail.
 * EventBus handlers on the main thread react to order cancellation by re-rendering the cached
 * order and reloading, and to logout by closing the page.
 */
package com.melvaza.pages.order_detail;

import android.view.View;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.gfeng.sanjiang.R;
import com.melvaza.app.APPConfig;
import com.melvaza.app.Director;
import com.melvaza.event.EventForLogout;
import com.melvaza.event.OrderStatusChangedEvent;
import com.melvaza.http.service.OrderClient;
import com.melvaza.model.bean.SimpleItem;
import com.melvaza.model.bean.order.CalcEntity;
import com.melvaza.model.bean.order.Order;
import com.melvaza.model.bean.order.OrdersDetailResp;
import com.melvaza.views.adapter.address.AddressPaneChange;
import com.melvaza.views.adapter.order.AdaptBottombar;
import com.melvaza.views.adapter.order.AdaptHeadInfo;
import com.melvaza.views.adapter.order.AdaptTotalPane;
import com.melvaza.views.widgets.info_pane.InfoRightText;
import com.z.rx.ComposeHelper;

import fine.device.MyPhone;
import fine.event.FineEventAble;
import fine.fragment.FineFragment;
import fine.fragment.anno.Layout;
import fine.toast.MyToast;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.norrivan.view.annotation.Bind;
import org.norrivan.view.annotation.BindAdapter;

import quick.adapter.list.BaseAdapterHelper;
import quick.adapter.list.QuickAdapter;

import rx.functions.Action1;
import rx.functions.Func1;

import yi.widgets.widgets.FineListView;

@FineEventAble
@Layout(R.layout.order_detail_ui)
public class OrderDetailFragment extends FineFragment {
    public static final int JT = 45;

    @Bind(R.id.commodity_list)
    FineListView commodity_list;
    @Bind(R.id.calculatePane)
    FineListView calculatePane;
    @BindAdapter(R.id.address_Pane)
    AddressPaneChange addressPane;
    @BindAdapter(R.id.total_pane)
    AdaptTotalPane adaptTotalPane;
    @Bind(R.id.commentText)
    TextView commentText;
    @Bind(R.id.payment_style)
    InfoRightText payment_style;
    @BindAdapter(R.id.head_info)
    AdaptHeadInfo adaptHeadInfo;
    @Bind(R.id.deliver_type)
    InfoRightText deliver_type;
    /**
     * Last order received from the server; it is null until the first load succeeds, which the
     * cancel handler checks.
     */
    private Order mOrdersDetail;
    @BindAdapter(R.id.pane_bottom)
    AdaptBottombar adaptBottombar;
    private QuickAdapter<SimpleItem> simpleItemAdapter;
    private QuickAdapter<CalcEntity> calcAdapter;

    @Override
    public void onResume() {
        super.onResume();
        // Refetches the order each time the page resumes, not only on first creation, so changes
        // made elsewhere show up on return.
        onLoadData();
    }

    @Override
    protected void onFinishedCreate() {
        baseTitleBar.setTitle("订单详情");
        baseTitleBar.makeBackBtn();
        baseTitleBar.setRightText("客服", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyPhone.dial(context, APPConfig.SJ_SERVER_PHONE);
            }
        });

        //设置支付方式title
        payment_style.info1.setText("支付方式");
        //设置配送方式
        deliver_type.info1.setText("配送方式");

        adaptBottombar.init(statusViewHelp);

        // Each item row shows the image, the name, the price prefixed with ￥ and the quantity as
        // x<number>, and hides info2; tapping the row directs to 31 with the item's sn.
        simpleItemAdapter = new QuickAdapter<SimpleItem>(context, R.layout.order_commodity_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, final SimpleItem item) {
                helper.setImageUrl(R.id.img, item.getImgUrl());
                helper.setText(R.id.name, item.name);
                helper.setText(R.id.info1, "￥" + item.displayPrice);
                helper.setVisible(R.id.info2, false);
                helper.setText(R.id.info3, "x" + item.number);
                helper.getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Items with a positive score are sent with a map that sets isScoreItem to
                        // "1" alongside sn; other items pass sn alone.
                        if (item.score > 0) {
                            HashMap<String, Object> aim_seria = new HashMap<>();
                            aim_seria.put("isScoreItem", "1");
                            aim_seria.put("sn", item.sn);
                            Director.directTo(31, aim_seria);
                        } else {
                            Director.directTo(31, item.sn);
                        }
                    }
                });
            }
        };

        commodity_list.setAdapter(simpleItemAdapter);

        calcAdapter = new QuickAdapter<CalcEntity>(context, R.layout.info2_right_text) {
            @Override
            protected void convert(BaseAdapterHelper helper, CalcEntity item) {
                helper.setText(R.id.info1, item.title);
                // Type 1 shows ￥price in grey, type -1 shows -￥price in red as a negative amount,
                // and type 2 shows the raw price text; any other type leaves the info2 text and
                // colour unchanged.
                if (item.type == 1) {
                    helper.setText(R.id.info2, "￥" + item.price);
                    helper.setTextColor(R.id.info2, 0xff666666);
                } else if (item.type == -1) {
                    helper.setText(R.id.info2, "-￥" + item.price);
                    helper.setTextColor(R.id.info2, 0xFFFB4B4B);
                } else if (item.type == 2) {
                    helper.setTextColor(R.id.info2, 0xff666666);
                    helper.setText(R.id.info2, item.price);
                }
            }
        };
        calculatePane.setAdapter(calcAdapter);
    }

    @Override
    public void onLoadData() {

        // The order id comes from the page's aim string, and the compose step ties the request to
        // a dialog and the status views.
        String id = getAimString();
        OrderClient.getApi().ordersDetail(id)
                .compose(ComposeHelper.doWithDialogAndStatusViews(statusViewHelp, statusViewHelp))
                .map(new Func1<OrdersDetailResp, Order>() {
                    @Override
                    public Order call(OrdersDetailResp resp) {
                        return resp.data;
                    }
                })
                .subscribe(new Action1<Order>() {
                    @Override
                    public void call(Order ordersDetail) {
                        // Cached before rendering so the event handlers can re-render without a
                        // new request.
                        mOrdersDetail = ordersDetail;
                        adaptHeadInfo.render(ordersDetail);
                        addressPane.renderAddressShow(ordersDetail.address, false);
                        payment_style.info2.setText(ordersDetail.payTypeName);
                        deliver_type.info2.setText(ordersDetail.deliverName);
                        // Clearing before addAll replaces the rows rather than appending to them,
                        // which matters because this runs on every resume and reload.
                        simpleItemAdapter.clear();
                        simpleItemAdapter.addAll(ordersDetail.items);
                        calcAdapter.clear();
                        // The breakdown rows come from priceInfo.calc, while the total pane gets
                        // the whole priceInfo.
                        calcAdapter.addAll(ordersDetail.priceInfo.calc);
                        adaptTotalPane.render(ordersDetail.priceInfo);
                        adaptBottombar.render(ordersDetail);
                        commentText.setText(ordersDetail.getComment());
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Subscribe1(OrderStatusChangedEvent event) {
        LogUtils.d("TabPage5 receive OrderStatusChangedEvent " + event.event);
        // Only the "cancel" event is handled; other OrderStatusChangedEvent values are logged and
        // ignored.
        if ("cancel".equals(event.event)) {
            //设置取消状态
            if (mOrdersDetail != null) {
                LogUtils.d("" + mOrdersDetail.orderStatus);
                // Re-renders the cached order; only the head info and bottom bar are refreshed
                // here, then the whole order is reloaded to pick up its cancelled status.
                adaptHeadInfo.render(mOrdersDetail);
                adaptBottombar.render(mOrdersDetail);
            }
            // The reload runs even when no order was cached yet.
            onLoadData();
            MyToast.show("订单已取消");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SubscribeLogoutEvent(EventForLogout event) {
        //接收登出事件退出此界面
        event.killCurrentPage(context);
    }

}
