/*
 * Image carousel that keeps a ratio-sized frame and fills it with an auto-scrolling pager inflated
 * from a layout at construction. setData builds a fresh adapter for each list, turns on infinite
 * looping only when there is more than one image, and restarts auto scrolling. stopTurning and
 * startTurning let the host pause and resume the rotation without supplying new data.
 */
package com.melvaza.views.widgets.banner;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.ViewStub;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.gfeng.sanjiang.R;
import com.melvaza.model.bean.IImg;

import java.util.List;

import net.soulwolf.widget.ratiolayout.widget.RatioRelativeLayout;

public class MyBanner extends RatioRelativeLayout {
    private AutoScrollViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;

    public MyBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The pager comes from a ViewStub added as a full-size child, with -1 being MATCH_PARENT
        // for both width and height. The inflated pager takes the stub's place and fills the
        // banner.
        ViewStub viewStub = new ViewStub(context);
        addView(viewStub, -1, -1);
        viewStub.setLayoutResource(R.layout.vt_viewpage);
        viewPager = (AutoScrollViewPager) viewStub.inflate();
        // Once auto scrolling starts, pages advance every 3000 ms.
        viewPager.setInterval(3000);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setData(List<? extends IImg> data) {
        ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(getContext(), data);
        // A single image is not looped, so one picture doesn't scroll into copies of itself. Two
        // or more images loop, so a three-image list wraps from the last back to the first. An
        // empty list takes the non-looping branch, and a null list throws at size().
        if (data.size() > 1) {
            imagePagerAdapter.setInfiniteLoop(true);
        } else {
            imagePagerAdapter.setInfiniteLoop(false);
        }
        viewPager.setAdapter(imagePagerAdapter);
        viewPager.startAutoScroll();
        // Any listener from an earlier setData is removed first, so repeated calls leave exactly
        // one listener on the pager instead of stacking them.
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);

    }

    private void debug(final List<? extends IImg> data) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                data.remove(0);
                ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(getContext(), data);
                if (data.size() > 1) {
                    imagePagerAdapter.setInfiniteLoop(true);
                } else {
                    imagePagerAdapter.setInfiniteLoop(false);
                }
                viewPager.setAdapter(imagePagerAdapter);
            }
        }, 5000);
    }

    /**
     * Pausing leaves the adapter in place, so startTurning can resume without new data.
     */
    public void stopTurning() {
        viewPager.stopAutoScroll();
    }

    public void startTurning() {
        viewPager.startAutoScroll();
    }

}
