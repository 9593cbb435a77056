/*
 * Binds a four-image floor laid out as left, top right, bottom left and bottom right: data entries
 * 0 to 3 fill those views in that order, and each click calls direct on the matching entry. The
 * floor is bound only when it has exactly four entries.
 */
package com.melvaza.pages.tab1_home.views.floors;

import android.view.View;
import android.widget.ImageView;

import com.gfeng.sanjiang.R;
import com.melvaza.model.bean.home.Floor;

import fine.bitmap.FineBitmap;

import quick.adapter.recycler.AdapterHelper;

public class Adapt4211 extends AdapterHelper {

    public Adapt4211(View itemView) {
        super(itemView);
    }

    public void render(final Floor floor) {
        // With any count other than four, nothing is rebound, so the views keep their previous
        // images and listeners.
        if (floor.data.size() == 4) {
            ImageView left = getView(R.id.left);
            ImageView topRight = getView(R.id.top_right);
            ImageView bottomLeft = getView(R.id.bottom_left);
            ImageView bottomRight = getView(R.id.bottom_right);
            FineBitmap.display(left, floor.data.get(0).img);
            FineBitmap.display(topRight, floor.data.get(1).img);
            FineBitmap.display(bottomLeft, floor.data.get(2).img);
            FineBitmap.display(bottomRight, floor.data.get(3).img);
            left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    floor.data.get(0).direct();
                }
            });
            topRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    floor.data.get(1).direct();
                }
            });
            bottomLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    floor.data.get(2).direct();
                }
            });
            bottomRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    floor.data.get(3).direct();
                }
            });
        }
    }
}
