package com.melvaza.model.bean.order;

import com.melvaza.model.bean.SimpleItem;
import com.melvaza.model.bean.coupon.Coupon;

import java.util.List;

/**
 * 下单/订单详情处的信息
 *
 */
public class ConfirmOrder {

    /** 该订单支持 线上支付、线下支付 **/
    public PaymentInfo payType;

    /** 商品信息 Goods Info **/
    public List<SimpleItem> list;

    /** 优惠券信息 **/
    public List<Coupon> coupons_able;
    /**
     * Only coupons_able is counted by getCouponAbleSize.
     */
    public List<Coupon> coupons_unable;

    /** 价格信息 Price Info **/
    public PriceInfo priceInfo;


    /**
     * 辅助功能 求优惠券可用数量
     * @return 数量
     */
    public int getCouponAbleSize(){
        // A null list counts as zero.
        return coupons_able != null ? coupons_able.size() : 0;
    }
}
