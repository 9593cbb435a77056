/*
 * Cart icon with a badge whose horizontal padding switches between two fixed layouts, one for no
 * count and one for a count. setNum picks the layout, shows or hides the badge, and shakes the
 * icon for a nonzero count.
 */
package com.melvaza.views.widgets.myviews;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import fine.device.DeviceInfo;

import yi.ui.ShakeAnimations;

public class MyCartBadgeImageView extends BGABadgeImageView {


    public MyCartBadgeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * dp0 gives 12dp on both sides when empty; dp1 and dp2 give 7dp left and 17dp right when a
     * number shows.
     */
    private final int dp1 = DeviceInfo.dp2px(7.0F), dp2 = DeviceInfo.dp2px(17.0F), dp0 = DeviceInfo.dp2px(12.0F);
    /**
     * Starts false, so a first setEmptyMode keeps the padding from the layout XML. Padding changes
     * only when the mode flips.
     */
    private boolean isNumMode;

    public void setEmptyMode() {
        if (isNumMode) {
            setPadding(dp0, getPaddingTop(), dp0, getPaddingBottom());
            isNumMode = false;
        }
    }

    public void setNumMode() {
        if (!isNumMode) {
            setPadding(dp1, getPaddingTop(), dp2, getPaddingBottom());
            isNumMode = true;
        }
    }

    /**
     * setNum(3) shows "3" and plays the tada shake on every call, even when the number has not
     * changed. Any nonzero value, negative included, is shown as text.
     */
    public void setNum(int num) {
        if (num == 0) {
            setEmptyMode();
            hiddenBadge();
        } else {
            setNumMode();
            showTextBadge("" + num);
            ShakeAnimations.tada(this).start();
        }
    }
}
