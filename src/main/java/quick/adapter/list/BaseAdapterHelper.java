/*
 * Holds one list row and caches its child views by id. get either inflates a new row and stores
 * the helper in the row's tag, or takes the helper back from a recycled row's tag. The setters
 * find their child through getView(int) and change it, and image urls go through
 * ImageHandler.display.
 */
package quick.adapter.list;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import quick.adapter.helper.ImageHandler;

/**
 * Row holder of QuickAdapter. It is kept in the row view's tag, so a recycled row reuses it and
 * its cached child views.
 */
public class BaseAdapterHelper {

    private final Context context;
    private final View convertView;
    private final SparseArray<View> views = new SparseArray<>();

    private BaseAdapterHelper(Context context, ViewGroup parent, int layoutId) {
        this.context = context;
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // get casts every convertView's tag back to this class, so rows it is given must have been
        // made here.
        convertView.setTag(this);
    }

    /**
     * Returns the holder of convertView, or a new row inflated from layoutId when there is none.
     */
    static BaseAdapterHelper get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new BaseAdapterHelper(context, parent, layoutId);
        }
        return (BaseAdapterHelper) convertView.getTag();
    }

    public View getView() {
        return convertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // Later calls for the same id reuse the cached view without searching; a stored null reads
        // as a miss, so that search repeats.
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked: asking for the wrong type, such as setText on an ImageView id,
        // throws ClassCastException in the caller.
        return (T) view;
    }

    public void setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
    }

    public void setTextColor(int viewId, int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
    }

    public void setImageUrl(int viewId, String url) {
        ImageView view = getView(viewId);
        ImageHandler.display(context, view, url);
    }

    public void setVisible(int viewId, boolean visible) {
        // GONE rather than INVISIBLE, so a hidden child takes no space in the row.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
    }
}
