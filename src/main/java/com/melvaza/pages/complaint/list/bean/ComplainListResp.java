/*
 * Paged complaint-list reply carrying page, size, totalPages and items; isEmpty reports true if
 * data or its list is null or holds no items.
 */
package com.melvaza.pages.complaint.list.bean;

import com.melvaza.model.bean.BaseBean;

import java.util.List;

public class ComplainListResp extends BaseBean {

    public DataEntity data;

    @Override public boolean isEmpty() {
        return data == null || data.list == null || data.list.size() == 0;
    }

    public static class DataEntity {

        public int page;
        public int size;
        public int totalPages;
        public List<ComplainItem> list;
    }
}
