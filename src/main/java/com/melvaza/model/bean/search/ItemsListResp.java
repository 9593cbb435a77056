/*
 * Response wrapper for one page of search results.
 */
package com.melvaza.model.bean.search;

import com.melvaza.model.bean.BaseBean;

public class ItemsListResp extends BaseBean {

    public ItemsList data;
    @Override
    public boolean isEmpty() {
        // Empty when there is no page, no list, or a list with zero items; a page with at least
        // one item counts as non-empty.
        return data==null || data.list==null || data.list.size()==0;
    }
}
