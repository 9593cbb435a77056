/*
 * Lets the user pay an existing order with Alipay or WeChat Pay, then hands off to the order
 * result screen. onFinishedCreate reads the PayInfo passed in and fills the order number and price
 * panes. It also wires the two payment panes as a single-choice group whose value lands in
 * selectPay, and hooks the confirm button to Module. Module first posts the order and chosen
 * method to the server, then fetches provider-specific payment data and launches the matching SDK.
 * Both success paths open screen 42 with the order id, post an OrderStatusChangedEvent and close
 * the page.
 */
package com.melvaza.pages.order_pay;

import android.view.View;

import babushkatext.BushTextManager;
import babushkatext.Piece;

import com.apkfuns.logutils.LogUtils;
import com.gfeng.sanjiang.R;
import com.melvaza.app.APPConfig;
import com.melvaza.app.Director;
import com.melvaza.event.EventForLogout;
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
import fine.event.FineEventAble;
import fine.fragment.FineFragment;
import fine.fragment.anno.Layout;
import fine.toast.MyToast;

import java.util.ArrayList;
import java.util.HashMap;

import lib.alipay.AliPayUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.norrivan.view.annotation.Bind;
import org.norrivan.view.annotation.BindAdapter;

import rx.functions.Action1;

@FineEventAble
@Layout(R.layout.order_payment_ui)
public class OrderPayFragment extends FineFragment {
    public static final int JT = 46;
    @Bind(R.id.pane_pay_weixin)
    Info_Payment_Item pane_pay_weixin;
    @Bind(R.id.pane_pay_zhifubao)
    Info_Payment_Item pane_pay_zhifubao;
    @Bind(R.id.btn_ok)
    ButtonOK_2 button_ok;
    @BindAdapter(R.id.price_pane)
    Info_Simple price_pane;
    /**
     * Holds the value string of the selected pane, "zhifubao" or "weixinpay"; it is sent to the
     * server as payOnLineType and decides which SDK Module launches.
     */
    String selectPay;
    /**
     * register is called before every sendReq, so the api field inside this helper is replaced on
     * each WeChat payment.
     */
    WXHelp wxHelp = new WXHelp();
    Module module = new Module();
    @BindAdapter(R.id.order_id_pane)
    Info_Simple order_id_pane;
    private AliPayUtil aliPayUtil;
    private PayInfo payInfo;
    /**
     * 由哪里跳转过来
     */
    private String aimString;

    public PayInfo getPayInfo() {
        return payInfo;
    }


