package com.melvaza.model.bean.order;

/**
 * 支付方式
 * 1线上+2线下 int pay_select;
 * 1线上 int online_id;
 * 2线下 int offline_id;
 *
 */
public class PaymentInfo {
    /**
     * pay_select, online_id and offline_id have no values defined here.
     */
    public boolean online_able;
    public boolean offline_able;
    public int pay_select;
    public int online_id;
    public int offline_id;
}
