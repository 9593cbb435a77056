/*
 * Drives the order confirmation screen, which loads the pending order from OrderClient, shows its
 * items, price breakdown, payment choice and coupon panes, and submits it. onFinishedCreate wires
 * the list adapters and click handlers, then calls onLoadData, which runs Module.loadOrderConfirm;
 * that stores the response in confirmOrder and fills every pane. Coupon actions (checking a code,
 * clearing it, or a coupon chosen in the dialog and announced by a SelectCouponSuccess event)
 * request new pricing and redraw only the price-related panes. Submit sends the chosen payment
 * type and note, then moves on according to which payment id of the loaded order was chosen.
 */
package com.melvaza.pages.order_confirm;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.gfeng.sanjiang.R;
import com.melvaza.app.Director;
import com.melvaza.app.facade.MyAddress;
import com.melvaza.dialog.InputCouponCodeDialog;
import com.melvaza.event.EventForLogout;
import com.melvaza.http.service.OrderClient;
import com.melvaza.model.bean.SimpleItem;
import com.melvaza.model.bean.order.CalcEntity;
import com.melvaza.model.bean.order.ConfirmOrder;
import com.melvaza.model.bean.order.ConfirmOrderResp;
import com.melvaza.model.bean.order.SubmitInfo;
import com.melvaza.model.bean.order.SubmitResp;
import com.melvaza.pages.coupon_list.SelectCouponSuccess;
import com.melvaza.pages.order_confirm.select_coupon.SelectCouponsDialog;
import com.melvaza.pages.order_confirm.views.AdaptCouponsSelect;
import com.melvaza.pages.order_confirm.views.AdaptInputCouponsCode;
import com.melvaza.pages.order_confirm.views.AdaptPaymentPane;
import com.melvaza.pages.order_confirm.views.AdaptSubmitbar;
import com.melvaza.views.adapter.address.AddressPaneChange;
import com.melvaza.views.adapter.order.AdaptTotalPane;
import com.melvaza.views.adapter.order.PayInfo;
import com.z.rx.ComposeHelper;
import com.z.rx.RxViewHelp;

import fine.dialog.DialogClickAdapter;
import fine.dialog.SimpleDialog;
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

/**
 * 所属模块: 订单
 */

@FineEventAble
@Layout(R.layout.order_confirm_ui)
public class OrderConfirmFragment extends FineFragment {

    public final static int JT = 44;

    /**
     * Created in the constructor, so it exists before onFinishedCreate hands it to the coupon-code
     * pane.
     */
    Module module;

    @Bind(R.id.commodity_list)
    FineListView commodity_list;
    @Bind(R.id.calculatePane)
    FineListView calculatePane;
    @BindAdapter(R.id.address_Pane)
    AddressPaneChange addressPane;

    @BindAdapter(R.id.payment_pane)
    AdaptPaymentPane adaptPaymentPane;
    @BindAdapter(R.id.submit_bar)
    AdaptSubmitbar adaptSubmitbar;
    @BindAdapter(R.id.total_pane)
    AdaptTotalPane adaptTotalPane;
    @BindAdapter(R.id.go_select_coupons)
    AdaptCouponsSelect adaptCouponsSelect;
    @BindAdapter(R.id.go_input_coupons_code)
    AdaptInputCouponsCode go_input_coupons_code;

    @Bind(R.id.go_submit)
    View go_submit;

    @Bind(R.id.commentEdit)
    EditText commentEdit;

    /**
     * Set only by loadOrderConfirm. Submit and the coupon dialog read it. The coupon handlers keep
     * their responses in local variables and leave it unchanged.
     */
    private ConfirmOrder confirmOrder;
    private QuickAdapter<CalcEntity> calcEntityQuickAdapter;
    private QuickAdapter<SimpleItem> simpleItemAdapter;

    /**
     * Remembered so that useCoupon can dismiss the dialog after the chosen coupon has been
     * applied.
     */
    private SelectCouponsDialog selectCouponsDialog;
    public OrderConfirmFragment() {
        module = new Module();
    }

