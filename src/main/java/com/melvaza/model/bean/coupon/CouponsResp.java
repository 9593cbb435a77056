/*
 * Paged response holding the current user's coupons.
 */
package com.melvaza.model.bean.coupon;

import com.melvaza.model.bean.BaseBean;

import java.util.List;

/**
 * 优惠券响应
 * 		返回当前用户所有优惠券数据
 *
 */
public class CouponsResp extends BaseBean {
    public DataEntity data;

    public static class DataEntity {
        /** "page": 0, "size": 0, "totalPages": 0, */
        public int page;
        public int size;
        public int totalPages;
        public List<Coupon> list;
    }

    @Override
    public boolean isEmpty() {
        // Null data, a null list and a size-0 list all count as empty.
        return data == null || data.list == null || data.list.size() == 0;
    }
}
