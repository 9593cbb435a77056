/*
 * Second cart format, bundling the groups with a selection count, a select-all flag and a price
 * summary.
 */
package com.melvaza.model.bean.cart;

import java.util.List;

public class CartsV2 {

    public int selectCount;
    public boolean selectAll;
    public List<Cart> appCarts;
    public CartV2PriceInfoBean cartV2PriceInfo;
}
