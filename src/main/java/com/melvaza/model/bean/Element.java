/*
 * Content element with image, title and routing fields. direct() hands its jt and aim values to
 * Director.homeDirectTo, and getImgUrl returns img.
 */
package com.melvaza.model.bean;

import com.melvaza.app.Director;
import com.melvaza.model.IBannerItem;

import yi.anno.IRoute;

public class Element implements  IBannerItem, IRoute{
    public String img;
    public String title;
    public String subtitle;
    public int jt;
    public String aim;
    public String pn;
    public String po;

    @Override
    public String getImgUrl() {
        return img;
    }


    @Override
    public void direct() {
        Director.homeDirectTo(jt,aim);
    }

    @Override
    public String getTitle() {
        if (title == null) {
            return title;
        }
        return title;
    }
}
