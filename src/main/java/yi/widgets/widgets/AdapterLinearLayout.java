/*
 * Fills a LinearLayout with one child per adapter item, building every view fresh from either a
 * list-style BaseAdapter or a RecyclerAdapter instead of recycling them. The divider settings from
 * addDivider are read only while filling, so they must be set before setAdapter to take effect.
 * Each setAdapter call clears all old children and rebuilds them.
 */
package yi.widgets.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import quick.adapter.recycler.AdapterHelper;
import quick.adapter.recycler.RecyclerAdapter;

/**
 * AdapterLinearLayout是一个子View从adapter中获得的LinearLayout<br/>
 * 注意:<br/>
 * 1.在grid view 或者listview 中, 子元素得到的convertView对于AdapterLinearLayout 将始终为空<br/>
 * 2.You had better to add a listener directly to children view of <br/>
 * AdapterLinearLayout <br/>
 */
public class AdapterLinearLayout extends LinearLayout {

    /**
     * Divider height in pixels, where 0 means no dividers, and a resource id used as each
     * divider's background.
     */
    private int dividerHeight, dividerColor;

    public AdapterLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AdapterLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdapterLinearLayout(Context context) {
        super(context);
    }

    public void setSelectedPosition(int position) {

    }

    /**
     * 重新加载所有的配置
     */
    public void setAdapter(BaseAdapter adapter) {
        int itemCount = adapter.getCount();

        //清除所有的view，并重新添加
        removeAllViews();
        // 动态添加子元素
        for (int i = 0; i < itemCount; i++) {
            // convertView and parent are passed as null, so the adapter inflates a new view each
            // time. With 3 items and dividerHeight 2, the children become item, divider, item,
            // divider, item, so dividers go only between items.
            addView(adapter.getView(i, null, null));
            if (dividerHeight > 0) {
                View view = new View(getContext());
                view.setBackgroundResource(dividerColor);
                if (i != itemCount - 1) {
                    addView(view, LayoutParams.MATCH_PARENT, dividerHeight);
                }
            }
        }
    }

    public void addDivider(int color, int dividerHeight) {
        this.dividerColor = color;
        this.dividerHeight = dividerHeight;
    }

    public void setAdapter(RecyclerAdapter<?> adapter) {
        int itemCount = adapter.getItemCount();

        if (itemCount == 0) {
            //清除所有的view，并重新添加
            removeAllViews();
        } else {
            removeAllViews();

            // 动态添加子元素
            for (int i = 0; i < itemCount; i++) {

                // A new holder is created and bound for every position, with no parent and view
                // type 0 for all of them.
                AdapterHelper helper = adapter.onCreateViewHolder(null, 0);
                adapter.onBindViewHolder(helper, i);
                addView(helper.getView());

                if (dividerHeight > 0) {
                    View view = new View(getContext());
                    view.setBackgroundResource(dividerColor);
                    if (i != itemCount - 1) {
                        addView(view, LayoutParams.MATCH_PARENT, dividerHeight);
                    }
                }
            }
        }
    }
}
