/*
 * Pull-to-refresh layout on BGARefreshLayout with the normal refresh header. Its pull-down and
 * load-more gestures call onLoadData or onLoadMore on the hosting Context, but only when that
 * Context implements ILoadData or ILoadMore. cancelLoadingView ends the refresh on a later pass of
 * the view's message queue.
 */
package yi.widgets.widgets;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import fine.fragment.anno.ILoadData;

import quick.statusview.IShowProgress;

import yi.anno.ILoadMore;

public class MySwipeRefreshLayout extends BGARefreshLayout implements IShowProgress {
    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 为BGARefreshLayout 设置代理
        setRefreshViewHolder(new BGANormalRefreshViewHolder(context, true));
        setDelegate(new BGARefreshLayoutDelegate() {
            // 当下拉刷新时被调用
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                if (getContext() instanceof ILoadData) {
                    ((ILoadData) getContext()).onLoadData();
                }
            }
            // 当上拉加载更多时被调用
            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                if (getContext() instanceof ILoadMore) {
                    ((ILoadMore)getContext()).onLoadMore();
                }
                // Loading more is reported only when the Context loads.
                return getContext() instanceof ILoadMore;
            }
        });

    }


    @Override
    public void showLoadingView() {

    }

    @Override
    public void cancelLoadingView() {
        post(new Runnable() {
            @Override
            public void run() {
                // Posted, so the refresh ends from the view's message queue after the current call
                // returns.
                endRefreshing();
            }
        });

    }
}
