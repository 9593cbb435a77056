/*
 * Event asking for a change to a cart item's quantity. It stores the row adapter, the SimpleItem
 * read from that adapter at construction, the add string as type and the int value as quantity.
 * The item and the quantity are exposed through getters.
 */
package com.melvaza.pages.tab4_carts;

import com.melvaza.model.bean.SimpleItem;
import com.melvaza.pages.tab4_carts.views.AdapterCartItem;

import yi.anno.IEvent;

public class ItemUpdateCountEvent implements IEvent {

    private final SimpleItem simpleItem;
    private final int quantity;
    private final String type;
    private final AdapterCartItem adapterCartItem;

    public ItemUpdateCountEvent(AdapterCartItem adapterCartItem, String add, int value) {
        this.adapterCartItem = adapterCartItem;
        this.simpleItem = adapterCartItem.simpleItem;
        this.type = add;
        this.quantity = value;
    }

    public SimpleItem getSimpleItem() {
        return simpleItem;
    }

    public int getQuantity() {
        return quantity;
    }
}
