/*
 * Binds one order to a list row, showing its number, status and amount, a product preview capped
 * at COUNT items with an expand toggle, and action buttons whose visibility follows the order's
 * status. Click handling is wired once in the constructor and reads obj when a click fires. render
 * only changes texts, visibility and the nested product adapter. Row taps, pay and logistics each
 * call Director.directTo with their own code.
 */
package com.melvaza.views.adapter.order;

import android.view.View;
import android.widget.TextView;

import com.gfeng.sanjiang.R;
import com.jakewharton.rxbinding.view.RxView;
import com.melvaza.app.APPConfig;
import com.melvaza.app.Director;
import com.melvaza.app.Theme;
import com.melvaza.model.bean.SimpleItem;
import com.melvaza.model.bean.order.Order;

import fine.fragment.anno.Layout;

import java.util.List;
import java.util.concurrent.TimeUnit;

import quick.adapter.list.BaseAdapterHelper;
import quick.adapter.list.QuickAdapter;
import quick.adapter.recycler.QuickAdaptHelper;

import rx.functions.Action1;

import yi.widgets.adapter.MultiEventButtonAdapter;
import yi.widgets.widgets.MyLinearLayout;

@Layout(R.layout.order_item_lv1)
public class PresentOrderListItem extends QuickAdaptHelper<Order> {
    /**
     * Example: with 5 items the row first shows items 0 to 2 plus the toggle, while with exactly 3
     * items no toggle appears.
     */
    public static final int COUNT = 3;// 订单列表中，商品显示的个数
    private final MyLinearLayout linearLayout;
    /**
     * 待支付
     */
    private final TextView btn_pay;
    /**
     * 再来一单
     */
    private final TextView btn_rebuy;
    /**
     * 查看物流
     */
    private final TextView btn_logistics;


    public PresentOrderListItem(View itemView) {
        super(itemView);
        linearLayout = (MyLinearLayout) getView(R.id.fineListView);
        btn_pay = (TextView) getView(R.id.btn_pay);
        btn_rebuy = (TextView) getView(R.id.btn_rebuy);
        btn_logistics = (TextView) getView(R.id.btn_logistics);

        // Reads obj at tap time, so this listener needs no rebinding in render.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Director.directTo(45, obj.orderId);
            }
        });

        // Styling and button subscriptions run once per row view, not once per bind.
        init();
    }

    public void init() {
        Theme.makeRedFull(btn_pay);
        Theme.makeGrayStroke(btn_rebuy);
        Theme.makeGrayStroke(btn_logistics);

        // throttleFirst passes only the first click in each one-second window, so a quick double
        // tap navigates once.
        RxView.clicks(btn_pay).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Builds a PayInfo from obj at click time, carrying orderId and
                        // totalPrice, and tags the navigation as coming from the order list.
                        Director.directTo(46, APPConfig.TAG_FROM_ORDER_LIST, PayInfo.generatePayInfoByOrder(obj));
                    }
                });

        RxView.clicks(btn_rebuy).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                    }
                });

        RxView.clicks(btn_logistics).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Director.directTo(81, obj.orderId);
                    }
                });
    }

    @Override
    public void render(Order order, int position) {
        setText(R.id.info2, order.orderStatusName);

        // Each branch sets all three buttons, but if no status matches, the buttons keep the
        // visibility left by the previous call to render.
        if (order.isUnderPay()) {
            btn_pay.setVisibility(View.VISIBLE);
            btn_rebuy.setVisibility(View.GONE);
            btn_logistics.setVisibility(View.GONE);

        } else if (order.isPicking()) {
            btn_pay.setVisibility(View.GONE);
            btn_rebuy.setVisibility(View.VISIBLE);
            btn_logistics.setVisibility(View.VISIBLE);

        } else if (order.isUnderReceive()) {
            btn_pay.setVisibility(View.GONE);
            btn_rebuy.setVisibility(View.VISIBLE);
            btn_logistics.setVisibility(View.VISIBLE);

        } else if (order.isFinished()) {
            btn_pay.setVisibility(View.GONE);
            btn_rebuy.setVisibility(View.VISIBLE);
            btn_logistics.setVisibility(View.VISIBLE);

        } else if (order.isCanceled()) {
            btn_pay.setVisibility(View.GONE);
            btn_rebuy.setVisibility(View.VISIBLE);
            btn_logistics.setVisibility(View.GONE);
        } else if (order.isReturnPartOfGoods()) {
            btn_pay.setVisibility(View.GONE);
            btn_rebuy.setVisibility(View.GONE);
            btn_logistics.setVisibility(View.VISIBLE);
        }


        // “再来一单”暂不显示
        btn_rebuy.setVisibility(View.GONE);

        setText(R.id.info1, "订单号：" + order.orderId);
        setText(R.id.info3, "订单金额：￥" + order.totalPrice);

        // The nested adapter is a field reattached on every bind, and each branch clears it before
        // adding, so the previous order's items do not remain.
        linearLayout.setAdapter(mAdapter2);
        final List<SimpleItem> items = order.items;
        // subList is a view over items, so the collapsed and expanded states both draw from the
        // same backing list.
        if (items.size() > COUNT) {
            final List<SimpleItem> simple = items.subList(0, COUNT);
            mAdapter2.clear();
            mAdapter2.addAll(simple);

            View more = this.getView(R.id.more);
            // A new MultiEventButtonAdapter is made per bind on the same more view. Example: with
            // 5 items, state 1 shows 3 under 更多商品, and tapping refills all 5 and switches to state
            // 2 (收起), which restores the first 3 and returns to state 1.
            final MultiEventButtonAdapter multiEventButton = new MultiEventButtonAdapter(more);
            multiEventButton.addState(1, "更多商品", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAdapter2.clear();
                    mAdapter2.addAll(items);
                    mAdapter2.notifyDataSetChanged();
                    multiEventButton.setState(2);
                }
            });
            multiEventButton.addState(2, "收起", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAdapter2.clear();
                    mAdapter2.addAll(simple);
                    mAdapter2.notifyDataSetChanged();
                    multiEventButton.setState(1);
                }
            });
            // Every bind starts collapsed, even if the row was expanded for an earlier order.
            multiEventButton.setState(1);

            setVisible(R.id.more, true);

        } else {
            mAdapter2.clear();
            mAdapter2.addAll(items);
            mAdapter2.notifyDataSetChanged();

            setVisible(R.id.more, false);
        }
    }


    /**
     * Renders one product line with image, name and quantity prefixed by x, e.g. number 2 shows
     * x2.
     */
    private final QuickAdapter<SimpleItem> mAdapter2 = new QuickAdapter<SimpleItem>(getContext(), R.layout.order_commodity_item2) {
        @Override
        protected void convert(BaseAdapterHelper helper, SimpleItem item) {
            helper.setImageUrl(R.id.img, item.getImgUrl());
            helper.setText(R.id.name, item.name);
            helper.setText(R.id.info3, "x" + item.number);
        }
    };

}
