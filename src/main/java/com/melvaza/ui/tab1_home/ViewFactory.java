/*
 * Turns a home-page floor into its view by the floor's type code, pairing each code with a layout
 * and the adapter that fills it. It also appends spacers and divider lines straight into the
 * container it was built with.
 */
package com.melvaza.ui.tab1_home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.gfeng.sanjiang.R;
import com.melvaza.model.bean.home.Floor;
import com.melvaza.ui.tab1_home.views.Adapt1111;
import com.melvaza.ui.tab1_home.views.Adapt4211;
import com.melvaza.ui.tab1_home.views.AdaptBanner;
import com.melvaza.ui.tab1_home.views.AdaptHorizon;
import com.melvaza.ui.tab1_home.views.AdaptSpree;

import fine.device.DeviceInfo;

public class ViewFactory {
    /**
     * These values are matched against Floor.vt in buildView.
     */
    public static final int VT_FIELD_4211 = 1;//分两行，一行4个，一行3个
    public static final int VT_FIELD_1111_LINE = 2;//一行4个
    public static final int VT_FIELD_1111_DV = 3;//彩色底子
    public static final int VT_HORIZON = 4;//横向
    public static final int VT_SECKILL = 5;//秒杀
    public static final int VT_BANNER = 6;//横幅


    private final ViewGroup content;
    private final Context context;
    private LayoutInflater layoutInflater;

    public ViewFactory(LinearLayout contentView1) {
        this.content = contentView1;
        this.context = contentView1.getContext();
        this.layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Views are inflated with content as parent only for layout params and are not attached. A
     * floor whose vt matches no constant yields null, so callers must check before adding it.
     * Example: vt = 4 inflates vt_horizon and renders it with AdaptHorizon.
     */
    public View buildView(Floor floor) {
        View view = null;

        switch (floor.vt) {
            case VT_FIELD_4211:
                view = layoutInflater.inflate(R.layout.vt_field_4211, content, false);
                Adapt4211 adapt4211 = new Adapt4211(view);
                adapt4211.render(floor);
                break;
            case VT_FIELD_1111_LINE:
                view = layoutInflater.inflate(R.layout.vt_grid_1111_lines, content, false);
                Adapt1111 adapt1111 = new Adapt1111(view);
                adapt1111.render(floor);
                break;
            // Types 2 and 3 share Adapt1111 and differ only in layout.
            case VT_FIELD_1111_DV:
                view = layoutInflater.inflate(R.layout.vt_grid_1111_colors, content, false);
                Adapt1111 adapt11112 = new Adapt1111(view);
                adapt11112.render(floor);
                break;
            case VT_HORIZON:
                view = layoutInflater.inflate(R.layout.vt_horizon, content, false);
                AdaptHorizon adaptHorizon = new AdaptHorizon(view);
                adaptHorizon.render(floor);
                break;
            case VT_SECKILL:
                view = layoutInflater.inflate(R.layout.vt_seckill_oneshot, content, false);
                AdaptSpree adaptSpree = new AdaptSpree(view);
                adaptSpree.render(floor);
                break;
            case VT_BANNER:
                view = layoutInflater.inflate(R.layout.vt_banner, content, false);
                AdaptBanner adaptBanner = new AdaptBanner(view);
                // Unlike the other cases, the banner adapter receives floor.data rather than the
                // whole floor.
                adaptBanner.render(floor.data);
                break;

        }


        return view;
    }

    /**
     * Height is given in dp and converted, e.g. addDV_dp(10) asks dp2px for 10 dp; the spacer has
     * no background.
     */
    public void addDV_dp(float height) {
        View dv = new View(context);
        content.addView(dv, ViewGroup.LayoutParams.MATCH_PARENT, DeviceInfo.dp2px(height));
    }

    /**
     * Unlike addDV_dp, height is taken as raw pixels, and the line is coloured with line_color.
     */
    public void addLine_px(int height) {
        View dv = new View(context);
        dv.setBackgroundResource(R.color.line_color);
        content.addView(dv, ViewGroup.LayoutParams.MATCH_PARENT, height);
    }
}
