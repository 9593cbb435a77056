/*
 * Coupon receive action with the sale id and volume level as strings; toString prints both.
 */
package com.melvaza.model.jsbean;

public class RecieveCouponAction {
//    "saleId":优惠劵的id ,"volumeLevel":优惠劵对应的等级
    public String saleId, volumeLevel;

    @Override
    public String toString() {
        return "RecieveCouponAction{" +
                "saleId='" + saleId + '\'' +
                ", volumeLevel='" + volumeLevel + '\'' +
                '}';
    }
}
