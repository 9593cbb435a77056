/*
 * Response wrapper whose data holds a pick-up shop entry as an Address.
 */
package com.melvaza.model.bean.address;

import com.melvaza.model.bean.BaseBean;

/**
 * 自提门店
 */

public class MyPickShopResp extends BaseBean {

    public Address data;
}
