/*
 * Order detail response that wraps one Order in data.
 */
package com.melvaza.model.bean.order;

import com.melvaza.model.bean.BaseBean;

/**
 * 订单详情 【订单详情页】
 *
 */
public class OrdersDetailResp extends BaseBean {
	public Order data;
}
