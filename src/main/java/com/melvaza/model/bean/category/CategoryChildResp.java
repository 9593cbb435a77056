package com.melvaza.model.bean.category;

import com.melvaza.model.bean.BaseBean;

/**
 * 分类 Fragment 二、三级分类列表 响应
 * 
 */
public class CategoryChildResp extends BaseBean {
	/**
	 * One response carries both the carousel list and the category tree.
	 */
	public Category_2_3 data;
}
