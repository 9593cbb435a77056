/*
 * Binds a floor of four images under a colored title: render fills four RatioImageViews from the
 * floor's first four data entries and sends a click on each image to that entry's direct method.
 * The "more" pane is wired once in the constructor to a fixed Director destination, whatever the
 * floor holds.
 */
package com.melvaza.pages.tab1_home.views.floors;

import android.view.View;
import android.widget.TextView;

import com.gfeng.sanjiang.R;
import com.melvaza.app.Director;
import com.melvaza.model.bean.home.Floor;

import fine.bitmap.FineBitmap;

import net.soulwolf.widget.ratiolayout.widget.RatioImageView;

import quick.adapter.recycler.AdapterHelper;

import yi.ui.MyColorState;

public class Adapt1111 extends AdapterHelper {

    public Adapt1111(View itemView) {
        super(itemView);
        // This listener is set at construction, not in render, so it stays the same for every
        // floor this holder shows and always calls directTo(10, "2").
        View morePane = getView(R.id.morePane);
        morePane.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Director.directTo(10, "2");
            }
        });
    }

    public void render(final Floor floor) {
        // Only a floor with exactly four entries is bound. With any other count, render changes
        // nothing and the views keep whatever they showed before.
        if (floor.data.size() == 4) {
            View flag = getView(R.id.flag);
            TextView title = getView(R.id.title);
            title.setText(floor.title);
            // The floor's flag string sets the color of both the title text and the flag strip,
            // with the same red as the title bar used when parsing fails.
            int color = MyColorState.parseColor(floor.flag, 0xfff03838);
            title.setTextColor(color);
            flag.setBackgroundColor(color);
            RatioImageView viewIndex0 = getView(R.id.viewIndex0);
            RatioImageView viewIndex1 = getView(R.id.viewIndex1);
            RatioImageView viewIndex2 = getView(R.id.viewIndex2);
            RatioImageView viewIndex3 = getView(R.id.viewIndex3);
            FineBitmap.display(viewIndex0, floor.data.get(0).img);
            FineBitmap.display(viewIndex1, floor.data.get(1).img);
            FineBitmap.display(viewIndex2, floor.data.get(2).img);
            FineBitmap.display(viewIndex3, floor.data.get(3).img);
            // Each listener captures the floor and reads data at its index when clicked, so image
            // i always leads to entry i.
            viewIndex0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    floor.data.get(0).direct();
                }
            });
            viewIndex1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    floor.data.get(1).direct();
                }
            });
            viewIndex2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    floor.data.get(2).direct();
                }
            });
            viewIndex3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    floor.data.get(3).direct();
                }
            });
        }
    }
}
