/*
 * Order confirmation response that wraps one ConfirmOrder in data.
 */
package com.melvaza.model.bean.order;

import com.melvaza.model.bean.BaseBean;

/**
 * 订单确认页 响应
 *
 */
public class ConfirmOrderResp extends BaseBean {
    public ConfirmOrder data;
}
