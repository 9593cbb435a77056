/*
 * Contract for objects that expose one message string.
 */
package com.melvaza.model.bean;

public  interface  IGetMessage{
    String getMessage();
}
