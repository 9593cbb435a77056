/*
 * Home page payload combining top banners, a shortcut menu, Floor sections, a welfare block and
 * the search bar keyword.
 */
package com.melvaza.model.bean.home;

import com.melvaza.model.bean.Element;

import java.util.ArrayList;
import java.util.List;

public class HomePage {

	public List<Element> subject; // 首页顶部广告主图
	public List<Element> menu;    // 首页顶部快捷入口
	public List<Floor> floors;    // 首页楼层
	public ArrayList<Element> head; // 福利商城
	public String keyword;          // 首页搜索栏 显示的关键字


}
