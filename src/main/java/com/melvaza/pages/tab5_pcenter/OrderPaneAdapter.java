/*
 * Fills three order-status entries in an item view with a fixed icon and title. Each entry is made
 * to open Director destination 41 with its 1-based position passed as text.
 */
package com.melvaza.pages.tab5_pcenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gfeng.sanjiang.R;
import com.melvaza.app.Director;

import quick.adapter.recycler.AdapterHelper;

public class OrderPaneAdapter extends AdapterHelper {

    /**
     * Parallel to ORDER_ICON by index, and render reads indices 0 through 2, so both arrays need
     * at least three entries.
     */
    public static final String[] ORDER_TITLE = {
            "待支付",
            "待收货",
            "已完成"
    };

    public static final int[] ORDER_ICON = {
        R.mipmap.ic_order_1,
        R.mipmap.ic_order_2,
        R.mipmap.ic_order_3
    };

    public OrderPaneAdapter(View itemView) {
        super(itemView);
    }

    public void render(){
        for (int i = 0;i<3;i++){
            // Relies on the three panes having the ids service1, service1 + 1 and service1 + 2.
            View pane = getView().findViewById(R.id.service1 + i);
            ImageView img = (ImageView) pane.findViewById(R.id.img);
            TextView name = (TextView) pane.findViewById(R.id.name);
            img.setImageResource(ORDER_ICON[i]);
            name.setText(ORDER_TITLE[i]);

            // The tag stores i + 1, so the second pane (i = 1) carries 2 and its click calls
            // directTo(41, "2").
            pane.setTag(Integer.valueOf(i+1));
            // Each render call replaces the earlier listener rather than adding another one.
            pane.setOnClickListener(v->{
                Integer num = (Integer)v.getTag();
                Director.directTo(41,""+num);
            });
        }
    }
}
