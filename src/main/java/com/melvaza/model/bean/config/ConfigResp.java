package com.melvaza.model.bean.config;

import com.melvaza.model.bean.BaseBean;

/**
 * 获取商城信息
 *
 */
public class ConfigResp extends BaseBean {
}
