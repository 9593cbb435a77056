/*
 * SwipeRefreshLayout that, on a pull, asks its Context to load data when that Context implements
 * ILoadData. For loading-status code, it shows the spinner through a posted call and hides it
 * after a 350 ms delay.
 */
package yi.widgets.widgets;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import com.gfeng.sanjiang.R;

import fine.fragment.anno.ILoadData;

import quick.statusview.IShowProgress;

public class MyGoogleSwipeRefreshLayout extends SwipeRefreshLayout implements IShowProgress {
    public MyGoogleSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        int[] colorRes = getResources().getIntArray(R.array.material_colors);
        setColorSchemeColors(colorRes);


        // 初始化一下
        setOnRefreshListener(() -> {
            // Checked on every pull. If the Context doesn't implement ILoadData, the pull starts
            // no load.
            if (getContext() instanceof ILoadData) {
                ((ILoadData) getContext()).onLoadData();
            }
        });
    }


    public void finishRefresh() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setRefreshing(false);
            }
        }, 350);
    }

    @Override
    public void showLoadingView() {
        post(new Runnable() {
            @Override
            public void run() {
                setRefreshing(true);
            }
        });
    }

    @Override
    public void cancelLoadingView() {
        finishRefresh();
    }
}
