/*
 * Groups banners so their automatic turning can be started or stopped with one call; each call
 * logs the list, then forwards to every banner in the order added.
 */
package com.melvaza.pages.tab1_home;

import com.melvaza.views.widgets.banner.MyBanner;

import fine.log.LogUtil;

import java.util.ArrayList;

public class BannerHelp {

    ArrayList<MyBanner> banners = new ArrayList<MyBanner>();


    public void add(MyBanner banner) {
        this.banners.add(banner);
    }

    public void stopTurning() {
        LogUtil.d("stopTurning", banners);
        for (MyBanner banner : banners) {
            banner.stopTurning();
        }
    }

    public void startTurning() {
        LogUtil.d("startTurning", banners);
        for (MyBanner banner : banners) {
            banner.startTurning();
        }
    }
}
