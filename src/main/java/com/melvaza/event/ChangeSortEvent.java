/*
 * Event that carries a sort type string, fixed at construction, for subscribers.
 */
package com.melvaza.event;

import yi.anno.IEvent;

public class ChangeSortEvent implements IEvent {
    public final String sortType;

    public ChangeSortEvent(String sortType) {
        this.sortType = sortType;
    }
}
