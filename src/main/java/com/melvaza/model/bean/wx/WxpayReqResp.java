/*
 * Response wrapper carrying a WxpayReq payload.
 */
package com.melvaza.model.bean.wx;

import com.melvaza.model.bean.BaseBean;

public class WxpayReqResp extends BaseBean {
    public WxpayReq data;
}
