/*
 * First-level category with an id, a display name and an image source.
 */
package com.melvaza.model.bean.category;

/**
 * 一级分类【分类页】
 *
 */
public class Category1 {
	public String id;
	public String appCategoryName;
	public String appImgSrc;
}
