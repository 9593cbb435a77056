/*
 * Wraps one row view and caches its child views by id, so each id is normally looked up with
 * findViewById once per holder. Every id-based setter goes through getView(int), which casts the
 * cached view to whatever type the caller assigns it to. Setters that take an id act on a child
 * view, and those without one act on the row view itself. The context comes from the row view and
 * is shared with the image loader.
 */
package quick.adapter.recycler;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import quick.adapter.helper.ImageHandler;

/**
 * View holder of RecyclerAdapter, also used on its own over any view: child views are looked up
 * once by id and cached.
 */
public class AdapterHelper extends RecyclerView.ViewHolder {

    protected Context context;

    /**
     * Holds each child view by id; a lookup that finds nothing stores null, and get returns null
     * for it, so that id is searched again on the next call.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public AdapterHelper(View itemView) {
        super(itemView);
        context = itemView.getContext();
    }

    public Context getContext() {
        return context;
    }

    public Activity getActivity() {
        // Only works when the row view was inflated with an Activity context, otherwise the cast
        // throws ClassCastException.
        return (Activity) context;
    }

    public View getView() {
        return itemView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked, so a wrong type fails at the caller's assignment instead, e.g.
        // setText on an id that belongs to an ImageView.
        return (T) view;
    }

    public void setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
    }

    public void setHint(int viewId, CharSequence hint) {
        TextView view = getView(viewId);
        view.setHint(hint);
    }

    public void setTextColor(int viewId, int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
    }

    public void setImageUrl(int viewId, String url) {
        ImageView view = getView(viewId);
        ImageHandler.display(context, view, url);
    }

    public void setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
    }

    public void setVisible(int viewId, boolean visible) {
        // GONE rather than INVISIBLE, so a hidden view takes no layout space.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public boolean getVisible(int viewId) {
        // False for both GONE and INVISIBLE.
        return getView(viewId).getVisibility() == View.VISIBLE;
    }

    public void setSelect(int viewId, boolean selected) {
        getView(viewId).setSelected(selected);
    }

    public void setEnabled(int viewId, boolean enabled) {
        getView(viewId).setEnabled(enabled);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        // RecyclerAdapter.onBindViewHolder sets its own listener on the row view whenever an item
        // click listener is set, and that replaces this one.
        itemView.setOnClickListener(listener);
    }

    public void setOnLongClickListener(View.OnLongClickListener listener) {
        itemView.setOnLongClickListener(listener);
    }

    public void setVisible(boolean visible) {
        itemView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void show() {
        setVisible(true);
    }

    public void gone() {
        setVisible(false);
    }
}
