/*
 * Binds the name and value TextViews of the info_simple layout in an item view. Both are exposed
 * as public fields, so callers can style them directly as well as use the setters.
 */
package com.melvaza.views.widgets.info_pane;

import android.view.View;
import android.widget.TextView;

import com.gfeng.sanjiang.R;

import fine.fragment.anno.Layout;

import quick.adapter.recycler.AdapterHelper;

@Layout(R.layout.info_simple)
public class Info_Simple extends AdapterHelper {


    public TextView info1;
    public TextView info2;

    public Info_Simple(View itemView) {
        super(itemView);
        info1 = getView(R.id.info1);
        info2 = getView(R.id.info2);
    }

    /**
     * Returns the value text without surrounding whitespace; a hint alone counts as empty.
     */
    public String getValue() {
        return info2.getText().toString().trim();
    }

    public void setValue(String value) {
        info2.setText(value);
    }

    public void setName(String name) {
        info1.setText(name);
    }

    public void setHint(String valueHint) {
        info2.setHint(valueHint);
    }

}
