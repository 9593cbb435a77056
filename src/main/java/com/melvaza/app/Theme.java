/*
 * Shared colour constants and helpers that style TextView buttons as either a filled red rounded
 * shape or a white one with a grey border. Colours are ARGB ints with full alpha, and the helpers
 * build a new drawable on every call through IButtonHelper.
 */
package com.melvaza.app;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import fine.device.DeviceInfo;

import quick.widget.help.IButtonHelper;

/**
 * 主题 常量
 */
public class Theme {
    /**
     * Currency sign placed before prices.
     */
    public static final String Symbol = "￥";
    public static final int BLACK = 0xFF000000;
    public static final int WHITE = 0xFFFFFFFF;
    public static final int MATERIAL_RIPPLE = 0xFF585858;
    public static final int MAIN_BG = 0xFFF6F6F6;
    public static final int BG_ADDRESS = 0xFFFFFEEE;
    /**
     * 活力绿
     */
    public static final int THEME_GREEN = 0xFF45B115;//大图标、页面渐变之用
    public static final int THEME_LINE_COLOR_2 = 0xFFE1E1E1;
    public static final int THEME_ORANGE = 0xFFFB9236;
    public static final int THEME_PINK = 0xFFFB4B4B;
    public static final int THEME_BLUE = 0xFF56B0F5;
    /**
     * 普通 红色
     */
    public static final int THEME_RED = 0xFFF03838;
    public static final int THEME_LINE_COLOR = 0xFFDDDDDD;
    public static final int FONT_COLOR1 = 0xFF444444;
    public static final int FONT_COLOR2 = 0xFF666666;
    public static final int FONT_COLOR3 = 0xFF999999;
    public static final int FONT_COLOR4 = 0xFFAAAAAA;
    /**
     * Color.rgb sets full alpha, so this equals 0xFFBBBBBB, the same value as THEME_STROKE.
     */
    public static final int FONT_COLOR5 = Color.rgb(187, 187, 187);
    /**
     * 边框灰色
     */
    public static final int THEME_STROKE = 0xFFBBBBBB;
    public static final int THEME_cccccc = 0xFFcccccc;

    /**
     * Differs from getRedFull only in the stroke, stroke colour and fill arguments, so both shapes
     * share the same 3dp corner value.
     */
    public static Drawable getGrayStroke() {
        return IButtonHelper.getDrawable(true, DeviceInfo.dp2px(3), 1, THEME_STROKE, WHITE, 0, 0, 0, 0, 0);
    }

    public static Drawable getRedFull() {
        return IButtonHelper.getDrawable(true, DeviceInfo.dp2px(3), 0, 0, Theme.THEME_RED, 0, 0, 0, 0, 0);
    }

    /**
     * Sets white text on the red fill; any background the view already had is replaced.
     */
    public static void makeRedFull(TextView btn_action1) {
        btn_action1.setTextColor(WHITE);
        btn_action1.setBackgroundDrawable(Theme.getRedFull());
    }

    /**
     * Sets mid-grey text on the bordered white background, the secondary counterpart of
     * makeRedFull.
     */
    public static void makeGrayStroke(TextView btn_action1) {
        btn_action1.setTextColor(FONT_COLOR2);
        btn_action1.setBackgroundDrawable(Theme.getGrayStroke());
    }
}
