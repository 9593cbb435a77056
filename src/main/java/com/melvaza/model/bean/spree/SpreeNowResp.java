/*
 * Response wrapper carrying a single Spree payload.
 */
package com.melvaza.model.bean.spree;

import com.melvaza.model.bean.BaseBean;

public class SpreeNowResp extends BaseBean {
    public Spree data;
}
