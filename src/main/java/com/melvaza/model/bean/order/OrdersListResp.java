/*
 * Paged order list response with page counters and Order entries.
 */
package com.melvaza.model.bean.order;

import com.melvaza.model.bean.BaseBean;

import java.util.List;

/**
 * 订单 列表
 *
 */
public class OrdersListResp extends BaseBean {
	public DataEntity data;

	public static class DataEntity {
		/** "page": 0, "size": 0, "totalPages": 0, */
		public int page;
		public int size;
		public int totalPages;
		public List<Order> list;
	}

	@Override
	public boolean isEmpty() {
		// Null data, a null list and a size-0 list all count as empty.
		return data == null || data.list == null || data.list.size() == 0;
	}

}
