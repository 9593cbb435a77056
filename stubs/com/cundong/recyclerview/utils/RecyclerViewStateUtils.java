// Stand-in for the cundong sample's RecyclerViewStateUtils: reads and sets the LoadingFooter state of
// a RecyclerView whose adapter is a HeaderAndFooterRecyclerViewAdapter.
package com.cundong.recyclerview.utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;

public class RecyclerViewStateUtils {

    public static LoadingFooter.State getFooterViewState(RecyclerView recyclerView) {
        View footer = adapter(recyclerView).getFooterView();
        return footer instanceof LoadingFooter ? ((LoadingFooter) footer).getState() : LoadingFooter.State.Normal;
    }

    /**
     * Shows state in the footer, adding one on first use; a list shorter than one page gets none.
     * errorListener, when given, handles taps on the footer.
     */
    public static void setFooterViewState(Context context, RecyclerView recyclerView, int pageSize,
                                          LoadingFooter.State state, View.OnClickListener errorListener) {
        HeaderAndFooterRecyclerViewAdapter adapter = adapter(recyclerView);
        if (adapter.getInnerAdapter().getItemCount() < pageSize) {
            return;
        }
        LoadingFooter footer = (LoadingFooter) adapter.getFooterView();
        if (footer == null) {
            footer = new LoadingFooter(context);
            adapter.addFooterView(footer);
        }
        footer.setState(state);
        if (errorListener != null) {
            footer.setOnClickListener(errorListener);
        }
    }

    public static void setFooterViewState(RecyclerView recyclerView, LoadingFooter.State state) {
        View footer = adapter(recyclerView).getFooterView();
        if (footer instanceof LoadingFooter) {
            ((LoadingFooter) footer).setState(state);
        }
    }

    private static HeaderAndFooterRecyclerViewAdapter adapter(RecyclerView recyclerView) {
        return (HeaderAndFooterRecyclerViewAdapter) recyclerView.getAdapter();
    }
}
