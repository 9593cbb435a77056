// Stand-in for cundong's EndlessRecyclerOnScrollListener: calls onLoadNextPage when scrolling stops
// with the end of the list reached.
package com.cundong.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    public abstract void onLoadNextPage(View view);

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView.getChildCount() > 0
                && !recyclerView.canScrollVertically(1)) {
            onLoadNextPage(recyclerView);
        }
    }
}
