/*
 * Response wrapper whose nested PayInfo carries the payment string returned by the server.
 */
package com.melvaza.model.bean.alipay;

import com.melvaza.model.bean.BaseBean;

/**
 * 支付宝
 */

public class AlipayResp extends BaseBean {

    public PayInfo data;

    public static class PayInfo {
        public String payInfo;
    }
}
