/*
 * Adapter helper bound to one typed item. renderWithSave stores the item in obj, then calls the
 * subclass's render with that item and its position.
 */
package quick.adapter.recycler;

import android.view.View;

public abstract class QuickAdaptHelper<E> extends AdapterHelper {

    public E obj;

    public QuickAdaptHelper(View itemView) {
        super(itemView);
    }

    public void renderWithSave(E obj,int position) {
        this.obj = obj;
        render(obj,position);
    }

    public abstract void render(E obj,int position);



}
