/*
 * Payment screen for a card order. It reads the CardPayRequest passed in as the screen's
 * serializable argument and shows the order type and price. The user picks Alipay (the default) or
 * WeChat Pay. On confirm, Module asks the server for payment data for that platform and hands the
 * result to AliPayUtil or sends a WeChat PayReq. Module.mCardPayResp is set in that callback and
 * read later by the payment-type checks and by the Alipay success handler. After a successful
 * payment, type 1 opens the renew result, type 2 opens the apply result, and either way the
 * hosting activity finishes. Back asks the user to confirm abandoning payment.
 */
package com.melvaza.ui.card_order;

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
import com.melvaza.ui.order_pay.WXHelp;
import com.melvaza.views.adapter.button.ButtonOK_2;
import com.melvaza.views.widgets.info_pane.Info_Payment_Item;
import com.melvaza.views.widgets.info_pane.Info_Simple;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.z.rx.ComposeHelper;

import fine.dialog.DialogClickAdapter;
import fine.dialog.TwoBtnHorizonDialog;
import fine.fragment.FineFragment;
import fine.fragment.Layout;
import fine.toast.MyToast;

import java.util.ArrayList;
import java.util.List;

import lib.alipay.AliPayUtil;

import org.norrivan.view.annotation.Bind;
import org.norrivan.view.annotation.BindAdapter;

import rx.functions.Action1;

/**会员卡订单支付界面
*/
@Layout(R.layout.card_order_payment_ui)
public class CardOrderPayFragment extends FineFragment {
    @BindAdapter(R.id.price_pane)   Info_Simple price_pane;

    @Bind(R.id.pane_pay_zhifubao) Info_Payment_Item pane_pay_zhifubao;
    @Bind(R.id.pane_pay_weixin)   Info_Payment_Item pane_pay_weixin;
    @Bind(R.id.btn_ok)            ButtonOK_2 button_ok;

    private AliPayUtil aliPayUtil;
    private CardPayRequest cardPayRequest;

    public static final int JT = 47;

    /**
     * Holds the value string of the selected payment item; getCardPayInfo compares it with
     * "weixinpay" and treats anything else as Alipay.
     */
    String selectPay;
    WXHelp wxHelp = new WXHelp();
    Module module = new Module();

