/*
 * Abstract RecyclerView ViewHolder base whose getView returns the item view given to its
 * constructor.
 */
package yi.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class ButterViewAdapter extends RecyclerView.ViewHolder {

    public ButterViewAdapter( View itemView ) {
        super( itemView );
    }

    public View getView() {
        return itemView;
    }
}
