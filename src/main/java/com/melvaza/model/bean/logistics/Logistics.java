/*
 * One logistics step: a message text and its time string.
 */
package com.melvaza.model.bean.logistics;

/**
 * 物流
 *
 */
public class Logistics {
    public String message;
    public String time;
}
