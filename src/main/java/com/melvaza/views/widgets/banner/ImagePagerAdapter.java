/*
 * Turns a list of IImg into ImageView pages. instantiateItem builds and adds each view and returns
 * it as the page key, isViewFromObject matches by identity, and destroyItem removes the view.
 */
package com.melvaza.views.widgets.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melvaza.model.bean.IImg;

import fine.bitmap.FineBitmap;

import java.util.List;

import yi.anno.IRoute;

/**
 * 每页一张图片；循环模式下页数放大，位置对图片数取余。点击可跳转的图片（IRoute）时跳转。
 */
public class ImagePagerAdapter extends PagerAdapter {
    private Context context;
    private List<? extends IImg> data;
    private boolean isInfiniteLoop;

    public ImagePagerAdapter(Context context, List<? extends IImg> data) {
        this.context = context;
        this.data = data;
    }

    public void setInfiniteLoop(boolean isInfiniteLoop) {
        this.isInfiniteLoop = isInfiniteLoop;
    }

    @Override
    public int getCount() {
        // With looping on, the pager reports Integer.MAX_VALUE pages. ViewPager checks the count
        // against the one it last read, so toggling looping after attaching needs
        // notifyDataSetChanged.
        return isInfiniteLoop ? Integer.MAX_VALUE : data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Positions wrap by the list size: with 3 images, position 7 gives 7 % 3 = 1, the second
        // image.
        final IImg item = data.get(position % data.size());
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        FineBitmap.display(imageView, item);
        // Only routable items get a click listener; all other images stay unclickable.
        if (item instanceof IRoute) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((IRoute) item).direct();
                }
            });
        }
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
