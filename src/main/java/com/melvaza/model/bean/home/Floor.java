package com.melvaza.model.bean.home;

import com.melvaza.model.bean.Element;

import java.util.ArrayList;

public class Floor {

	public String more;

	public String title; // 搜索显示的字符 或者 楼层显示的字符
	public String flag; // 首页显示专辑，视频（MPTV） flag = "video"

	public int vt; // 视频可点击，其他不可点击 1--可点击，0--不可点击

	/**
	 * Declared as ArrayList rather than List, so assigned values must have that type.
	 */
	public ArrayList<Element> data;
}
