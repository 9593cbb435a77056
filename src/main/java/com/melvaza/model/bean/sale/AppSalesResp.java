/*
 * Response wrapper whose isEmpty defers wholly to BaseBean and never looks at the data list.
 */
package com.melvaza.model.bean.sale;

import com.melvaza.model.bean.BaseBean;
import com.melvaza.model.bean.Element;

import java.util.List;

public class AppSalesResp extends BaseBean{

    public List<Element> data;

    @Override
    public boolean isEmpty() {

        return  super.isEmpty();
    }
}