    @Override
    protected void onFinishedCreate() {
        baseTitleBar.setTitle("支付订单");
        baseTitleBar.makeBackBtn();
        // The origin tag is checked in onBackPressed to decide what happens when the user abandons
        // payment.
        aimString = getAimString();

        // Everything below reads payInfo, so the caller must pass a PayInfo as the aim
        // Serializable; without one, payInfo.orderId fails right here.
        payInfo = (PayInfo) getAimSerializable();
        LogUtils.d("receive payinfo=" + payInfo);

        order_id_pane.setName("订单号：");
        order_id_pane.setValue(payInfo.orderId);
        order_id_pane.info2.setTextColor(0xff666666);
        price_pane.setName("需付款：");

        // Builds the price as two red spans, a smaller currency sign (0.8x) followed by a larger
        // total (1.2x); nothing appears until display() runs.
        BushTextManager bushTextManager = new BushTextManager(price_pane.info2);
        bushTextManager.addPiece(new Piece.Builder("￥")
                .textColor(0xfff03838)
                .textSizeRelative(0.8f)
                .build());
        bushTextManager.addPiece(new Piece.Builder(payInfo.totalPrice)
                .textColor(0xfff03838)
                .textSizeRelative(1.2f)
                .build());
        bushTextManager.display();

        //pane_pay_zhifubao init
        pane_pay_zhifubao.img.setImageResource(R.mipmap.pay_zhifubao);
        pane_pay_zhifubao.info1.setText("支付宝");
        pane_pay_zhifubao.hideInfo2();
        // These value strings are what verifiyPayment sends as payOnLineType and what it compares
        // against "weixinpay".
        pane_pay_zhifubao.value = "zhifubao";

        //pane_pay_weixin init
        pane_pay_weixin.img.setImageResource(R.mipmap.pay_weixin);
        pane_pay_weixin.info1.setText("微信支付");
        pane_pay_weixin.hideInfo2();
        pane_pay_weixin.value = "weixinpay";

        // Alipay starts selected, so selectPay already has a value if the button is pressed before
        // any pane is tapped.
        pane_pay_zhifubao.check.setSelected(true);
        selectPay = pane_pay_zhifubao.value;

        final ArrayList<Info_Payment_Item> info_payment_items = new ArrayList<>();
        info_payment_items.add(pane_pay_zhifubao);
        info_payment_items.add(pane_pay_weixin);

        for (final Info_Payment_Item info_payment_item : info_payment_items) {
            info_payment_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears both panes before marking the tapped one, so exactly one stays
                    // selected.
                    for (Info_Payment_Item info_payment_item1 : info_payment_items) {
                        info_payment_item1.check.setSelected(false);
                    }
                    Info_Payment_Item pane = (Info_Payment_Item) v;
                    pane.check.setSelected(true);
                    selectPay = info_payment_item.value;
                }
            });

        }


        button_ok.setMaterialRipple(true, false);
        button_ok.setSelected(true);
        button_ok.setText("确认支付");


        aliPayUtil = new AliPayUtil();
        // AliPayUtil reports the outcome of pay() in loadAlipayRequest here; on failure nothing
        // happens and the page stays open, so the button can be pressed again.
        aliPayUtil.setCallback(new AliPayUtil.Callback() {
            @Override
            public void onPaySuccess() {
                // 42 equals OrderResultFragment.JT, and that screen reads the order id passed here
                // as its aim string.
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
                // Payment always begins with the server check; the SDK calls only run once that
                // request emits.
                module.verifiyPayment();
            }
        });
    }

    /*支付的主体部分
    * */
    class Module {

        /*点击支付之前先验证一下*/
        public void verifiyPayment() {
            // Tells the server which order and method were chosen; the response body itself is not
            // inspected.
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("orderId", payInfo.orderId);
            hashMap.put("payOnLineType", selectPay);
            OrderClient.getApi().orders_payInfo(hashMap)
                    .compose(ComposeHelper.doWithDialogAndMsg(statusViewHelp, true))
                    .subscribe(new Action1<BaseBean>() {
                        @Override
                        public void call(BaseBean baseBean) {
                            // Any value other than "weixinpay" takes the Alipay path.
                            if ("weixinpay".equals(selectPay)) {
                                loadWxRequest();
                            } else {
                                loadAlipayRequest();
                            }
                        }
                    });
        }

        private void loadAlipayRequest() {
            OrderClient.getApi().getAlipayPay(payInfo.orderId)
                    .compose(ComposeHelper.doWithDialogAndMsg(statusViewHelp, true))
                    .subscribe(new Action1<AlipayResp>() {
                        @Override
                        public void call(AlipayResp data) {
                            // data.data.payInfo is the order string prepared by the server; the
                            // result comes back through the callback set in onFinishedCreate.
                            aliPayUtil.pay(context, data.data.payInfo);
                        }
                    });
        }

        private void loadWxRequest() {
            MyToast.show("正在请求支付");
            OrderClient.getApi().getWxpayRequest(payInfo.orderId)
                    .compose(ComposeHelper.doWithDialogAndMsg(statusViewHelp, true))
                    .subscribe(new Action1<WxpayReqResp>() {
                        @Override
                        public void call(WxpayReqResp resp) {
                            // Copies the server's prepay fields one to one into the SDK request;
                            // only appId comes from the client, from the same constant register
                            // passes to registerApp.
                            WxpayReq bean = resp.data;
                            PayReq req = new PayReq();
                            req.appId = WXHelp.APP_ID;
                            req.partnerId = bean.partnerId;
                            req.prepayId = bean.prepayId;
                            req.nonceStr = bean.nonceStr;
                            req.timeStamp = bean.timeStamp;
                            req.packageValue = bean.packageValue;
                            req.sign = bean.sign;
                            req.extData = "app data"; // optional
                            MyToast.show("正在调起支付");
                            // Registering right before sending guarantees wxHelp.api is non-null;
                            // the payment outcome does not come back through this subscriber.
                            wxHelp.register(context);
                            wxHelp.api.sendReq(req);
                        }
                    });
        }
    }

    @Override
    public boolean onBackPressed() {
        button_ok.invalidate();

        // Back is always intercepted: this dialog asks whether to abandon payment, and returning
        // true reports the press as handled.
        final TwoBtnHorizonDialog dialog = new TwoBtnHorizonDialog(context);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setTitle("确定要放弃付款？");
        dialog.setDialogClickAdapter(new DialogClickAdapter() {
            @Override
            public void onClick1(View v) {
                // From the order detail or order list the page just closes; from any other origin
                // screen 45 is opened for the order before closing.
                if (APPConfig.TAG_FROM_ORDER_DETAIL.equals(aimString)) {
                    finish();

                } else if (APPConfig.TAG_FROM_ORDER_LIST.equals(aimString)) {
                    finish();
                } else {
                    Director.directTo(45, payInfo.orderId);
                    finish();
                }
            }
        });
        dialog.show();
        return true;
    }

    /**
     * Repeats the Alipay success steps for WeChat Pay, but closes with finish() rather than the
     * host activity; it reads payInfo, so onFinishedCreate must have run.
     */
    public void onWxPaySuccess() {
        final String orderId = getPayInfo().orderId;
        Director.directTo(42, orderId);
        FineEvent.post(new OrderStatusChangedEvent("payed"));
        finish();
    }

    /**
     * Closes this page when a logout event is posted, delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SubscribeLogoutEvent(EventForLogout eventForLogout) {
        eventForLogout.killCurrentPage(context);
    }
}
