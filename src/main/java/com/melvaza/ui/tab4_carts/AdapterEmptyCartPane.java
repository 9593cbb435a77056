/*
 * Empty-cart pane whose go_home button sets MainActivity's static tabIndex to 0 before navigating
 * through Director target 10, so the home tab is chosen when navigation runs.
 */
package com.melvaza.ui.tab4_carts;

import android.view.View;

import com.gfeng.sanjiang.R;
import com.melvaza.app.Director;
import com.melvaza.ui.main.MainActivity;

import quick.adapter.recycler.AdapterHelper;

public class AdapterEmptyCartPane extends AdapterHelper{
    public AdapterEmptyCartPane(View itemView) {
        super(itemView);

        setOnClickListener(R.id.go_home, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.tabIndex = 0;
                Director.directTo(10);
            }
        });
    }
}
