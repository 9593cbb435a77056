/*
 * Ad entry for a category page; getImgUrl hands back imageUrl through IImg, so image loaders need
 * not know the ad type.
 */
package com.melvaza.model.bean.category;

import com.melvaza.model.bean.IImg;

/**
 * 广告
 *
 */
public class AdvertisementList implements IImg {
    public int categoryId;
    public int orders;
    public int type;
    public String hrefUrl;
    public String imageUrl;
    public String remarker;
    public boolean isLong;

    @Override
    public String getImgUrl() {
        return imageUrl;
    }
}
