/*
 * Response telling whether an item is collected, through data.isSelected.
 */
package com.melvaza.model.bean.collection;

import com.melvaza.model.bean.BaseBean;

/**
 * 收藏判断
 *
 */
public class IsCollectedResp extends BaseBean {
    public DataEntity data;

    public static class DataEntity {
        public boolean isSelected;
    }
}
