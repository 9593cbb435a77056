/*
 * Event naming a cart row to delete. It keeps the row adapter and the SimpleItem read from that
 * adapter's simpleItem field at construction, so reassigning that field later does not change what
 * getSimpleItem returns.
 */
package com.melvaza.pages.tab4_carts;

import com.melvaza.model.bean.SimpleItem;
import com.melvaza.pages.tab4_carts.views.AdapterCartItem;

import yi.anno.IEvent;

public class ItemDeleteEvent implements IEvent {

    private SimpleItem simpleItem;
    private AdapterCartItem adapterCartItem;

    public ItemDeleteEvent(AdapterCartItem adapterCartItem) {
        this.adapterCartItem = adapterCartItem;
        this.simpleItem  = adapterCartItem.simpleItem;
    }

    public SimpleItem getSimpleItem() {
        return simpleItem;
    }
}
