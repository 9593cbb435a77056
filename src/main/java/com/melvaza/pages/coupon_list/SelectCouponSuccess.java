/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.melvaza.pages.coupon_list;

public class SelectCouponSuccess {


}
