/*
 * Category node that nests its own type in categoryModels, forming a tree; getImgUrl exposes
 * appImgSrc through IImg.
 */
package com.melvaza.model.bean.category;

import com.melvaza.model.bean.IImg;

import java.util.List;

/**
 * 二级分类所属三级分类
 *
 *
 */
public class CategoryModels implements IImg {
	public String id;
	public String appCategoryName;
	public String appImgSrc;
	public List<CategoryModels> categoryModels;

	@Override
	public String getImgUrl() {
		return appImgSrc;
	}
}
