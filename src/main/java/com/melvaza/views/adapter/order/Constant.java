/*
 * Integer codes for the four payment methods named by the comments beside them.
 */
package com.melvaza.views.adapter.order;

public class Constant {

    public final static int PAY_OFFLINE = 2; // 货到付款
    public final static int PAY_ONLINE = 1; // 在线支付
    public final static int PAY_WEIXIN = 3; // 微信支付
    public final static int PAY_ZHIFUBAO = 4; // 支付宝

}
