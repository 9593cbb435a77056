/*
 * Groups the carousel ads with the category tree for one parent category.
 */
package com.melvaza.model.bean.category;

import java.util.List;

/**
 * 二、三级分类+图片
 *
 */
public class Category_2_3 {
	public List<AdvertisementList> advertisementList;// 轮播图list
	public List<CategoryModels> categoryModelList;// 分类list
}
