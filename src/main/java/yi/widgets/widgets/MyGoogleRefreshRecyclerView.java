/*
 * Pull-to-refresh list that wraps a vertical RecyclerView and its own ButterRecyAdapter, so
 * callers set the view holder class, data and click listener through this view. A pull gesture or
 * fetch() both forward to the ILoadData given to setIRefresh, so it must be set before either can
 * happen. Rows go in through setData, and the spinner is stopped with finishRefresh or
 * cancelLoadingView.
 */
package yi.widgets.widgets;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.gfeng.sanjiang.R;

import fine.fragment.anno.ILoadData;

import java.util.List;

import quick.statusview.IShowProgress;

import yi.adapter.ButterRecyAdapter;
import yi.adapter.ButterViewHolder;

//也是一个封装类，不过是二级封装了
public class MyGoogleRefreshRecyclerView<E> extends SwipeRefreshLayout implements IShowProgress {

    private final ButterRecyAdapter<E> mAdapter;
    private final MyVerticleRecyclerView myVerticleRecyclerView;

    private ILoadData iLoadData;

    public ButterRecyAdapter<E> getAdapter() {
        return mAdapter;
    }

    public MyGoogleRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);


        // The spinner cycles through the colors in the material_colors integer array.
        int[] colorRes = getResources().getIntArray(R.array.material_colors);
        setColorSchemeColors(colorRes);

        myVerticleRecyclerView = new MyVerticleRecyclerView(context);
        // -1, -1 is MATCH_PARENT for width and height, so the list fills the refresh layout.
        addView(myVerticleRecyclerView, new ViewGroup.LayoutParams(-1, -1));

        // 初始化一下
        mAdapter = new ButterRecyAdapter<>(context);
        myVerticleRecyclerView.setAdapter(mAdapter);

        setOnRefreshListener(() -> iLoadData.onLoadData());
    }


    public void setViewHolder(Class<? extends ButterViewHolder> viewHolder) {
        mAdapter.setViewHolder(viewHolder);
    }

    public void finishRefresh() {
        // Hiding is delayed by 350 ms, so a load that finishes at once still shows the spinner
        // briefly.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setRefreshing(false);
            }
        }, 350);
    }

    @Override
    public void showLoadingView() {
        // Posted to the view's message queue rather than called directly, so a call made during
        // setup still takes effect once the queue runs.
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

    public void addItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        myVerticleRecyclerView.addItemDecoration(itemDecoration);
    }

    public void setOnItemClickListener(ButterRecyAdapter.OnItemClickListener<E> listener) {
        mAdapter.setOnItemClickListener(listener);
    }


    public void setData(List<E> data) {
        mAdapter.setData(data);
    }

    public void setIRefresh(ILoadData iLoadData) {
        this.iLoadData = iLoadData;
    }

    public void fetch() {
        iLoadData.onLoadData();
    }
}
