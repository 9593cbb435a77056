// Stand-in for FlycoBanner's BaseBanner with its indicator: pages the views of the subclass's
// onCreateItemView through a ViewPager, turns to the next page every 5 s after startScroll, shows a
// row of indicator dots at the bottom and reports taps on a page to the OnItemClickL.
package com.flyco.banner.widget.Banner.base;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.flyco.animation.BaseAnimatorSet;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBanner<E, T extends BaseBanner<E, T>> extends RelativeLayout {
    private static final long PERIOD = 5000;
    protected Context mContext;
    protected List<E> mDatas = new ArrayList<>();
    private final ViewPager mViewPager;
    private final LinearLayout mIndicators;
    private OnItemClickL mOnItemClickL;
    private Class<? extends BaseAnimatorSet> mSelectAnimClass;
    private float mIndicatorWidth = 6, mIndicatorHeight = 6, mIndicatorCornerRadius = 3;
    /**
     * Turning goes on here while the user holds a page, whereas the library's banner pauses on a
     * press and resumes on release.
     */
    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mDatas.size());
            postDelayed(this, PERIOD);
        }
    };

    public BaseBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mViewPager = new ViewPager(context);
        addView(mViewPager, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The bottom row holds only the dots here, whereas the library's bottom bar can also show
        // a title for each page.
        mIndicators = new LinearLayout(context);
        mIndicators.setGravity(Gravity.CENTER);
        mIndicators.setPadding(0, dp2px(6), 0, dp2px(6));
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        addView(mIndicators, lp);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectIndicator(position);
            }
        });
    }

    public abstract View onCreateItemView(int position);

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T setSource(List<E> list) {
        mDatas = list;
        return self();
    }

    public T setSelectAnimClass(Class<? extends BaseAnimatorSet> selectAnimClass) {
        mSelectAnimClass = selectAnimClass;
        return self();
    }

    /** In dp, as are the width and height. */
    public T setIndicatorCornerRadius(float indicatorCornerRadius) {
        mIndicatorCornerRadius = indicatorCornerRadius;
        return self();
    }

    public T setIndicatorWidth(float indicatorWidth) {
        mIndicatorWidth = indicatorWidth;
        return self();
    }

    public T setIndicatorHeight(float indicatorHeight) {
        mIndicatorHeight = indicatorHeight;
        return self();
    }

    public T setTransformerClass(Class<? extends ViewPager.PageTransformer> transformerClass) {
        try {
            mViewPager.setPageTransformer(true, transformerClass.newInstance());
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
        return self();
    }

    public void setOnItemClickL(OnItemClickL onItemClickL) {
        mOnItemClickL = onItemClickL;
    }

    /**
     * Builds the pages and dots from the source and starts turning when there is more than one page.
     */
    public void startScroll() {
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mDatas.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                View item = onCreateItemView(position);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickL != null) {
                            mOnItemClickL.onItemClick(position);
                        }
                    }
                });
                container.addView(item);
                return item;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        mIndicators.removeAllViews();
        for (int i = 0; i < mDatas.size(); i++) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp2px(mIndicatorWidth), dp2px(mIndicatorHeight));
            lp.setMargins(dp2px(3), 0, dp2px(3), 0);
            mIndicators.addView(new View(mContext), lp);
        }
        selectIndicator(0);
        removeCallbacks(mTurn);
        if (mDatas.size() > 1) {
            postDelayed(mTurn, PERIOD);
        }
    }

    private void selectIndicator(int position) {
        for (int i = 0; i < mIndicators.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setColor(i == position ? 0xFFFFFFFF : 0x88FFFFFF);
            dot.setCornerRadius(dp2px(mIndicatorCornerRadius));
            mIndicators.getChildAt(i).setBackgroundDrawable(dot);
        }
        if (mSelectAnimClass != null && position < mIndicators.getChildCount()) {
            try {
                mSelectAnimClass.newInstance().playOn(mIndicators.getChildAt(position), null);
            } catch (Exception e) {
                throw new IllegalArgumentException(e);
            }
        }
    }

    private int dp2px(float dp) {
        return (int) (dp * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(mTurn);
    }

    public interface OnItemClickL {
        void onItemClick(int position);
    }
}
