/*
 * RecyclerView inflated from XML with a two-column vertical grid layout already set.
 */
package yi.widgets.widgets;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class MyGridRecyclerView extends RecyclerView {

    public MyGridRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Fixed size tells RecyclerView that changes in adapter content don't alter this view's
        // own size, which saves a relayout.
        setHasFixedSize(true);
        // 配置Layout Manager的类型
        GridLayoutManager mLayoutManager = new GridLayoutManager(context, 2);
        // 设置垂直参数
        mLayoutManager.setOrientation(GridLayoutManager.VERTICAL);

        setLayoutManager(mLayoutManager);
    }

}
