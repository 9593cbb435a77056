/*
 * Holds the WeChat app id and creates and registers the IWXAPI instance that OrderPayFragment uses
 * to send pay requests.
 */
package com.melvaza.pages.order_pay;

import android.app.Activity;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXHelp {
    public static String APP_ID="YOUR_WECHAT_APP_ID" ;

    //IWXAPI是第三方app和微信通信的openapi接口
    public IWXAPI api;

    /**
     * 注册应用
     *
     */
    public void register(Activity context) {

        api = WXAPIFactory.createWXAPI(context, null);

        // 将该app注册到微信
        api.registerApp(APP_ID);
    }

}
