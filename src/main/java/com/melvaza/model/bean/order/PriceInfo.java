package com.melvaza.model.bean.order;

import java.util.List;

/**
 * 价格相关
 *
 */
public class PriceInfo {
    public String quantity; // 商品数量
    public String weight; // 商品包装袋数
    public String total_price; // 商品价格
    public String sell_price; // 售价

    public String member_price; // 会员优惠金额
    public String member_privilege; // 会员价格
    public String coupons_price; // 价格

    /**
     * Every amount is text; calc holds extra lines for display, each with a title and a price.
     */
    public List<CalcEntity> calc;

}
