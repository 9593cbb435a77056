/*
 * Keeps its own copy of the item list and fills rows through convert. onCreateViewHolder inflates
 * layoutResId and passes the view to getAdapterHelper, and onBindViewHolder calls convert with the
 * item at that position. When an item click listener is set, onBindViewHolder also attaches a
 * click listener to the row. Each data mutator ends with notifyDataSetChanged, so any change
 * rebinds the whole list.
 */
package quick.adapter.recycler;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list of T, one layout per item; subclasses fill each row in
 * convert.
 */
public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<AdapterHelper> {

    protected final Context context;
    protected final int layoutResId;
    /**
     * getData returns this live list, so changes made through it are shown only after a notify
     * call.
     */
    protected final List<T> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public RecyclerAdapter(Context context, @LayoutRes int layoutResId) {
        this(context, layoutResId, null);
    }

    public RecyclerAdapter(Context context, @LayoutRes int layoutResId, List<T> data) {
        this.context = context;
        this.layoutResId = layoutResId;
        if (data != null) {
            this.data.addAll(data);
        }
    }

    /**
     * Called once per created row; override to prepare the row or return a holder subclass.
     */
    public AdapterHelper getAdapterHelper(View itemView) {
        return new AdapterHelper(itemView);
    }

    protected abstract void convert(AdapterHelper helper, T item, int position);

    /**
     * parent may be null (AdapterLinearLayout builds rows itself).
     */
    @Override
    public AdapterHelper onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(layoutResId, parent, false);
        return getAdapterHelper(view);
    }

    @Override
    public void onBindViewHolder(AdapterHelper helper, final int position) {
        // The row passes through convert before the click listener is set, so a listener set in
        // convert on the row view is replaced when onItemClickListener is set.
        convert(helper, getItem(position), position);
        if (onItemClickListener != null) {
            // The listener is attached again on each bind, and the anonymous class captures the
            // position that was bound.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The field is read again when the click happens, so setting the listener to
                    // null after binding stops the callback.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public T getItem(AdapterHelper helper) {
        // Only valid while the holder has an adapter position: otherwise getAdapterPosition
        // returns RecyclerView.NO_POSITION (-1) and data.get throws IndexOutOfBoundsException.
        return data.get(helper.getAdapterPosition());
    }

    public List<T> getData() {
        return data;
    }

    /**
     * The list is copied; null leaves the adapter empty.
     */
    public void setData(List<T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends to the end; a null list adds nothing but still triggers a full rebind.
     */
    public void addData(List<T> list) {
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void removeData(T item) {
        // Removes only the first element equal to item; when nothing matches, the list stays the
        // same but is still fully rebound.
        data.remove(item);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
