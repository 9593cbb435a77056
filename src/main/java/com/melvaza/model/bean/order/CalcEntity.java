/*
 * One labelled price line for order confirmation, tagged by type.
 */
package com.melvaza.model.bean.order;

/**
 * 计算相关 【订单确认页】
 *
 */
public class CalcEntity {

    public int type;
    public String title;
    public String price;
}
