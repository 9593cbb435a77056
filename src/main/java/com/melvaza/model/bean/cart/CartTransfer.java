/*
 * Delivery-fee hint: whether to show a buy-more prompt, and the prompt text.
 */
package com.melvaza.model.bean.cart;

public class CartTransfer {

    public boolean isShowBuyMore;
    public String freeTransferInfo;
}
