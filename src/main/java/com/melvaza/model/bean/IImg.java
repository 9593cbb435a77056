/*
 * Contract for objects that supply one image URL.
 */
package com.melvaza.model.bean;

public interface IImg {
    String getImgUrl();
}
