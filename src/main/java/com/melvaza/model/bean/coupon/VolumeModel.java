/*
 * Keeps a coupon record in private fields that start from fixed defaults, such as an id of 1 and a
 * usedDate of 2. It implements Serializable, so an instance can be written out and restored whole.
 */
package com.melvaza.model.bean.coupon;

import java.io.Serializable;

/**
 * 优惠券实体
 *
 */
public class VolumeModel implements Serializable {

    private long id = 1;                //优惠券id
    private String saleId = "a";        //优惠券模板id
    private int saleType = 1;           //优惠券类型
    private String volumeNumber = "a";  //优惠券序号
    private int particationModel = 1;//活动参与模式：0排除，1包含
    /**
     * cash and orderMoney are floats here, while Coupon stores cash as a String and orderMoney as
     * a double.
     */
    private float cash = 0;             //优惠券额、折扣、满减
    private float orderMoney = 0 ;        //满减金额
    private int usedStatus = 1;         //使用状态
    private long userId = 1;            //活动参与客户id
    private long orderId = 1;           //终端订单id
    private boolean getState = false;        //true:领取未使用
    private long receiveDate = 1;       //领取日期
    private long usedDate = 2;          //使用日期

}
