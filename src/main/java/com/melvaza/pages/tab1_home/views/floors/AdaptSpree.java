/*
 * Binds a countdown floor: each render restarts the countdown view at a fixed length that does not
 * depend on the floor's data.
 */
package com.melvaza.pages.tab1_home.views.floors;

import android.view.View;

import cn.iwgang.countdownview.CountdownView;

import com.gfeng.sanjiang.R;
import com.melvaza.model.bean.home.Floor;

import quick.adapter.recycler.AdapterHelper;

public class AdaptSpree extends AdapterHelper {
    public AdaptSpree(View itemView) {
        super(itemView);
    }

    public void render(final Floor floor) {
        final CountdownView countdownView = getView(R.id.countdownView);
        // 3600*1000 + 60*1000 = 3,660,000 ms, which is 61 minutes, counted again from the start on
        // every render.
        countdownView.start(3600*1000+60*1000);
        countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView diview) {

            }
        });
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }
}