    @Override
    protected void onFinishedCreate() {
        // The coupon-code pane gets the Module so it can call checkCouponCode and couponCodeClean.
        go_input_coupons_code.setModule(module);
        // The address cannot be changed here; a tap only shows a toast. The address shown is
        // whatever MyAddress currently holds as selected.
        addressPane.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyToast.show("请在购物车页面更换地址！");
            }
        });
        adaptCouponsSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on each tap and given confirmOrder as it stands at that
                // moment.
                selectCouponsDialog = new SelectCouponsDialog(context,mainView);
                selectCouponsDialog.confirmOrder=confirmOrder;
                selectCouponsDialog.show();
            }
        });


        // Rendered from MyAddress before any order data arrives. The coupon requests below send
        // the id of this same selected address.
        addressPane.renderAddressShow(MyAddress.getSelectAddress(), true);

        calcEntityQuickAdapter = new QuickAdapter<CalcEntity>(context, R.layout.info2_right_text) {
            @Override
            protected void convert(BaseAdapterHelper helper, CalcEntity item) {
                helper.setText(R.id.info1, item.title);

                // Price rows are styled by type. Type 1 gets a grey currency-prefixed price, type
                // -1 is a red deduction, and type 2 is grey raw text. For example, a type -1 row
                // with price "5.00" shows "-5.00" in red. Any other type sets neither text nor
                // colour on info2.
                if (item.type == 1) {
                    helper.setTextColor(R.id.info2, 0XFF666666);
                    helper.setText(R.id.info2, "￥" + item.price);
                } else if (item.type == -1) {
                    helper.setTextColor(R.id.info2, 0XFFFB4B4B);
                    helper.setText(R.id.info2, "-" + item.price);
                } else if (item.type == 2) {
                    helper.setTextColor(R.id.info2, 0XFF666666);
                    helper.setText(R.id.info2, item.price);
                }


            }
        };
        calculatePane.setAdapter(calcEntityQuickAdapter);

        simpleItemAdapter = new QuickAdapter<SimpleItem>(context, R.layout.order_commodity_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, SimpleItem item) {
                // Each item row shows image, name, currency-prefixed price, weight with a "kg"
                // suffix and quantity. For example, weight 1.5 and number 3 become "1.5kg" and
                // "x3".
                helper.setImageUrl(R.id.img, item.getImgUrl());
                helper.setText(R.id.name, item.name);
                helper.setText(R.id.info1, "￥" + item.displayPrice);
                helper.setText(R.id.info2, item.weight + "kg");
                helper.setText(R.id.info3, "x" + item.number);
            }
        };
        commodity_list.setAdapter(simpleItemAdapter);

        // Submitting goes through the RxViewHelp click stream with 2L passed in, rather than a
        // plain OnClickListener.
        RxViewHelp.clicks(go_submit, 2L).subscribe(new Action1<View>() {
            @Override
            public void call(View view) {

                module.submit();
            }
        });


        // Called last, so both adapters are attached before a response can fill them.
        onLoadData();
    }

    /**
     * The dialog cannot be dismissed by an outside touch. Its single button and a cancel both
     * finish the activity, so the user always leaves the page.
     */
    private void showErrorDialog(String title) {
        SimpleDialog simpleDialog = new SimpleDialog(context);
        simpleDialog.setCanceledOnTouchOutside(false);
        simpleDialog.setTitle(title);
        simpleDialog.setBtns_text(new String[]{"返回购物车"});
        simpleDialog.setDialogClickAdapter(new DialogClickAdapter() {
            @Override
            public void onClick1(View v) {
                getActivity().finish();
            }
        });
        simpleDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                getActivity().finish();
            }
        });
        simpleDialog.show();
    }

    /**
     * Has the same exit behaviour as showErrorDialog. An empty or null title falls back to the
     * default text.
     */
    private void showValidateDialog(String title) {
        SimpleDialog simpleDialog = new SimpleDialog(context);
        simpleDialog.setCanceledOnTouchOutside(false);
        simpleDialog.setTitle(TextUtils.isEmpty(title) ? "库存不足" : title);
        simpleDialog.setBtns_text(new String[]{"修改购物清单"});
        simpleDialog.setDialogClickAdapter(new DialogClickAdapter() {
            @Override
            public void onClick1(View v) {
                getActivity().finish();
            }
        });
        simpleDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                getActivity().finish();
            }
        });
        simpleDialog.show();
    }


    @Override
    public void onLoadData() {
        module.loadOrderConfirm();
    }

    /**
     * An inner class, so it shares the fragment's views, adapters, statusViewHelp and confirmOrder
     * field.
     */
    public class Module {

        public void loadOrderConfirm() {
            // The compose step wires the request to statusViewHelp for loading and status display
            // before the filter sees the response.
            OrderClient.goToConfirmOrder()
                    .compose(ComposeHelper.doWithDialogAndStatusViews(statusViewHelp, statusViewHelp))
                    .filter(new Func1<ConfirmOrderResp, Boolean>() {
                        @Override
                        public Boolean call(ConfirmOrderResp confirmOrderResp) {
                            // Only code 1 reaches the subscriber. Code 5 shows the validate
                            // dialog, which closes the activity. Every other code shows the error
                            // dialog, which also closes the activity.
                            if (confirmOrderResp.code == 1) {
                                return true;
                            }
                            if (confirmOrderResp.code == 5) {
                                showValidateDialog(confirmOrderResp.codeMessage);
                            } else {
                                showErrorDialog(confirmOrderResp.codeMessage);
                            }

                            return false;
                        }
                    })
                    .subscribe(new Action1<ConfirmOrderResp>() {
                        @Override
                        public void call(ConfirmOrderResp confirmOrderResp) {
                            // Each successful load replaces the stored order. Everything is then
                            // rendered from it: the coupon pane, payment choices, price rows,
                            // submit bar, total and item list.
                            confirmOrder = confirmOrderResp.data;

                            adaptCouponsSelect.render(confirmOrder);
                            adaptPaymentPane.render(confirmOrder.payType);
                            adaptCouponsSelect.renderCouponPrice(confirmOrder.priceInfo);
                            // Clearing before addAll makes a reload replace the rows instead of
                            // adding to them.
                            calcEntityQuickAdapter.clear();
                            calcEntityQuickAdapter.addAll(confirmOrder.priceInfo.calc);
                            adaptSubmitbar.render(confirmOrder.priceInfo);
                            adaptTotalPane.render(confirmOrder.priceInfo);

                            simpleItemAdapter.clear();
                            simpleItemAdapter.addAll(confirmOrder.list);
                        }
                    });
        }

        private void submit() {
            // The success branch reads confirmOrder, so an order that has not loaded is loaded
            // again instead of submitted.
            if (confirmOrder == null) {
                loadOrderConfirm();
                return;
            }
            // The loading view is shown before the request starts.
            statusViewHelp.showLoadingView();

            // Read once, before the request, and kept final so the callback compares the same
            // value that was sent.
            final int payType = adaptPaymentPane.getPayTypeValue();

            // The note is trimmed before it is sent.
            OrderClient.ordersSubmit(payType, commentEdit.getText().toString().trim())
                    .compose(ComposeHelper.doWithDialogAndMsg(statusViewHelp, true))
                    .filter(new Func1<SubmitResp, Boolean>() {
                        @Override
                        public Boolean call(SubmitResp submitResp) {
                            if (submitResp.code == 1) {
                                return true;
                            }
                            // Code 5 gets the validate dialog, which closes the page. Other codes
                            // that are not 1 are dropped here without a dialog from this filter.
                            if (submitResp.code == 5) {
                                showValidateDialog(submitResp.codeMessage);
                            }
                            return false;
                        }
                    })
                    .map(new Func1<SubmitResp, SubmitInfo>() {
                        @Override
                        public SubmitInfo call(SubmitResp submitResp) {
                            return submitResp.data;
                        }
                    })
                    .subscribe(new Action1<SubmitInfo>() {
                        @Override
                        public void call(SubmitInfo submitInfo) {
                            // The sent payType is matched against the ids in the loaded order's
                            // payType. A match with online_id builds a PayInfo from the result and
                            // directs to a payment page. A match with offline_id directs with only
                            // the order id. If neither matches, nothing happens and the page stays
                            // open.
                            if (payType == confirmOrder.payType.online_id) {
                                //在线支付
                                PayInfo payInfo = PayInfo.generatePayInfoByOrder(submitInfo);
                                Director.directTo(46, payInfo);
                                finish();
                            } else if (payType == confirmOrder.payType.offline_id) {
                                //线下支付
                                Director.directTo(42, submitInfo.orderId);
                                finish();
                            }
                        }
                    });

        }


        /**
         * Non-empty only while a coupon code has been applied with success. couponCodeClean uses
         * it to decide whether to show its toast.
         */
        private String lastCouponCode;

        public void checkCouponCode(final String couponCode, final InputCouponCodeDialog inputDialog) {

            // An empty code never reaches the server. The dialog is closed and a toast is shown
            // instead.
            if (com.z.java.TextUtils.isEmpty(couponCode)) {
                MyToast.show("优惠码为空");
                inputDialog.dismiss();
                return;
            }


            // The request names the selected shop, delivery type and address from MyAddress, plus
            // the code.
            HashMap map = new HashMap<>();
            map.put("shopId", MyAddress.getSelectShopId());
            map.put("deliverType", MyAddress.getDeliverType());
            map.put("addressId", MyAddress.getSelectAddress().id);
            map.put("couponCode", couponCode);
            // The input dialog is closed before the request, so a failed check does not leave it
            // open.
            inputDialog.dismiss();
            OrderClient.getApi().checkCouponCode(map)
                    .compose(ComposeHelper.doWithDialogAndMsg(statusViewHelp, true))
                    .subscribe(new Action1<ConfirmOrderResp>() {
                        @Override
                        public void call(ConfirmOrderResp baseBean) {
                            // This local variable hides the field. The new pricing is shown, but
                            // confirmOrder still holds the order from the last full load.
                            ConfirmOrder confirmOrder = baseBean.data;

                            // Only the price-related panes are redrawn; the item list, payment
                            // pane and address are left as they are.
                            adaptCouponsSelect.renderCouponPrice(confirmOrder.priceInfo);
                            calcEntityQuickAdapter.clear();
                            calcEntityQuickAdapter.addAll(confirmOrder.priceInfo.calc);
                            adaptSubmitbar.render(confirmOrder.priceInfo);
                            adaptTotalPane.render(confirmOrder.priceInfo);
                            MyToast.showBottom("使用优惠码成功");
                            // Recorded only after the server has accepted the code.
                            lastCouponCode = couponCode;
                        }
                    });

        }


        /**
         * Sends the same shop, delivery type and address as checkCouponCode, without a code. The
         * redraw follows the same path as checkCouponCode.
         */
        public void couponCodeClean(final InputCouponCodeDialog inputDialog) {
            HashMap map = new HashMap<>();
            map.put("shopId", MyAddress.getSelectShopId());
            map.put("deliverType", MyAddress.getDeliverType());
            map.put("addressId", MyAddress.getSelectAddress().id);
            inputDialog.dismiss();
            OrderClient.getApi().couponCodeClean(map)
                    .compose(ComposeHelper.doWithDialogAndMsg(statusViewHelp, true))
                    .subscribe(new Action1<ConfirmOrderResp>() {
                        @Override
                        public void call(ConfirmOrderResp baseBean) {
                            ConfirmOrder confirmOrder = baseBean.data;

                            adaptCouponsSelect.renderCouponPrice(confirmOrder.priceInfo);
                            calcEntityQuickAdapter.clear();
                            calcEntityQuickAdapter.addAll(confirmOrder.priceInfo.calc);
                            adaptSubmitbar.render(confirmOrder.priceInfo);
                            adaptTotalPane.render(confirmOrder.priceInfo);

                            //没有优惠券码设置之前是没有lastCouponCode的
                            if (com.z.java.TextUtils.isNotEmpty(lastCouponCode)) {
                                lastCouponCode=null;
                                MyToast.showBottom("您已取消使用优惠码！");
                            }

                        }
                    });

        }


        /**
         * Called when a SelectCouponSuccess event arrives. It asks for pricing with the chosen
         * coupon, using the same shop, delivery type and address keys.
         */
        public void useCoupon() {
            HashMap map = new HashMap<>();
            map.put("shopId", MyAddress.getSelectShopId());
            map.put("deliverType", MyAddress.getDeliverType());
            map.put("addressId", MyAddress.getSelectAddress().id);
            OrderClient.getApi().orders_useCoupons(map)
                    .compose(ComposeHelper.doWithDialogAndMsg(statusViewHelp, true))
                    .subscribe(new Action1<ConfirmOrderResp>() {
                        @Override
                        public void call(ConfirmOrderResp baseBean) {
                            ConfirmOrder confirmOrder = baseBean.data;

                            adaptCouponsSelect.renderCouponPrice(confirmOrder.priceInfo);
                            calcEntityQuickAdapter.clear();
                            calcEntityQuickAdapter.addAll(confirmOrder.priceInfo.calc);
                            adaptSubmitbar.render(confirmOrder.priceInfo);
                            adaptTotalPane.render(confirmOrder.priceInfo);
                            // Closes the dialog kept in selectCouponsDialog, the one opened last
                            // by the coupon pane.
                            selectCouponsDialog.dismiss();
                        }
                    });

        }

    }




    /**
     * Delivered on the main thread, which the view updates inside useCoupon need.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Subscribe1(SelectCouponSuccess event) {
        module.useCoupon();
    }

    /**
     * A logout event closes this page through the event's own killCurrentPage.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SubscribeLogoutEvent(EventForLogout event) {
        event.killCurrentPage(context);
    }

}
