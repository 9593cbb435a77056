/*
 * Shows an order-confirmation screen: once created, it wires list adapters and click handlers,
 * then loads a ConfirmOrder from OrderClient and renders the address, coupons, payment options,
 * price breakdown, totals and item rows. The inner Module makes every network call. Its
 * coupon-code, clear-code and use-coupon requests each return fresh price info that re-renders the
 * same four price views, while only the initial load stores the order in the shared confirmOrder
 * field. Submit needs that field, so a tap before a successful load only reloads. A main-thread
 * coupon-selection event triggers useCoupon, and a code 5 response opens a dialog whose button or
 * cancel finishes the activity.
 */
package com.melvaza.ui.order_confirm;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.gfeng.sanjiang.R;
import com.melvaza.app.Director;
import com.melvaza.app.facade.MyAddress;
import com.melvaza.app.facade.MyUser;
import com.melvaza.dialog.InputCouponCodeDialog;
import com.melvaza.http.service.OrderClient;
import com.melvaza.model.bean.SimpleItem;
import com.melvaza.model.bean.order.CalcEntity;
import com.melvaza.model.bean.order.ConfirmOrder;
import com.melvaza.model.bean.order.ConfirmOrderResp;
import com.melvaza.model.bean.order.SubmitInfo;
import com.melvaza.ui.coupon_list.SelectCouponSuccess;
import com.melvaza.ui.order_confirm.views.AdaptCouponsSelect;
import com.melvaza.ui.order_confirm.views.AdaptInputCouponsCode;
import com.melvaza.ui.order_confirm.views.AdaptPaymentPane;
import com.melvaza.ui.order_confirm.views.AdaptSubmitbar;
import com.melvaza.views.adapter.address.AddressPaneChange;
import com.melvaza.views.adapter.order.AdaptTotalPane;
import com.melvaza.views.adapter.order.PayInfo;
import com.melvaza.views.adapter.order.SelectCouponsDialog;
import com.z.rx.ComposeHelper;

import fine.dialog.DialogClickAdapter;
import fine.dialog.SimpleDialog;
import fine.event.FineEventAble;
import fine.fragment.FineFragment;
import fine.fragment.Layout;
import fine.toast.MyToast;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.norrivan.view.annotation.Bind;
import org.norrivan.view.annotation.BindAdapter;

import quick.adapter.list.BaseAdapterHelper;
import quick.adapter.list.QuickAdapter;

import rx.functions.Action1;

import yi.widgets.widgets.FineListView;

@Layout(R.layout.order_confirm_ui)
@FineEventAble
public class OrderConfirmFragment extends FineFragment {


    /**
     * Created at field initialisation so it already exists when onFinishedCreate hands it to the
     * coupon-code adapter.
     */
    Module module = new Module();

    @Bind(R.id.commentEdit)
    EditText commentEdit;


    @BindAdapter(R.id.address_Pane)
    AddressPaneChange addressPane;

    @BindAdapter(R.id.go_input_coupons_code)
    AdaptInputCouponsCode go_input_coupons_code;

    @BindAdapter(R.id.go_select_coupons)
    AdaptCouponsSelect adaptCouponsSelect;

    @BindAdapter(R.id.payment_pane)
    AdaptPaymentPane adaptPaymentPane;



    @Bind(R.id.calculatePane)
    FineListView calculatePane;

    @BindAdapter(R.id.total_pane)
    AdaptTotalPane adaptTotalPane;


    @Bind(R.id.commodity_list)
    FineListView commodity_list;

    @Bind(R.id.go_submit)
    View go_submit;

    @BindAdapter(R.id.submit_bar)
    AdaptSubmitbar adaptSubmitbar;

    public final static int JT = 44;


    /**
     * Price-breakdown rows; every price response clears it before addAll, so rows from earlier
     * responses never accumulate.
     */
    private QuickAdapter<CalcEntity> calcEntityQuickAdapter;
    /**
     * Rebuilt on each tap of the coupon pane; useCoupon dismisses whichever instance was created
     * last.
     */
    private SelectCouponsDialog selectCouponsDialog;
    private QuickAdapter<SimpleItem> simpleItemAdapter;


