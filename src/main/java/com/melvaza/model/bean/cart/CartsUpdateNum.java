/*
 * Result of a cart quantity update, carrying two stock-related counts, number and stock.
 */
package com.melvaza.model.bean.cart;

public class CartsUpdateNum {
    public int number;   //真实库存
    public int stock;    //剩余库存
}
