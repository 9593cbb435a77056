package com.melvaza.ui.coupon_list;

public class CouponStatus
{
    /*所有状态 0, 可使用 5, 锁定 10, 已使用 15, 已过期 20*/
    public static final int PAGE_SIZE = 4;
    /**
     * Status codes step by 5; allStatus (0) covers every status.
     */
    public static final Integer allStatus = 0, unused = 5, locked = 10, used = 15, Expired = 20;
}