    @Override
    protected void onFinishedCreate() {
        // The coupon-code adapter receives the module reference here, before any user input is
        // possible.
        go_input_coupons_code.setModule(module);

        // The address is not editable on this screen; a tap only shows a toast pointing back to
        // the cart page.
        addressPane.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyToast.show("请在购物车页面更换地址！");
            }
        });

        adaptCouponsSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog receives whatever confirmOrder holds at tap time, which is null if
                // the initial load has not succeeded yet.
                selectCouponsDialog = new SelectCouponsDialog(context, mainView);
                selectCouponsDialog.confirmOrder = confirmOrder;
                selectCouponsDialog.show();
            }
        });



        addressPane.renderAddressShow(MyAddress.getSelectAddress(), true);

        calcEntityQuickAdapter = new QuickAdapter<CalcEntity>(context, R.layout.info2_right_text) {
            @Override
            protected void convert(BaseAdapterHelper helper, CalcEntity item) {
                helper.setText(R.id.info1, item.title);
                // Type 1 renders grey as a plain price and type -1 renders red with a minus sign
                // (price 5 shows "-￥5"); any other type sets neither text nor colour on info2.
                if (item.type == 1) {
                    helper.setTextColor(R.id.info2, 0xff666666);
                    helper.setText(R.id.info2, ("￥" + item.price));
                }
                if (item.type == -1) {
                    helper.setTextColor(R.id.info2, 0xfffb4b4b);
                    helper.setText(R.id.info2, ("-￥" + item.price));
                }
            }
        };
        calculatePane.setAdapter(calcEntityQuickAdapter);

        simpleItemAdapter = new QuickAdapter<SimpleItem>(context, R.layout.order_commodity_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, SimpleItem simpleItem) {
                helper.setImageUrl(R.id.img, simpleItem.getImgUrl());

                helper.setText(R.id.name, simpleItem.name);

                // The displayed price depends on membership at bind time; weight 0.5 and number 3
                // render as "0.5kg" and "x3".
                helper.setText(R.id.info1, ("￥" + simpleItem.getPrice(MyUser.isMember())));

                helper.setText(R.id.info2, (simpleItem.weight + "kg"));

                helper.setText(R.id.info3, ("x" + simpleItem.number));
            }
        };
        commodity_list.setAdapter(simpleItemAdapter);

        go_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                module.submit();
            }
        });

        // Loading runs last so both adapters and the submit handler exist before any response
        // arrives.
        onLoadData();
    }


    public class Module {
        /**
         * Set only after a coupon code is accepted; couponCodeClean reads it to decide whether to
         * show the cancellation toast, then nulls it.
         */
        private String lastCouponCode;
        public void loadOrderConfirm() {

            // Only code 1 passes the filter to the subscriber; code 5 also opens the validation
            // dialog, and any other code is dropped here without updating the screen.
            OrderClient.goToConfirmOrder()
                    .compose(ComposeHelper.doWithDialogAndStatusViews(statusViewHelp, statusViewHelp))
                    .filter(confirmOrderResp -> {

                        if (confirmOrderResp.code == 1) return true;

                        // code 5: the order no longer validates (e.g. out of stock)
                        if (confirmOrderResp.code == 5)
                            showValidateDialog(confirmOrderResp.codeMessage);
                        return false;
                    })
                    .subscribe(confirmOrderResp -> {
                        // This is the only place the shared confirmOrder field is assigned; submit
                        // and the coupon dialog depend on it.
                        confirmOrder = confirmOrderResp.data;
                        adaptCouponsSelect.render(confirmOrder);

                        adaptPaymentPane.render(confirmOrder.payType);

                        adaptCouponsSelect.renderCouponPrice(confirmOrder.priceInfo);

                        calcEntityQuickAdapter.clear();
                        calcEntityQuickAdapter.addAll(confirmOrder.priceInfo.calc);

                        adaptSubmitbar.render(confirmOrder.priceInfo);

                        adaptTotalPane.render(confirmOrder.priceInfo);

                        simpleItemAdapter.clear();
                        simpleItemAdapter.addAll(confirmOrder.list);

                    });

        }


        /**
         * Sends the chosen payment type and the trimmed comment, then routes according to which
         * payment id the type matches.
         */
        private void submit() {
            // Without a loaded order there are no payment ids to compare against, so a tap
            // triggers a reload instead of a submit.
            if (confirmOrder == null) {
                loadOrderConfirm();
                return;
            }
            // Loading is shown before the request; the submit chain's compose helper is different
            // from the one used by the initial load.
            statusViewHelp.showLoadingView();
            int payType = adaptPaymentPane.getPayTypeValue();

            OrderClient.ordersSubmit(payType, commentEdit.getText().toString().trim())
                    .compose(ComposeHelper.doWithDialogAndMsg(statusViewHelp))
                    .filter(submitResp -> {

                        if (submitResp.code == 1) return true;

                        if (submitResp.code == 5)
                            showValidateDialog(submitResp.codeMessage);
                        return false;
                    })
                    .map(submitResp -> submitResp.data)
                    .subscribe(new Action1<SubmitInfo>() {
                        @Override
                        public void call(SubmitInfo submitInfo) {
                            // If the type matches online_id, pay info is built from the submit
                            // result and passed to destination 46. If it matches offline_id, only
                            // the order id goes to destination 42. Both paths finish this screen;
                            // any other value leaves it open.
                            if (payType == confirmOrder.payType.online_id) {

                                PayInfo payInfo = PayInfo.generatePayInfoByOrder(submitInfo);

                                Director.directTo(46, payInfo);

                                finish();
                            } else if (payType == confirmOrder.payType.offline_id) {
                                Director.directTo(42, submitInfo.orderId);
                                finish();
                            }
                        }
                    });
        }



        public void checkCouponCode(String couponCode, final InputCouponCodeDialog inputDialog) {
            // An empty code never reaches the server: the user gets a toast and the input dialog
            // is closed.
            if (com.z.java.TextUtils.isEmpty(couponCode)) {
                MyToast.show("优惠码为空");
                inputDialog.dismiss();
                return;
            }

            // Location context (shop, delivery type, selected address) plus the code;
            // couponCodeClean and useCoupon send the same three keys without the code.
            HashMap hashMap = new HashMap<>();

            hashMap.put("shopId", MyAddress.getSelectShopId());
            hashMap.put("deliverType", MyAddress.getDeliverType());
            hashMap.put("addressId", MyAddress.getSelectAddress().id);
            hashMap.put("couponCode", couponCode);

            // The input dialog closes before the request regardless of outcome, so after a
            // rejected code the user must reopen it to try again.
            inputDialog.dismiss();

            OrderClient.getApi().checkCouponCode(hashMap)
                    .compose(ComposeHelper.doWithDialogAndMsg(statusViewHelp))
                    .subscribe(new Action1<ConfirmOrderResp>() {
                        @Override
                        public void call(ConfirmOrderResp baseBean) {
                            // This local variable shadows the field, so the stored order (payment
                            // ids, item list) keeps its values from the initial load and only the
                            // price views change.
                            ConfirmOrder confirmOrder = baseBean.data;

                            adaptCouponsSelect.renderCouponPrice(confirmOrder.priceInfo);

                            calcEntityQuickAdapter.clear();
                            calcEntityQuickAdapter.addAll(confirmOrder.priceInfo.calc);

                            adaptSubmitbar.render(confirmOrder.priceInfo);

                            adaptTotalPane.render(confirmOrder.priceInfo);

                            MyToast.showBottom("使用优惠码成功");

                            // Recorded only inside the success callback, so a rejected code leaves
                            // the previous value in place.
                            lastCouponCode=couponCode;
                        }
                    });
        }


        /**
         * Asks the server to drop any applied coupon code and re-renders prices from the returned
         * order.
         */
        public void couponCodeClean(final InputCouponCodeDialog inputDialog) {
            HashMap hashMap = new HashMap<>();

            hashMap.put("shopId", MyAddress.getSelectShopId());
            hashMap.put("deliverType", MyAddress.getDeliverType());
            hashMap.put("addressId", MyAddress.getSelectAddress().id);
            inputDialog.dismiss();
            OrderClient.getApi().couponCodeClean(hashMap)
                    .compose(ComposeHelper.doWithDialogAndMsg(statusViewHelp))
                    .subscribe(new Action1<ConfirmOrderResp>() {
                        @Override
                        public void call(ConfirmOrderResp baseBean) {
                            ConfirmOrder confirmOrder = baseBean.data;

                            adaptCouponsSelect.renderCouponPrice(confirmOrder.priceInfo);

                            calcEntityQuickAdapter.clear();
                            calcEntityQuickAdapter.addAll(confirmOrder.priceInfo.calc);

                            adaptSubmitbar.render(confirmOrder.priceInfo);

                            adaptTotalPane.render(confirmOrder.priceInfo);

                            // After checkCouponCode("A") succeeds, clearing shows this toast once
                            // and resets the field; a later clear stays silent.
                            if(com.z.java.TextUtils.isNotEmpty(lastCouponCode)){
                                lastCouponCode=null;
                                MyToast.showBottom("您已取消使用优惠码！");
                            }
                        }
                    });
        }


        /**
         * Fired by the coupon-selection event; it sends only location parameters, so the request
         * carries no coupon identifier.
         */
        public void useCoupon() {

            HashMap hashMap = new HashMap<>();

            hashMap.put("shopId", MyAddress.getSelectShopId());
            hashMap.put("deliverType", MyAddress.getDeliverType());
            hashMap.put("addressId", MyAddress.getSelectAddress().id);

            OrderClient.getApi().orders_useCoupons(hashMap)
                    .compose(ComposeHelper.doWithDialogAndMsg(statusViewHelp))
                    .subscribe(new Action1<ConfirmOrderResp>() {
                        @Override
                        public void call(ConfirmOrderResp baseBean) {
                            ConfirmOrder confirmOrder = baseBean.data;

                            adaptCouponsSelect.renderCouponPrice(confirmOrder.priceInfo);

                            calcEntityQuickAdapter.clear();
                            calcEntityQuickAdapter.addAll(confirmOrder.priceInfo.calc);

                            adaptSubmitbar.render(confirmOrder.priceInfo);

                            adaptTotalPane.render(confirmOrder.priceInfo);

                            // This assumes the coupon pane was tapped earlier in this screen,
                            // since that tap is what creates selectCouponsDialog.
                            selectCouponsDialog.dismiss();
                        }
                    });

        }
    }


    /**
     * Single-button dialog that cannot be dismissed by touching outside; both its button and a
     * cancel finish the host activity.
     */
    private void showErrorDialog(String msg) {
        SimpleDialog simpleDialog = new SimpleDialog(context);

        simpleDialog.setCanceledOnTouchOutside(false);
        simpleDialog.setTitle(msg);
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
     * Holds the last order from loadOrderConfirm; null until the first successful load.
     */
    private ConfirmOrder confirmOrder;

    /**
     * Shown for code 5 from loading or submitting; an empty message falls back to a default title.
     * Both the button and a cancel close the activity, returning the user to edit the cart.
     */
    private void showValidateDialog(String msg) {
        SimpleDialog simpleDialog = new SimpleDialog(context);

        simpleDialog.setCanceledOnTouchOutside(false);

        simpleDialog.setTitle(TextUtils.isEmpty(msg)?"库存不足":msg);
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



    /**
     * Delegates to the module; onFinishedCreate calls it once after wiring the views.
     */
    @Override
    public void onLoadData() {

        module.loadOrderConfirm();

    }

    /**
     * Delivered on the main thread because useCoupon's callback updates views and adapters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Subscribe1(SelectCouponSuccess event) {
        module.useCoupon();
    }



}
