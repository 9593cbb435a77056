/*
 * Price summary for the cart, with amounts kept as strings. The exception is scoreAmount, an int
 * paired with its display text scoreAmountInfo. showBuyMore flags the free-delivery reminder.
 */
package com.melvaza.model.bean.cart;

public class CartV2PriceInfoBean {


    /**
     * freeTransferInfo :
     * retailTotalAmount : 0
     * transportAmount : 0
     * memberPriceCut : "升级vip，最多省1480"
     * showBuyMore : true 是否免运费提醒
     */

    public String freeTransferInfo;
    public String retailTotalAmount;
    public int scoreAmount;
    public String scoreAmountInfo;
    public String transportAmount;
    public String memberPriceCut;
    public String memberPriceTip;
    public boolean showBuyMore;

}
