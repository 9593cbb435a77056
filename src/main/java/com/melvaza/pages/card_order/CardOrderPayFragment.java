/*
 * Payment screen for a card order. It reads the CardPayRequest passed in and shows the card type
 * name and price. It lets the user pick Alipay or WeChat Pay, asks the server for payment
 * parameters for that platform, and then launches the matching payment SDK. selectPay is shared
 * between the choice panes and Module.getCardPayInfo. Module.mCardPayResp, stored when the
 * response arrives, is read later by both success handlers. On success the request type decides
 * which result screen opens.
 */
package com.melvaza.pages.card_order;

import android.view.View;

import babushkatext.BushTextManager;
import babushkatext.Piece;

import com.apkfuns.logutils.LogUtils;
import com.gfeng.sanjiang.R;
import com.melvaza.app.Director;
import com.melvaza.http.service.ApiClient;
import com.melvaza.model.bean.card.CardPayRequest;
import com.melvaza.model.bean.card.CardPayResp;
import com.melvaza.model.bean.wx.WxpayReq;
import com.melvaza.pages.order_pay.WXHelp;
import com.melvaza.views.adapter.button.ButtonOK_2;
import com.melvaza.views.widgets.info_pane.Info_Payment_Item;
import com.melvaza.views.widgets.info_pane.Info_Simple;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.z.rx.ComposeHelper;

import fine.dialog.DialogClickAdapter;
import fine.dialog.TwoBtnHorizonDialog;
import fine.fragment.FineFragment;
import fine.fragment.anno.Layout;
import fine.toast.MyToast;

import java.util.ArrayList;

import lib.alipay.AliPayUtil;

import org.norrivan.view.annotation.Bind;
import org.norrivan.view.annotation.BindAdapter;

import rx.functions.Action1;

@Layout(R.layout.card_order_payment_ui)
public class CardOrderPayFragment extends FineFragment {
    private AliPayUtil aliPayUtil;

    /***
     * 支付方式
     */
    String selectPay;

    @Bind(R.id.btn_ok)
    ButtonOK_2 button_ok;

    WXHelp wxHelp = new WXHelp();

    @BindAdapter(R.id.price_pane)
    Info_Simple price_pane;
    @Bind(R.id.pane_pay_zhifubao)
    Info_Payment_Item pane_pay_zhifubao;
    @Bind(R.id.pane_pay_weixin)
    Info_Payment_Item pane_pay_weixin;


    Module module = new Module();
    private CardPayRequest cardPayRequest;

