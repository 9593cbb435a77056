/*
 * Holds a list page size and integer codes for coupon states, spaced in steps of five.
 */
package com.melvaza.pages.coupon_list;

public class CouponStatus {

    public static final int PAGE_SIZE = 4;
    public static final Integer allStatus = 0;
    public static final Integer unused = 5;
    public static final Integer locked = 10;
    public static final Integer used = 15;
    public static final Integer Expired = 20;


}
