/*
 * Public display fields for one coupon row, filled by callers.
 */
package com.melvaza.pages.score.coupons;

public class CouponScoreItem {
  public String info1;
  public int info1Color;
  public String info2_1,info2_2;
  public String info3_1,info3_2;
  public int bg;
  public int couponType;
}