    @Override
    protected void onFinishedCreate() {
        baseTitleBar.setTitle("支付订单");
        baseTitleBar.makeBackBtn();
        // The argument must be a CardPayRequest; a missing argument would make the next statements
        // fail on null.
        cardPayRequest = (CardPayRequest) getAimSerializable();
        LogUtils.d("receive payinfo=16842798");
        price_pane.setName(cardPayRequest.typeName);
        // Builds the price from two styled pieces in one text view. For a cardMoney of "100" it
        // renders "￥100", with the symbol at 0.8 and the amount at 1.2 of the base size.
        BushTextManager bushTextManager = new BushTextManager(price_pane.info2);
        int priceColor = 0xFFF03838;
        bushTextManager.addPiece(new Piece.Builder("￥")
                .textColor(priceColor)
                .textSizeRelative(0.8f)
                .build());
        bushTextManager.addPiece(new Piece.Builder(cardPayRequest.cardMoney)
                .textColor(priceColor)
                .textSizeRelative(1.2f)
                .build());
        bushTextManager.display();

        pane_pay_zhifubao.img.setImageResource(R.mipmap.pay_zhifubao);
        pane_pay_zhifubao.info1.setText("支付宝");
        pane_pay_zhifubao.hideInfo2();
        pane_pay_zhifubao.value = "zhifubao";

        pane_pay_weixin.img.setImageResource(R.mipmap.pay_weixin);
        pane_pay_weixin.info1.setText("微信支付");
        pane_pay_weixin.hideInfo2();
        pane_pay_weixin.value = "weixinpay";

        // Alipay is preselected and selectPay is set to match, so a payment can be requested
        // without touching either pane.
        pane_pay_zhifubao.check.setSelected(true);
        selectPay = pane_pay_zhifubao.value;

        final ArrayList<Info_Payment_Item> info_payment_items = new ArrayList<>();
        info_payment_items.add(pane_pay_zhifubao);
        info_payment_items.add(pane_pay_weixin);

        // Gives single-choice behaviour: each click clears the check on every pane, then checks
        // the clicked one and records its value.
        for (final Info_Payment_Item info_payment_item : info_payment_items) {
            info_payment_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (Info_Payment_Item item : info_payment_items) {
                        item.check.setSelected(false);
                    }
                    // v is the pane that received the click, the same object as info_payment_item,
                    // because the listener is attached to the pane itself.
                    Info_Payment_Item item = ((Info_Payment_Item) v);
                    item.check.setSelected(true);
                    selectPay = info_payment_item.value;
                }
            });
        }

        button_ok.setMaterialRipple(true, false);
        button_ok.setSelected(true);
        button_ok.setText("确认支付");

        aliPayUtil = new AliPayUtil();
        // This callback reads module.mCardPayResp, which is assigned before aliPayUtil.pay is
        // called, so the orderId is there when payment succeeds.
        aliPayUtil.setCallback(new AliPayUtil.Callback() {
            @Override
            public void onPaySuccess() {
                // Type 1 opens the renewal result with the orderId, and type 2 opens the
                // application result with no argument. Any other type only closes the activity.
                if (cardPayRequest.type == 1) {
                    Director.directTo(CardRenewResultFragment.class, module.mCardPayResp.data.orderId);
                } else if (cardPayRequest.type == 2) {
                    Director.directTo(CardApplyResultFragment.class);
                }

                getActivity().finish();
            }

            @Override
            public void onFail(String msg2) {
            }
        });


        button_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                module.getCardPayInfo();
            }
        });

    }

    public static final int JT = 47;


    /**
     * WeChat success handler. Like the Alipay path, it passes the orderId from the pay response.
     */
    public void onWxPaySuccess() {
        // Depends on module.mCardPayResp, which getCardPayInfo stores before it sends the WeChat
        // request.
        if (cardPayRequest.type == 1) {
            Director.directTo(CardRenewResultFragment.class, module.mCardPayResp.data.orderId);
        } else if (cardPayRequest.type == 2) {
            Director.directTo(CardApplyResultFragment.class);
        }

        getActivity().finish();
    }

    /**
     * Returning true consumes the back key. The screen closes only when the dialog's first button
     * is pressed, and dismissing the dialog leaves the user here.
     */
    @Override
    public boolean onBackPressed() {
        button_ok.invalidate();
        final TwoBtnHorizonDialog twoBtnHorizonDialog = new TwoBtnHorizonDialog(context);
        twoBtnHorizonDialog.setCanceledOnTouchOutside(true);
        twoBtnHorizonDialog.setTitle("确定要放弃付款？");
        twoBtnHorizonDialog.setDialogClickAdapter(new DialogClickAdapter() {
            @Override
            public void onClick1(View v) {
                finish();
            }
        });
        twoBtnHorizonDialog.show();
        return true;
    }

    /**
     * Keeps the last payment-parameter response so the success handlers can read its orderId after
     * the SDK returns.
     */
    class Module {
        CardPayResp mCardPayResp;

        /**
         * The server's payType decides the SDK used, not the local selection. If it matches
         * neither constant, no payment is launched.
         */
        boolean isWxPay() {
            return mCardPayResp.data.payType == cardPayRequest.weichat;
        }

        boolean isAliPay() {
            return mCardPayResp.data.payType == cardPayRequest.alipay;
        }

        public void getCardPayInfo() {
            int platForm;
            // Any selection other than "weixinpay" falls back to the Alipay platform code.
            if("weixinpay".equals(selectPay)) {
                platForm = cardPayRequest.weichat;
            } else {
                platForm = cardPayRequest.alipay;
            }

            MyToast.show("正在请求支付");
            // Sends the order type, the chosen platform code and the card number. The response
            // carries the SDK parameters and the orderId.
            ApiClient.getUserApi()
                    .getCardPayInfo(cardPayRequest.type, platForm, cardPayRequest.cardNum)
                    .compose(ComposeHelper.<CardPayResp>doWithDialogAndMsg(statusViewHelp, true))
                    .subscribe(new Action1<CardPayResp>() {
                        @Override
                        public void call(CardPayResp cardPayResp) {
                            // Stored before either SDK is called so the success paths can read
                            // data.orderId.
                            mCardPayResp = cardPayResp;

                            if (isAliPay()) {
                                aliPayUtil.pay(context, cardPayResp.data.alipayInfo);
                            } else if (isWxPay()) {
                                WxpayReq bean = cardPayResp.data.wxpayInfo;
                                // Copies the server-supplied WeChat fields into the SDK request
                                // unchanged and takes the appId from WXHelp.APP_ID.
                                PayReq req = new PayReq();
                                req.appId = WXHelp.APP_ID;
                                req.partnerId = bean.partnerId;
                                req.prepayId = bean.prepayId;
                                req.nonceStr = bean.nonceStr;
                                req.timeStamp =bean.timeStamp;
                                req.packageValue = bean.packageValue;
                                req.sign = bean.sign;
                                req.extData= "app data";
                                MyToast.show("正在调起支付");
                                // register is called on each payment, before wxHelp.api is used to
                                // send the request.
                                wxHelp.register(context);
                                wxHelp.api.sendReq(req);
                            }
                        }
                    });
        }


    }


}
