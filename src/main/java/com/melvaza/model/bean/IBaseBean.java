/*
 * Contract for response objects that report success and emptiness.
 */
package com.melvaza.model.bean;

public interface IBaseBean {
    boolean isSuccess();

    boolean isEmpty();
}
