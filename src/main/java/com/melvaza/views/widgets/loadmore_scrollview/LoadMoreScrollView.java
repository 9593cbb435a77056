/*
 * On each scroll change, hands the new vertical position to the listener. It then compares that
 * position with the view's own height and reports only the moments when the comparison flips.
 */
package com.melvaza.views.widgets.loadmore_scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 报告滚动位置，以及是否已滚出第一屏（滚动距离超过自身高度）。
 */
public class LoadMoreScrollView extends ScrollView {
    private OnLoadMoreListener onLoadMoreListener;
    private boolean outOfFirsrPage;

    public LoadMoreScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener nothing is tracked, outOfFirsrPage included.
        if (onLoadMoreListener == null) {
            return;
        }
        onLoadMoreListener.onScrollChanged(t);
        // The test is strictly greater: with a height of 800, scrollY 801 reports true once, and
        // returning to 800 reports false once. The initial false is never reported.
        boolean out = t > getHeight();
        if (out != outOfFirsrPage) {
            outOfFirsrPage = out;
            onLoadMoreListener.onOutOfFirsrPage(out);
        }
    }

    public interface OnLoadMoreListener {
        void onOutOfFirsrPage(boolean outOfFirsrPage);

        void onScrollChanged(int scrollY);
    }
}
