/*
 * Response wrapper carrying the SpreeAll payload.
 */
package com.melvaza.model.bean.spree;

import com.melvaza.model.bean.BaseBean;

public class SpreeAllResp extends BaseBean {

	public SpreeAll data;
}
