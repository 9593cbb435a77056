/*
 * Stacks the home page's floors: render walks the Floor list, has a ViewFactory bound to this
 * layout build each floor's view, and appends it. Banner floors are also collected in a BannerHelp
 * that callers reach through getBannerHelp. Floors with vt 0 are skipped and a null list does
 * nothing.
 */
package com.melvaza.pages.tab1_home.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.melvaza.model.bean.home.Floor;
import com.melvaza.pages.tab1_home.BannerHelp;
import com.melvaza.pages.tab1_home.views.floors.manager.ViewFactory;
import com.melvaza.views.widgets.banner.MyBanner;

import java.util.List;

public class FloorsView extends LinearLayout {

    BannerHelp bannerHelp = new BannerHelp();
    public FloorsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        
    }

    public BannerHelp getBannerHelp() {
        return bannerHelp;
    }

    /**
     * The factory is given this layout, and render calls its addDV_dp and addLine_px between the
     * floor views it appends.
     */
    final ViewFactory viewFactory = new ViewFactory(this);
    public void render(List<Floor> floors) {
        if (floors == null)
            return;
        for (Floor floor : floors) {
            // A vt of 0 marks a floor that gets no view, no spacer and no line.
            if (floor.vt != 0) {
                // Each shown floor is framed by addDV_dp(6) before its view and addLine_px(1)
                // after it, so three floors make six factory calls around three views.
                viewFactory.addDV_dp(6);
                View floorView = viewFactory.buildView(floor);
                addView(floorView);
                // vt 6 is a banner floor
                if (floor.vt == 6)
                    bannerHelp.add((MyBanner) floorView);
                viewFactory.addLine_px(1);
            }
        }
    }

}
