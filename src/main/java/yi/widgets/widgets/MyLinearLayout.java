package yi.widgets.widgets;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * A LinearLayout whose children are the rows of a BaseAdapter. Unlike AdapterLinearLayout it
 * follows the adapter: every data change rebuilds the rows and then tells OnNotifyFinshed.
 */
public class MyLinearLayout extends LinearLayout {

    private BaseAdapter adapter;
    private OnNotifyFinshed onNotifyFinshed;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }

        @Override
        public void onInvalidated() {
            fill();
        }
    };

    public MyLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Setting the same adapter again only rebuilds the rows.
     */
    public void setAdapter(BaseAdapter adapter) {
        if (this.adapter != adapter) {
            if (this.adapter != null) {
                this.adapter.unregisterDataSetObserver(observer);
            }
            this.adapter = adapter;
            adapter.registerDataSetObserver(observer);
        }
        fill();
    }

    public void setOnNotifyFinshed(OnNotifyFinshed onNotifyFinshed) {
        this.onNotifyFinshed = onNotifyFinshed;
    }

    private void fill() {
        removeAllViews();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            addView(adapter.getView(i, null, this));
        }
        if (onNotifyFinshed != null) {
            onNotifyFinshed.onNotifyFinshed(adapter, count);
        }
    }

    public interface OnNotifyFinshed {
        void onNotifyFinshed(BaseAdapter adapter, int count);
    }
}
