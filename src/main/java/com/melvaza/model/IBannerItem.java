/*
 * An image source that also supplies a title string.
 */
package com.melvaza.model;

import com.melvaza.model.bean.IImg;

public interface IBannerItem extends IImg{

    String getTitle();
}
