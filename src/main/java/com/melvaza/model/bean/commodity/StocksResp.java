/*
 * Stock response; stockCount arrives as text, so parse it before use.
 */
package com.melvaza.model.bean.commodity;

import com.melvaza.model.bean.BaseBean;

/**
 * 库存
 *
 */
public class StocksResp extends BaseBean {

	public DataEntity data;

	public static class DataEntity {
		public String stockCount;
	}
}
