/*
 * One cart group: a type id, a type label, a name and its list of items.
 */
package com.melvaza.model.bean.cart;

import com.melvaza.model.bean.SimpleItem;

import java.util.List;

public class Cart {

    public int typeId;
    public String type;

    public String name;

    public List<SimpleItem> list;

}
