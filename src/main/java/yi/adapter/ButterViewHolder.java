package yi.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/**
 * A ViewHolder whose Butter Knife fields are bound from the item view before the subclass
 * constructor goes on. Its layout is the subclass's @Layout (see ButterRecyAdapter).
 */
public abstract class ButterViewHolder<T> extends RecyclerView.ViewHolder {

    /**
     * The adapter's selected position at the time of onBind.
     */
    protected int selectPosition;

    public ButterViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    protected abstract void onBind(T item, int position);

    public View getItemView() {
        return itemView;
    }
}
