package quick.adapter.recycler;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;

import java.util.List;

/**
 * A RecyclerAdapter whose rows are QuickAdaptHelper subclasses that render their own item;
 * subclasses only create the helper in getAdapterHelper.
 */
public abstract class QuickRecyclerAdapter<T, H extends QuickAdaptHelper<T>> extends RecyclerAdapter<T> {

    public QuickRecyclerAdapter(Context context, @LayoutRes int layoutResId) {
        super(context, layoutResId);
    }

    public QuickRecyclerAdapter(Context context, @LayoutRes int layoutResId, List<T> data) {
        super(context, layoutResId, data);
    }

    @Override
    public abstract AdapterHelper getAdapterHelper(View itemView);

    @SuppressWarnings("unchecked")
    @Override
    protected void convert(AdapterHelper helper, T item, int position) {
        ((H) helper).renderWithSave(item, position);
    }
}
