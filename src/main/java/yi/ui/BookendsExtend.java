/*
 * Puts the header views at positions 0 to headers.size()-1 and the base adapter's items after
 * them, shifting every base position by the header count in both directions. Headers get view
 * types counting up from Integer.MIN_VALUE. Each header is wrapped in a plain holder and never
 * bound. The observer registered on the base adapter forwards its range events shifted by the
 * header count.
 */
package yi.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps an adapter and shows fixed header views above its items. The wrapped adapter keeps its
 * own positions, and its change notifications reach the RecyclerView through the wrapper.
 */
public class BookendsExtend<T extends RecyclerView.Adapter> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header i has type MIN_VALUE + i. A base view type in the range [MIN_VALUE, MIN_VALUE +
     * headers.size()) would be taken for a header in onCreateViewHolder.
     */
    private static final int HEADER_TYPE = Integer.MIN_VALUE;

    private final T base;
    private final List<View> headers = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public BookendsExtend(T base) {
        this.base = base;
        base.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // Example: with 2 headers, base item 3 changing becomes wrapper position 5.
                notifyItemRangeChanged(positionStart + headers.size(), itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + headers.size(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + headers.size(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // A move is reported as a full change instead of a shifted move.
                notifyDataSetChanged();
            }
        });
    }

    public void addHeader(View view) {
        headers.add(view);
        // The new header takes the last header index, just above the first base item, so base
        // items move down by one.
        notifyItemInserted(headers.size() - 1);
    }

    @Override
    public int getItemCount() {
        return headers.size() + base.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return HEADER_TYPE + position;
        }
        return base.getItemViewType(position - headers.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= HEADER_TYPE && viewType < HEADER_TYPE + headers.size()) {
            // The header view itself becomes the holder's item view, so nothing is inflated.
            return new RecyclerView.ViewHolder(headers.get(viewType - HEADER_TYPE)) {
            };
        }
        return base.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position >= headers.size()) {
            // Header rows need no binding; base rows get their position minus the header count,
            // e.g. wrapper position 4 with 2 headers binds base item 2.
            base.onBindViewHolder(holder, position - headers.size());
        }
    }
}
