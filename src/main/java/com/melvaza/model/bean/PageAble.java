/*
 * One page of a paged result: first and last flags, page index and size, total page count and the
 * items.
 */
package com.melvaza.model.bean;

import java.util.List;

public class PageAble<T> {
    public boolean isFirst;
    public boolean isLast;
    public int page;
    public int size;
    public int totalPages;
    public List<T> list;
}
