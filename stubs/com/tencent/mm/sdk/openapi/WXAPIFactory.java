// Stand-in for the WeChat SDK (com.tencent.mm.sdk), a payment service that can't be had here.
// sendReq answers unpaid: nothing comes back. Only after a test's own call to setPaid(true) does a
// PayReq come back paid, the way WeChat answers: it starts <app package>.wxapi.WXPayEntryActivity
// (single top) with an errCode extra, and that activity's handleIntent hands a PayResp with
// errCode 0 to its onResp.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {
    private static final String EXTRA_ERR_CODE = "wxapi_pay_errcode";
    private static volatile boolean paid;

    public static void setPaid(boolean paid) {
        WXAPIFactory.paid = paid;
    }

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (!paid || !(req instanceof PayReq)) {
                    return false;
                }
                context.startActivity(new Intent()
                        .setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity")
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .putExtra(EXTRA_ERR_CODE, 0));
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
                    return false;
                }
                PayResp resp = new PayResp();
                resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, -1);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
