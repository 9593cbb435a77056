/*
 * Response wrapper carrying a single Address in its data field.
 */
package com.melvaza.model.bean.address;

import com.melvaza.model.bean.BaseBean;

/**
 * 单个地址信息或设置为默认地址
 */

public class AddressResp extends BaseBean {

    public Address data;
}
