/*
 * Holds one launch-screen ad with a time window, image, target and display length, and checks
 * whether the current clock falls inside that window.
 */
package com.melvaza.model.bean.ad;

import java.io.Serializable;

/**
 * 启动图广告
 */

public class LaunchAd implements Serializable {

    public long start;
    public long end;
    public String img;
    public String aim;
    //持续的时间 秒
    public int duration;

    public int getDuration() {
        // Falls back to 3 seconds when duration is zero or negative, so both 0 and -5 yield 3.
        return duration <= 0 ? 3 : duration;
    }

    @Override
    public String toString() {
        return "MainAd{" +
                "start=" + start +
                ", end=" + end +
                ", duration=" + duration +
                ", img='" + img + '\'' +
                ", aim='" + aim + '\'' +
                '}';
    }

    public boolean isInTime() {
        // The window is half-open: start counts as inside and end does not. Both are compared
        // against epoch milliseconds.
        return System.currentTimeMillis() >= start && System.currentTimeMillis() < end;
    }

    public boolean isBeforeEnd() {
        return System.currentTimeMillis() < end;
    }
}
