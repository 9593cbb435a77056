// Stand-in for BGARefreshLayout's BGANormalRefreshViewHolder: the header text that shows the
// pull-to-refresh state, and whether pushing up at the end loads more.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class BGANormalRefreshViewHolder {
    final TextView mHeaderView;
    final boolean mLoadingMoreEnabled;

    public BGANormalRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        mLoadingMoreEnabled = isLoadingMoreEnabled;
        mHeaderView = new TextView(context);
        mHeaderView.setGravity(Gravity.CENTER);
    }
}
