/*
 * Serializable value handed to Director.directTo for payment, holding an order id and amount
 * copied from either an Order or a SubmitInfo by the two static factories; neither factory sets
 * priceName or data.
 */
package com.melvaza.views.adapter.order;

import com.melvaza.model.bean.card.CardPayRequest;
import com.melvaza.model.bean.order.Order;
import com.melvaza.model.bean.order.SubmitInfo;

import java.io.Serializable;

public class PayInfo implements Serializable{

    /**
     * 订单号
     */
    public String orderId;

    /**
     * 总金额
     */
    public String totalPrice;

    public String priceName;

    public CardPayRequest data;


    public static PayInfo generatePayInfoByOrder(Order order) {
        PayInfo info=new PayInfo();
        info.orderId=order.orderId;
        info.totalPrice=order.totalPrice;
        return info;
    }

    /**
     * Fills totalPrice from the submission's payAmount, since SubmitInfo supplies the amount under
     * that name.
     */
    public static PayInfo generatePayInfoByOrder(SubmitInfo order) {
        PayInfo info=new PayInfo();
        info.orderId=order.orderId;
        info.totalPrice=order.payAmount;
        return info;
    }
}
