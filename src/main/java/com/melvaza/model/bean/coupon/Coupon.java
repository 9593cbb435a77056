/*
 * Carries one coupon, and is Serializable so it can be passed whole. Its helpers test fixed codes:
 * isUnused, isUsed and isExpired compare usedStatus with 5, 15 and 20, and isCach and isFullReduce
 * compare saleType with 15 and 20. Any other value makes every helper return false.
 */
package com.melvaza.model.bean.coupon;

import java.io.Serializable;

/**
 * 优惠卷
 *
 */
public class Coupon implements Serializable {

    public int id;                   //优惠券prod_account_sale
    public String saleNmae;            //优惠券标题
    public String saleDetail;         //优惠券详情
    public String validityDate;       //有效期
    public int saleType;            //优惠券类型
    /**
     * cash is text while orderMoney is a double, so parse cash before comparing the two.
     */
    public String cash;               //优惠券额、折扣、满减
    public int usedStatus;          //使用状态
    public String volumeNumber;       //优惠券号
    public String saleId;             //优惠券模板ID
    public double orderMoney;          //满减金额
    public int particationModel;    // 参与模式
    public boolean getState;       //true:领取未使用
    public int userId;

    public boolean selected;


    public boolean isUnused(){
        return usedStatus == 5;
    }

    public boolean isExpired(){
        return usedStatus == 20;
    }

    public boolean isUsed(){
        return usedStatus == 15;
    }

    public boolean isCach(){
        return saleType == 15;
    }

    public boolean isFullReduce(){
        return saleType == 20;
    }

}
