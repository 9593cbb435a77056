/*
 * Paged response for collected items, whose isEmpty lets callers skip reading data.list.
 */
package com.melvaza.model.bean.collection;

import com.melvaza.model.bean.BaseBean;
import com.melvaza.model.bean.SimpleItem;

import java.util.List;

/**
 * 商品收藏列表
 * 
 */
public class CollectionsResp extends BaseBean {
	public DataEntity data;

	public static class DataEntity {
		/** "page": 0, "size": 0, "totalPages": 0, */
		public int page;
		public int size;
		public int totalPages;
		public List<SimpleItem> list; // for collection
	}

	@Override
	public boolean isEmpty() {
		// Null data, a null list and a size-0 list all count as empty, so callers may read
		// data.list only after a false result.
		return data == null || data.list == null || data.list.size() == 0;
	}

	@Override
	public String toString() {
		return "CollectionsResp{" +
				"data=" + data +
				'}';
	}
}
