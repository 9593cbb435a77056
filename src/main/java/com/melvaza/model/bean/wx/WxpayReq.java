/*
 * Public-field holder for the server's prepay parameters, with no logic of its own.
 */
package com.melvaza.model.bean.wx;

/**
 * 微信支付的预支付参数，由服务器生成；appId 取 WXHelp.APP_ID。
 */
public class WxpayReq {
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
}
