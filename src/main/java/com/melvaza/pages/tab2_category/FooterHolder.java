/*
 * ViewHolder for the footer row below the last category section; it supplies only its layout and
 * binds nothing.
 */
package com.melvaza.pages.tab2_category;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.gfeng.sanjiang.R;

public class FooterHolder extends RecyclerView.ViewHolder {
    public FooterHolder(View itemView) {
        super(itemView);
    }

    public static int getLayout() {
        return R.layout.item_classify_grid_foot;
    }

    public void render(String s) {

    }
}
