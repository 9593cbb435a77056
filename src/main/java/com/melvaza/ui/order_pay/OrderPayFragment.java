/*
 * Collects payment for one order. onFinishedCreate reads an origin tag and a PayInfo passed to the
 * fragment, fills the order id and price panes, and makes the two payment rows a single choice
 * that defaults to "zhifubao". Pressing OK runs Module.verifiyPayment, which posts orderId and
 * selectPay to orders_payInfo and on success branches to loadWxRequest or loadAlipayRequest to
 * fetch payment parameters and hand them to the matching SDK. Both success paths call
 * Director.directTo(42, orderId), post an OrderStatusChangedEvent with "payed" and close the
 * screen. Back asks for confirmation and uses the origin tag to decide whether to redirect before
 * closing.
 */
package com.melvaza.ui.order_pay;

import android.view.View;

import babushkatext.BushTextManager;
import babushkatext.Piece;

import com.apkfuns.logutils.LogUtils;
import com.gfeng.sanjiang.R;
import com.melvaza.app.APPConfig;
import com.melvaza.app.Director;
import com.melvaza.event.OrderStatusChangedEvent;
import com.melvaza.http.service.OrderClient;
import com.melvaza.model.bean.BaseBean;
import com.melvaza.model.bean.alipay.AlipayResp;
import com.melvaza.model.bean.wx.WxpayReq;
import com.melvaza.model.bean.wx.WxpayReqResp;
import com.melvaza.views.adapter.button.ButtonOK_2;
import com.melvaza.views.adapter.order.PayInfo;
import com.melvaza.views.widgets.info_pane.Info_Payment_Item;
import com.melvaza.views.widgets.info_pane.Info_Simple;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.z.rx.ComposeHelper;

import fine.dialog.DialogClickAdapter;
import fine.dialog.TwoBtnHorizonDialog;
import fine.event.FineEvent;
import fine.fragment.FineFragment;
import fine.fragment.Layout;
import fine.toast.MyToast;

import java.util.ArrayList;
import java.util.HashMap;

import lib.alipay.AliPayUtil;

import org.norrivan.view.annotation.Bind;
import org.norrivan.view.annotation.BindAdapter;

import rx.functions.Action1;

@Layout(R.layout.order_payment_ui)
public class OrderPayFragment extends FineFragment {

    public static final int JT = 46;

    @BindAdapter(R.id.order_id_pane)
    Info_Simple order_id_pane;

    @BindAdapter(R.id.price_pane)
    Info_Simple price_pane;


    @Bind(R.id.pane_pay_zhifubao)
    Info_Payment_Item pane_pay_zhifubao;

    @Bind(R.id.pane_pay_weixin)
    Info_Payment_Item pane_pay_weixin;



    @Bind(R.id.btn_ok)
    ButtonOK_2 button_ok;


    /**
     * Set in onFinishedCreate; every request and success handler reads orderId from it, so it must
     * be non-null before OK is pressed.
     */
    private PayInfo payInfo;

    public PayInfo getPayInfo(){
        return payInfo;
    }


    /**
     * Value string of the checked row: "weixinpay" selects the PayReq path, and any other value
     * selects the AliPayUtil path.
     */
    String selectPay;


    /**
     * Its api stays null until register is called in loadWxRequest.
     */
    WXHelp wxHelp = new WXHelp();

