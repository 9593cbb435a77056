/*
 * Response wrapper carrying the CartsUpdateNum result of a cart quantity change.
 */
package com.melvaza.model.bean.cart;

import com.melvaza.model.bean.BaseBean;

/**
 * 购物车更改数量返回
 */

public class CartsUpdateNumResp extends BaseBean {

    public CartsUpdateNum data;

}
