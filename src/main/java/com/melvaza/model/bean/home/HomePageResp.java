/*
 * Home page response that wraps one HomePage in data.
 */
package com.melvaza.model.bean.home;

import com.melvaza.model.bean.BaseBean;

/**
 * 首页 响应
 *
 */
public class HomePageResp extends BaseBean {
    public HomePage data;
}
