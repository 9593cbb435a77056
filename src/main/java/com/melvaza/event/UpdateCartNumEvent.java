/*
 * Event that carries a cart item count; the public field stays mutable after construction.
 */
package com.melvaza.event;

import yi.anno.IEvent;

public class UpdateCartNumEvent implements IEvent {

    public int num;

    public UpdateCartNumEvent(int num) {
        this.num = num;
    }
}
