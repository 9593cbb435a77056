// Stand-in for BGARefreshLayout: a vertical LinearLayout whose content (its last child) can be pulled
// down past the header height to refresh, which calls the delegate until endRefreshing(); pushing up
// at the end of the content asks the delegate to load more, and a true answer keeps it loading.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public class BGARefreshLayout extends LinearLayout {
    private final int mTouchSlop;
    private final int mHeaderHeight;
    private BGANormalRefreshViewHolder mHolder;
    private BGARefreshLayoutDelegate mDelegate;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private float mDownY;

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    public void setRefreshViewHolder(BGANormalRefreshViewHolder refreshViewHolder) {
        mHolder = refreshViewHolder;
        addView(mHolder.mHeaderView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        mDelegate = delegate;
    }

    public void beginRefreshing() {
        if (mRefreshing) {
            return;
        }
        mRefreshing = true;
        showHeader(mHeaderHeight, "加载中...");
        if (mDelegate != null) {
            mDelegate.onBGARefreshLayoutBeginRefreshing(this);
        }
    }

    public void endRefreshing() {
        mRefreshing = false;
        showHeader(0, "");
    }

    private void showHeader(int height, String text) {
        mHolder.mHeaderView.setText(text);
        mHolder.mHeaderView.getLayoutParams().height = height;
        mHolder.mHeaderView.requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mHolder == null || getChildCount() < 2) {
            return super.onInterceptTouchEvent(ev);
        }
        View content = getChildAt(getChildCount() - 1);
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - mDownY;
            if (dy > mTouchSlop && !mRefreshing && !content.canScrollVertically(-1)) {
                return true;
            }
            if (dy < -mTouchSlop && mHolder.mLoadingMoreEnabled && !mLoadingMore && !mRefreshing
                    && !content.canScrollVertically(1) && mDelegate != null) {
                // Once the delegate answers true, mLoadingMore stays set, so this stub never asks
                // it to load more again, because it has no endLoadingMore; BGARefreshLayout clears
                // that state in endLoadingMore and asks again on the next push at the end.
                mLoadingMore = mDelegate.onBGARefreshLayoutBeginLoadingMore(this);
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mHolder == null || mRefreshing) {
            return super.onTouchEvent(ev);
        }
        int pulled = (int) Math.max(0, (ev.getY() - mDownY) / 2);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                showHeader(Math.min(pulled, 2 * mHeaderHeight), pulled >= mHeaderHeight ? "释放更新" : "下拉刷新");
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulled >= mHeaderHeight && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    beginRefreshing();
                } else {
                    showHeader(0, "");
                }
                break;
        }
        return true;
    }

    public interface BGARefreshLayoutDelegate {
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }
}
