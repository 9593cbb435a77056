package com.melvaza.model.bean.category;

import com.melvaza.model.bean.BaseBean;

import java.util.List;

/**
 * 分类 Fragment 一级分类列表 响应
 * 
 */
public class CategoryResp extends BaseBean {
	/**
	 * A plain list with no page fields and no isEmpty override.
	 */
	public List<Category1> data;
}
