/*
 * Holds the app id and an IWXAPI that register creates and registers, so register must run before
 * api is used.
 */
package com.melvaza.ui.order_pay;

import android.app.Activity;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXHelp {


    public static String APP_ID = "YOUR_WX_APP_ID";

    public IWXAPI api;

    public void register(Activity context) {

        api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp(APP_ID);
    }

}