    Module module = new Module();
    @Override
    protected void onFinishedCreate() {
        baseTitleBar.setTitle("支付订单");
        baseTitleBar.makeBackBtn();



        // Origin tag, compared with the APPConfig tags in onBackPressed.
        aimString = getAimString();

        payInfo = (PayInfo) getAimSerializable();




        LogUtils.d("receive payinfo=" + payInfo);

        order_id_pane.setName("订单号：");
        order_id_pane.setValue(payInfo.orderId);
        order_id_pane.info2.setTextColor(0xff666666);

        price_pane.setName("需付款：");
        // The price is built from two pieces in the same red: the currency sign at 0.8 relative
        // size, then the amount at 1.2.
        BushTextManager bushTextManager = new BushTextManager(price_pane.info2);
        bushTextManager.addPiece(new Piece.Builder("￥")
                .textColor(0xFFF03838)
                .textSizeRelative(0.8f)
                .build());
        bushTextManager.addPiece(new Piece.Builder(payInfo.totalPrice)
                .textColor(0xFFF03838)
                .textSizeRelative(1.2f)
                .build());
        bushTextManager.display();




        pane_pay_zhifubao.img.setImageResource(R.mipmap.pay_zhifubao);
        pane_pay_zhifubao.info1.setText("支付宝");
        pane_pay_zhifubao.hideInfo2();
        // These value strings are what selectPay holds and what verifiyPayment compares against.
        pane_pay_zhifubao.value = "zhifubao";


        pane_pay_weixin.img.setImageResource(R.mipmap.pay_weixin);
        pane_pay_weixin.info1.setText("微信支付");
        pane_pay_weixin.hideInfo2();
        pane_pay_weixin.value = "weixinpay";


        // The default check mark and selectPay are set together so the view and the state agree
        // before any click.
        pane_pay_zhifubao.check.setSelected(true);
        selectPay = pane_pay_zhifubao.value;
        final ArrayList<Info_Payment_Item> info_payment_items = new ArrayList<>();
        info_payment_items.add(pane_pay_zhifubao);
        info_payment_items.add(pane_pay_weixin);
        // The loop variable is final so each anonymous listener can capture its own row.
        for (final Info_Payment_Item info_payment_item:info_payment_items){
            info_payment_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing every check and then checking the clicked row gives radio-button
                    // behavior across the list.
                    for (Info_Payment_Item info_payment_item1:info_payment_items){
                        info_payment_item1.check.setSelected(false);
                    }
                    Info_Payment_Item info_payment_item1 = (Info_Payment_Item) v;
                    info_payment_item1.check.setSelected(true);
                    selectPay = info_payment_item.value;
                }
            });
        }


        button_ok.setMaterialRipple(true, false);
        button_ok.setSelected(true);
        button_ok.setText("确认支付");



        aliPayUtil = new AliPayUtil();
        // On success the callback navigates, posts the status event and finishes the activity.
        // onFail has an empty body, so the user stays on this page.
        aliPayUtil.setCallback(new AliPayUtil.Callback() {
            @Override
            public void onPaySuccess() {
                Director.directTo(42, payInfo.orderId);
                FineEvent.post(new OrderStatusChangedEvent("payed"));

                getActivity().finish();
            }

            @Override
            public void onFail(String resultStatus) {

            }
        });


        button_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                module.verifiyPayment();
            }
        });
    }

    private AliPayUtil aliPayUtil;


    /**
     * Holds the payment request chain. It reads payInfo and selectPay from the fragment, so it
     * only works after onFinishedCreate has run.
     */
    class Module {
        public void verifiyPayment() {
            // Request body for orders_payInfo: the order id and the chosen method string, for
            // example "zhifubao" by default.
            HashMap hashMap = new HashMap();
            hashMap.put("orderId", payInfo.orderId);
            hashMap.put("payOnLineType", selectPay);


            // The response body is not inspected; only a successful emission triggers the branch
            // to the chosen method.
            OrderClient.getApi().orders_payInfo(hashMap)
                    .compose(ComposeHelper.<BaseBean>doWithDialogAndMsg(statusViewHelp))
                    .subscribe(new Action1<BaseBean>() {
                        @Override
                        public void call(BaseBean baseBean) {
                            if ("weixinpay".equals(selectPay)) {
                                loadWxRequest();
                            } else {
                                loadAlipayRequest();
                            }
                        }
                    });


        }

        /**
         * Fetches the payment string for the order and passes it to aliPayUtil.pay. The outcome
         * comes back through the callback set in onFinishedCreate.
         */
        private void loadAlipayRequest() {

            OrderClient.getApi().getAlipayPay(payInfo.orderId)
                    .compose(ComposeHelper.<AlipayResp>doWithDialogAndMsg(statusViewHelp))
                    .subscribe(new Action1<AlipayResp>() {
                        @Override
                        public void call(AlipayResp alipayResp) {
                            aliPayUtil.pay(context, alipayResp.data.payInfo);
                        }
                    });

        }


        /**
         * Builds a PayReq from the fields the server returns, except appId, which comes from
         * WXHelp.APP_ID. This method only sends the request.
         */
        private void loadWxRequest() {
            MyToast.show("正在请求支付");

            OrderClient.getApi().getWxpayRequest(payInfo.orderId)
                    .compose(ComposeHelper.<WxpayReqResp>doWithDialogAndMsg(statusViewHelp))
                    .subscribe(new Action1<WxpayReqResp>() {
                        @Override
                        public void call(WxpayReqResp alipayResp) {
                            WxpayReq bean = alipayResp.data;

                            PayReq req = new PayReq();
                            req.appId = WXHelp.APP_ID;
                            req.partnerId = bean.partnerId;
                            req.prepayId = bean.prepayId;
                            req.nonceStr = bean.nonceStr;
                            req.timeStamp = bean.timeStamp;
                            req.packageValue = bean.packageValue;
                            req.sign = bean.sign;
                            req.extData = "app data";

                            MyToast.show("正在调起支付");

                            // register runs before every send, so api is created again for each
                            // payment; context must be an Activity for this call to compile.
                            wxHelp.register(context);
                            wxHelp.api.sendReq(req);


                        }
                    });

        }

    }






    private String aimString;

    /**
     * Shows a confirmation dialog and returns true. The screen closes only from the dialog's
     * onClick1.
     */
    @Override
    public boolean onBackPressed() {
        button_ok.invalidate();
        TwoBtnHorizonDialog twoBtnHorizonDialog = new TwoBtnHorizonDialog(context);
        twoBtnHorizonDialog.setCanceledOnTouchOutside(true);
        twoBtnHorizonDialog.setTitle("确定要放弃付款？");
        twoBtnHorizonDialog.setDialogClickAdapter(new DialogClickAdapter(){
            @Override
            public void onClick1(View v) {
                // When opened from the order detail or the order list, it just finishes. Any other
                // origin first calls Director.directTo(45, orderId) and then finishes.
                if (APPConfig.TAG_FROM_ORDER_DETAIL.equals(aimString)){
                    finish();
                }else if (APPConfig.TAG_FROM_ORDER_LIST.equals(aimString)){
                    finish();
                }else {
                    Director.directTo(45, payInfo.orderId);
                    finish();
                }
            }
        });
        twoBtnHorizonDialog.show();

        return true;
    }

    /**
     * Does the same success steps as the AliPayUtil callback, but closes through the fragment's
     * finish.
     */
    public void onWxPaySuccess() {
        String orderId = getPayInfo().orderId;
        Director.directTo(42, orderId);
        FineEvent.post(new OrderStatusChangedEvent("payed"));
        finish();
    }
}
