/*
 * Response wrapper carrying a CartTransfer delivery-fee hint in data.
 */
package com.melvaza.model.bean.cart;

import com.melvaza.model.bean.BaseBean;

public class CartTransferResp extends BaseBean {

    public CartTransfer data;
}
