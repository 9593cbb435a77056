/*
 * Response to selecting or deselecting a coupon, which echoes the new state in data.isSelected.
 */
package com.melvaza.model.bean.coupon;

import com.melvaza.model.bean.BaseBean;

/**
 * 选择或取消选择优惠券
 *
 */
public class CouponSelectResp extends BaseBean {

    public DataEntity data;

    public static class DataEntity {
        public boolean isSelected;
    }
}
