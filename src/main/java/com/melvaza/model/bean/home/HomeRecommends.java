/*
 * Recommended goods response; its entries are read from data.list as Element objects.
 */
package com.melvaza.model.bean.home;

import com.melvaza.model.bean.BaseBean;
import com.melvaza.model.bean.Element;

import java.util.List;

/**
 * 商品-为您推荐
 *
 */
public class HomeRecommends extends BaseBean {
    public DataEntity data;

    public static class DataEntity {
        public List<Element> list;
    }
}
