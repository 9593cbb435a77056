/*
 * Hosts a payment fragment and receives WeChat payment callbacks. The IWXAPI built in onCreate
 * parses the launching intent, and onNewIntent passes it any later intent. The SDK then calls
 * onResp, which routes a successful payment to the hosted fragment.
 */
package com.gfeng.sanjiang.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.melvaza.pages.card_order.CardOrderPayFragment;
import com.melvaza.pages.order_pay.OrderPayFragment;
import com.melvaza.pages.order_pay.WXHelp;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import fine.fragment.activity.FineFragActivity;
import fine.toast.MyToast;

/**
 * 承载支付页（FRAG_CLASS 为 OrderPayFragment 或 CardOrderPayFragment），并接收微信支付结果：
 * 支付成功时交给所承载的支付页处理。需 singleTop，微信回调回到同一实例。
 */
public class WXPayEntryActivity extends FineFragActivity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, WXHelp.APP_ID);
        // handleIntent reads the WeChat result carried by the intent and calls onReq or onResp on
        // this activity.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) {
            return;
        }
        // An errCode of 0 is the SDK's success code; every other code, a user cancel included,
        // ends in the failure toast below.
        if (resp.errCode == 0) {
            // fragment is the field inherited from FineFragActivity; when it is neither payment
            // page, a successful payment triggers nothing.
            if (fragment instanceof OrderPayFragment) {
                ((OrderPayFragment) fragment).onWxPaySuccess();
            } else if (fragment instanceof CardOrderPayFragment) {
                ((CardOrderPayFragment) fragment).onWxPaySuccess();
            }
        } else {
            MyToast.show("支付失败");
        }
    }
}
