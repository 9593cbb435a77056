/*
 * Keeps a list of banners so a page can start or stop the auto-scroll of all of them together as
 * the page is shown or hidden.
 */
package com.melvaza.ui.tab1_home;

import com.melvaza.views.widgets.banner.MyBanner;

import fine.log.LogUtil;

import java.util.ArrayList;

/**
 * 这个类保持了 MyBanner，根据页面的可视状态来控制滚动的开关
 */

public class BannerHelp {
    ArrayList<MyBanner> banners = new ArrayList<>();

    /**
     * There is no duplicate check, so a banner added twice is started and stopped twice.
     */
    public void add(MyBanner banner) {
        banners.add(banner);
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
