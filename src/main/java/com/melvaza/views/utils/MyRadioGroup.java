/*
 * Keeps single selection among registered views: a click clears the selected flag on all of them,
 * selects the clicked one, stores its value and notifies the optional listener.
 */
package com.melvaza.views.utils;

import android.view.View;

import java.util.ArrayList;

public class MyRadioGroup {

    public static interface OnSelect {
        void onSelect(View selectedView, int value);
    }

    ArrayList<View> targetViews = new ArrayList<View>();
    OnSelect onSelect;

    public void setOnSelect(OnSelect onSelect) {
        this.onSelect = onSelect;
    }

    /**
     * Starts at 0 with no view selected, so 0 is returned until the first click.
     */
    public int mSelect = 0;

    public int getSelectValue() {
        return mSelect;
    }

    /**
     * setOnClickListener replaces any click listener the view already had.
     */
    public void add(View targetView, final int value) {
        targetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (View v1 : targetViews)
                    v1.setSelected(false);
                v.setSelected(true);
                mSelect = value;
                if (onSelect != null) {
                    onSelect.onSelect(v, value);
                }
            }
        });
        targetViews.add(targetView);
    }
}
