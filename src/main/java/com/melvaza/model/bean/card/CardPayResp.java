/*
 * Response for a card payment. CardPay carries the order id and either WeChat or Alipay payment
 * data, and defaults to type 1 named "wxpay".
 */
package com.melvaza.model.bean.card;

import com.melvaza.model.bean.BaseBean;
import com.melvaza.model.bean.wx.WxpayReq;

/**
 * 储值卡支付
 */

public class CardPayResp extends BaseBean {

    public CardPay data;

    public static class CardPay {
        public int payType=1;
        public String payName="wxpay";
        public WxpayReq wxpayInfo;
        public String alipayInfo;
        public String orderId;
    }

}
