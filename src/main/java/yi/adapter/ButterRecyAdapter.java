/*
 * Creates every row through reflection: onCreateViewHolder reads the @Layout value of the class
 * given to setViewHolder, inflates that layout and calls the class's (View) constructor.
 * onBindViewHolder copies the adapter's selected position into the holder before calling onBind.
 * An item click listener receives the row's position at click time and the item at that position.
 * setViewHolder has to be called before the RecyclerView asks for its first row.
 */
package yi.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fine.fragment.anno.Layout;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter whose rows are instances of one ButterViewHolder class, inflated from
 * that class's @Layout and built through its (View) constructor.
 */
public class ButterRecyAdapter<E> extends RecyclerView.Adapter<ButterViewHolder<E>> {

    private final Context context;
    private final List<E> data = new ArrayList<>();
    /**
     * Null until setViewHolder is called; onCreateViewHolder dereferences it without a check.
     */
    private Class<? extends ButterViewHolder> viewHolder;
    /**
     * Starts at 0. It is copied into holders only in onBindViewHolder, so rows already shown see a
     * new value only after they are rebound.
     */
    private int selectPosition;
    private OnItemClickListener<E> onItemClickListener;

    public ButterRecyAdapter(Context context) {
        this.context = context;
    }

    public void setViewHolder(Class<? extends ButterViewHolder> viewHolder) {
        this.viewHolder = viewHolder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public ButterViewHolder<E> onCreateViewHolder(ViewGroup parent, int viewType) {
        // A holder class without @Layout makes getAnnotation return null, and this line throws
        // NullPointerException.
        int layout = viewHolder.getAnnotation(Layout.class).value();
        View itemView = LayoutInflater.from(context).inflate(layout, parent, false);
        try {
            // getConstructor finds only a public (View) constructor. Any reflection failure is
            // rethrown unchecked, with the class name in the message.
            return viewHolder.getConstructor(View.class).newInstance(itemView);
        } catch (Exception e) {
            throw new RuntimeException("cannot create " + viewHolder.getName(), e);
        }
    }

    @Override
    public void onBindViewHolder(final ButterViewHolder<E> holder, int position) {
        holder.selectPosition = selectPosition;
        holder.onBind(getItem(position), position);
        // Only with a listener: a holder may handle clicks on its root itself.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, so a row shifted by inserts
                    // since binding reports where it is now; NO_POSITION, which marks a removed or
                    // not yet laid out row, is ignored.
                    int position = holder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        onItemClickListener.onItemClick(v, position, getItem(position));
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public E getItem(int position) {
        return data.get(position);
    }

    /**
     * The list is copied; null leaves the adapter empty.
     */
    public void setData(List<E> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setSelectPosition(int selectPosition) {
        // Does not notify the RecyclerView.
        this.selectPosition = selectPosition;
    }

    public void setOnItemClickListener(OnItemClickListener<E> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener<E> {
        void onItemClick(View view, int position, E item);
    }
}
