/*
 * Response holding a list of addresses; it counts as empty when the list is null or has no
 * entries.
 */
package com.melvaza.model.bean.address;

import com.melvaza.model.bean.BaseBean;

import java.util.List;

public class AddressListResp extends BaseBean {

    public List<Address> data;

    @Override
    public boolean isEmpty() {
        return data == null || data.size() == 0;
    }
}
