/*
 * Makes one TextView act as a multi-state button. Each registered state maps to a label and a
 * click listener, and setState applies the pair for the chosen state.
 */
package yi.widgets.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import quick.adapter.recycler.AdapterHelper;

public class MultiEventButtonAdapter extends AdapterHelper {
    public MultiEventButtonAdapter(View itemView) {
        super(itemView);
    }

    SparseArray<String> strs = new SparseArray<>();
    SparseArray<View.OnClickListener> listeners = new SparseArray<>();
    private int state;

    public void addState(int state,String str, View.OnClickListener onClickListener) {
        strs.put(state,str);
        listeners.put(state,onClickListener);
    }

    /**
     * Only states above zero are applied; zero or negative values are just stored. An unregistered
     * positive state gives null from both SparseArrays, clearing the text and the listener.
     */
    public void setState(int state) {
        this.state = state;
        if(state>0){
            TextView view = (TextView) getView();
            view.setText(strs.get(state));
            view.setOnClickListener(listeners.get(state));
        }
    }
}
