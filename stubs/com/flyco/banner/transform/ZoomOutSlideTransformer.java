// Stand-in for FlycoBanner's ZoomOutSlideTransformer: pages shrink and fade as they slide away.
package com.flyco.banner.transform;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ZoomOutSlideTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        float away = Math.min(1, Math.abs(position));
        float scale = 1 - (1 - MIN_SCALE) * away;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1 - away / 2);
    }
}
