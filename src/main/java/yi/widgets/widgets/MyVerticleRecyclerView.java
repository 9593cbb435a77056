/*
 * RecyclerView that sets itself up with a vertical linear layout and fixed size, whether it is
 * created from XML or in code, as MyGoogleRefreshRecyclerView does.
 */
package yi.widgets.widgets;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 一个RecyclerView默任配置<br/>
 */
public class MyVerticleRecyclerView extends RecyclerView {


    public MyVerticleRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public MyVerticleRecyclerView(Context context) {
        super(context);

        init(context);
    }

    /**
     * Both constructors call this, so XML inflation and creation in code get the same layout
     * manager.
     */
    private void init(Context context) {
        setHasFixedSize(true);
        // 配置Layout Manager的类型
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        // 设置垂直参数
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        setLayoutManager(mLayoutManager);
    }
}
