/*
 * Event that carries an order status string, fixed at construction, for subscribers.
 */
package com.melvaza.event;

import yi.anno.IEvent;

public class OrderStatusChangedEvent implements IEvent {

    public final String event;

    public OrderStatusChangedEvent(String event) {
        this.event = event;
    }
}
