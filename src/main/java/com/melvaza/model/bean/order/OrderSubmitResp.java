package com.melvaza.model.bean.order;

import com.melvaza.model.bean.BaseBean;

/**
 * 订单提交
 *
 */
public class OrderSubmitResp extends BaseBean {
}
