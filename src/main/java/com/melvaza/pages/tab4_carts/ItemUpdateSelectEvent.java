/*
 * Event reporting that a cart row's selection should change. At construction it captures the row
 * adapter and that adapter's SimpleItem, which getSimpleItem returns.
 */
package com.melvaza.pages.tab4_carts;

import com.melvaza.model.bean.SimpleItem;
import com.melvaza.pages.tab4_carts.views.AdapterCartItem;

import yi.anno.IEvent;

public class ItemUpdateSelectEvent implements IEvent {

    private final SimpleItem simpleItem;
    private final AdapterCartItem adapterCartItem;

    public ItemUpdateSelectEvent(AdapterCartItem adapterCartItem) {
        this.adapterCartItem = adapterCartItem;
        this.simpleItem = adapterCartItem.simpleItem;
    }

    public SimpleItem getSimpleItem() {
        return simpleItem;
    }
}
