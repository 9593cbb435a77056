/*
 * Marker event that carries no data; its type alone is the signal.
 */
package com.melvaza.event;

import yi.anno.IEvent;

public class AddressSaveAndUseSuccessfullyEvent implements IEvent {
}
