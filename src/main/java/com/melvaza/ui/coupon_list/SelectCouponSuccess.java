/*
 * Declares an empty class with no fields or methods.
 */
package com.melvaza.ui.coupon_list;

public class SelectCouponSuccess
{
}
