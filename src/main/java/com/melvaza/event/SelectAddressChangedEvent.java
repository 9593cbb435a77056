/*
 * Event that carries the newly selected Address, fixed at construction and read through
 * getAddress; the constructor accepts null like any other value.
 */
package com.melvaza.event;

import com.melvaza.model.bean.address.Address;

import yi.anno.IEvent;

public class SelectAddressChangedEvent implements IEvent {

    private final Address address;

    public Address getAddress() {
        return address;
    }

    public SelectAddressChangedEvent(Address address) {
        this.address = address;
    }
}
