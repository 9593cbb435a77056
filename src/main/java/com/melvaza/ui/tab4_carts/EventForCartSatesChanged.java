/*
 * An immutable event that carries a single string, read back with getStates.
 */
package com.melvaza.ui.tab4_carts;

import yi.anno.IEvent;

public class EventForCartSatesChanged implements IEvent{

    private final String states;

    public EventForCartSatesChanged(String state) {
        this.states=state;
    }
    public String getStates(){
        return states;
    }
}
