/*
 * Holds the bound cart response and whether the bottom bar shows edit mode.
 */
package com.melvaza.ui.tab4_carts;

import com.melvaza.model.bean.cart.CartsResp;

public class CartStore {
    CartsResp cartsResp;
    boolean isEdit = false;
}
