package com.melvaza.model.bean.coupon;

import com.melvaza.model.bean.BaseBean;

/**
 * 领取优惠券 返回BaseBean
 *
 */
public class CouponReceiveResp extends BaseBean {
}
