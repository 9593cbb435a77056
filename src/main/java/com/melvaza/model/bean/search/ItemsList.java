/*
 * One page of search results: the items plus the page number and total page count.
 */
package com.melvaza.model.bean.search;

import com.melvaza.model.bean.SimpleItem;

import java.util.List;

public class ItemsList {

    public int size;

    public List<SimpleItem> list;
    public int page;
    public int totalPages;
}
