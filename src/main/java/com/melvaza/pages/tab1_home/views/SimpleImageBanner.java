/*
 * Supplies BaseBanner with one page view per Element. Each call builds a new ImageView that
 * center-crops, filling the page and cutting off what overflows, and hands it to
 * FineBitmap.display with the Element at that position.
 */
package com.melvaza.pages.tab1_home.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.flyco.banner.widget.Banner.base.BaseBanner;
import com.melvaza.model.bean.Element;

import fine.bitmap.FineBitmap;

/**
 * 首页头部轮播图：每页一张 Element 图片。
 */
public class SimpleImageBanner extends BaseBanner<Element, SimpleImageBanner> {

    public SimpleImageBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View onCreateItemView(int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        FineBitmap.display(imageView, mDatas.get(position));
        return imageView;
    }
}
