/*
 * Event that carries an integer style code, fixed at construction, for listeners to read.
 */
package com.melvaza.event;

import yi.anno.IEvent;

/**
 * 更改列表展示样式
 */

public class ChangeRecyclerStyleEvent implements IEvent {
    public final int style;

    public ChangeRecyclerStyleEvent(int style) {
        this.style = style;
    }
}
