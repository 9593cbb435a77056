/*
 * Product detail response that wraps one CommodityDetail in data.
 */
package com.melvaza.model.bean.commodity;

import com.melvaza.model.bean.BaseBean;

/**
 * 商品详情 【商品详情页】
 *
 */
public class CommodityResp extends BaseBean {
	public CommodityDetail data;
}
