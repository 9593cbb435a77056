/*
 * Logistics response that lists the Logistics steps directly in data.
 */
package com.melvaza.model.bean.logistics;

import com.melvaza.model.bean.BaseBean;

import java.util.List;

public class LogisticsResp extends BaseBean {
	public List<Logistics> data; // 物流
}
