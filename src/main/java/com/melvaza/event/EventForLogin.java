/*
 * Event with a mutable event type string; the no-argument constructor leaves it null.
 */
package com.melvaza.event;

import yi.anno.IEvent;

public class EventForLogin implements IEvent {
    public String eventType;

    public EventForLogin() {
    }

    public EventForLogin(String eventType) {
        this.eventType = eventType;
    }


}