    @Override protected void onFinishedCreate() {
        baseTitleBar.setTitle("支付订单");
        baseTitleBar.makeBackBtn();
        // The screen argument must be a CardPayRequest, because its fields are read immediately
        // below.
        this.cardPayRequest = (CardPayRequest) getAimSerializable();
        LogUtils.d("receive payinfo=16842798");
        price_pane.setName(this.cardPayRequest.typeName);
        // The price is drawn as two pieces, a smaller currency sign followed by a larger amount,
        // both in the same colour.
        BushTextManager price_manager = new BushTextManager(price_pane.info2);
        price_manager.addPiece(new Piece.Builder("￥").textColor(-1034184).textSizeRelative(0.8f).build());
        price_manager.addPiece(new Piece.Builder(this.cardPayRequest.cardMoney).textColor(-1034184).textSizeRelative(1.2f).build());
        price_manager.display();

        pane_pay_zhifubao.img.setImageResource(R.mipmap.pay_zhifubao);
        pane_pay_zhifubao.info1.setText("支付宝");
        pane_pay_zhifubao.hideInfo2();
        pane_pay_zhifubao.value = "zhifubao";

        pane_pay_weixin.img.setImageResource(R.mipmap.pay_weixin);
        pane_pay_weixin.info1.setText("微信支付");
        pane_pay_weixin.hideInfo2();
        pane_pay_weixin.value = "weixinpay";

        pane_pay_zhifubao.check.setSelected(true);
        // The default selection is set both visually and in selectPay, so confirming without a tap
        // pays by Alipay.
        selectPay = pane_pay_zhifubao.value;
        final List<Info_Payment_Item> info_payment_items = new ArrayList<>();
        info_payment_items.add(pane_pay_zhifubao);
        info_payment_items.add(pane_pay_weixin);

        // Each listener clears every item's check mark, then marks the tapped one, so exactly one
        // item stays selected.
        for(final Info_Payment_Item info_payment_item : info_payment_items){
            info_payment_item.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    for(Info_Payment_Item info_payment_item1 : info_payment_items){
                        info_payment_item1.check.setSelected(false);
                    }
                    Info_Payment_Item info_payment_item1 = (Info_Payment_Item) v;
                    info_payment_item1.check.setSelected(true);
                    // v is the same item the listener was attached to, so the value comes from the
                    // captured loop variable.
                    selectPay = info_payment_item.value;
                }
            });
        }

        button_ok.setMaterialRipple(true, false);
        button_ok.setSelected(true);
        button_ok.setText("确认支付");

        aliPayUtil = new AliPayUtil();
        aliPayUtil.setCallback(new AliPayUtil.Callback() {
            @Override public void onPaySuccess() {//支付成功 flush UI
                if(cardPayRequest.type == 1){
                    // The order id comes from mCardPayResp, which is set before AliPayUtil.pay is
                    // called, so it is present when payment succeeds.
                    Director.directTo(CardRenewResultFragment.class, module.mCardPayResp.data.orderId);
                }else if(cardPayRequest.type == 2){
                    Director.directTo(CardApplyResultFragment.class);
                }
                // The whole activity is finished, even for a type other than 1 or 2 where no
                // navigation happened.
                getActivity().finish();
            }
            @Override
            public void onFail(String resultStatus) {

            }
        });

        button_ok.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                module.getCardPayInfo();
            }
        });

    }

    /**
     * On the WeChat path, the renew result receives the request's card number rather than the
     * server's order id used after Alipay.
     */
    public void onWxPaySuccess(){
        if(cardPayRequest.type == 1){
            Director.directTo(CardRenewResultFragment.class, cardPayRequest.cardNum);
        }else if(cardPayRequest.type == 2){
            Director.directTo(CardApplyResultFragment.class);
        }
        getActivity().finish();
    }

    /**
     * Returning true consumes the back press. Only the dialog's first button closes the screen,
     * and tapping outside just dismisses the dialog.
     */
    @Override public boolean onBackPressed() {
        button_ok.invalidate();
        TwoBtnHorizonDialog twoBtnHorizonDialog = new TwoBtnHorizonDialog(context);
        twoBtnHorizonDialog.setCanceledOnTouchOutside(true);
        twoBtnHorizonDialog.setTitle("确定要放弃付款？");
        twoBtnHorizonDialog.setDialogClickAdapter(new DialogClickAdapter() {
            @Override public void onClick1(View btn) {
                finish();
            }
        });
        twoBtnHorizonDialog.show();
        return true;
    }

    class Module{
        CardPayResp mCardPayResp;

        /**
         * The server's payType is compared with the platform codes carried in the request, the
         * same codes used to choose platForm.
         */
        boolean isWxPay() {
            return mCardPayResp.data.payType == cardPayRequest.weichat;
        }
        boolean isAliPay() {
            return mCardPayResp.data.payType == cardPayRequest.alipay;
        }

        public void getCardPayInfo() {
            // Any selection other than "weixinpay" sends the Alipay code.
            int platForm = 0;
            if("weixinpay".equals(selectPay)){
                platForm = cardPayRequest.weichat;
            }else platForm = cardPayRequest.alipay;
            MyToast.show("正在请求支付");

            ApiClient.getUserApi().getCardPayInfo(cardPayRequest.type, platForm, cardPayRequest.cardNum)
                    .compose(ComposeHelper.doWithDialogAndMsg(statusViewHelp))
                    .subscribe(new Action1<CardPayResp>() {
                        @Override public void call(CardPayResp cardPayResp) {
                            mCardPayResp = cardPayResp;
                            // If the returned payType matches neither code, nothing is launched
                            // and no message is shown.
                            if(isAliPay()){
                                aliPayUtil.pay(context, cardPayResp.data.alipayInfo);
                            }else if(isWxPay()){
                                WxpayReq bean = cardPayResp.data.wxpayInfo;
                                PayReq req = new PayReq();
                                // Only the app id is local; every other field is copied from the
                                // server's wxpayInfo.
                                req.appId = WXHelp.APP_ID;
                                req.partnerId = bean.partnerId;
                                req.prepayId = bean.prepayId;
                                req.nonceStr = bean.nonceStr;
                                req.timeStamp = bean.timeStamp;
                                req.packageValue = bean.packageValue;
                                req.sign = bean.sign;
                                req.extData = "app data"; // optional
                                MyToast.show("正在调起支付");
                                // The helper is registered before sending, so wxHelp.api is used
                                // only after register has run.
                                wxHelp.register(context);
                                wxHelp.api.sendReq(req);
                            }
                        }
                    });
        }

    }
}
