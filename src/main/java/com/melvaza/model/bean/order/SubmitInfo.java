/*
 * The submitted order's id and pay amount, Serializable so they can be passed whole.
 */
package com.melvaza.model.bean.order;

import java.io.Serializable;

/**
 * 订单确认
 *
 */
public class SubmitInfo implements Serializable {
    public String orderId;
    public String payAmount;
}
