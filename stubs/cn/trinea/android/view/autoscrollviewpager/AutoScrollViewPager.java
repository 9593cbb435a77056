// Stand-in for Trinea's AutoScrollViewPager: a ViewPager that, once started, turns to the next page
// every interval ms, back to the first after the last.
package cn.trinea.android.view.autoscrollviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class AutoScrollViewPager extends ViewPager {
    private long mInterval = 1500;
    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            int count = getAdapter() == null ? 0 : getAdapter().getCount();
            if (count > 1) {
                setCurrentItem((getCurrentItem() + 1) % count, true);
            }
            postDelayed(this, mInterval);
        }
    };

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(long interval) {
        mInterval = interval;
    }

    public void startAutoScroll() {
        removeCallbacks(mTurn);
        postDelayed(mTurn, mInterval);
    }

    public void stopAutoScroll() {
        removeCallbacks(mTurn);
    }
}
