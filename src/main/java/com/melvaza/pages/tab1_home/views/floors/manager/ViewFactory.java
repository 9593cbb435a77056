/*
 * Turns home-page Floor records into inflated, filled views, and adds spacer and divider views to
 * one LinearLayout. buildView picks a layout and a renderer by f.vt. It inflates without
 * attaching, so the caller must add the returned view itself; a vt with no matching case returns
 * null. addDV_dp and addLine_px add directly to the same parent. The parent, its context and the
 * inflater are fixed at construction and shared by all three methods.
 */
package com.melvaza.pages.tab1_home.views.floors.manager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.gfeng.sanjiang.R;
import com.melvaza.model.bean.home.Floor;
import com.melvaza.pages.tab1_home.views.floors.Adapt1111;
import com.melvaza.pages.tab1_home.views.floors.Adapt4211;
import com.melvaza.pages.tab1_home.views.floors.AdaptBanner;
import com.melvaza.pages.tab1_home.views.floors.AdaptHorizon;
import com.melvaza.pages.tab1_home.views.floors.AdaptSpree;

import fine.device.DeviceInfo;

public class ViewFactory {
    /**
     * Values matched against Floor.vt in buildView; any other value makes buildView return null.
     */
    public static final int VT_FIELD_4211   = 1;//标题限量 4+2+1+1
    public static final int VT_FIELD_1111_LINE  = 2;//png填充，描边样式
    public static final int VT_FIELD_1111_DV    = 3;//png填充，拼色样式
    public static final int VT_HORIZON          = 4;//横向排列
    public static final int VT_SECKILL          =5;//秒杀专场 
    public static final int VT_BANNER           =6;//广告位

    private final Context context;
    private       LayoutInflater layoutInflater;
    private final ViewGroup content;

    public ViewFactory(LinearLayout parent) {
        this.content = parent;
        context = parent.getContext();
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Passing content as the parent with attachToRoot false lets the layout's root params resolve
     * against the LinearLayout without adding the view, so the same floor view is never added
     * twice.
     */
    public View buildView(Floor f){
        View view = null;

        switch (f.vt){
            case VT_FIELD_4211:
                view = layoutInflater.inflate(R.layout.vt_field_4211,content,false);
                Adapt4211 adapt4211 = new Adapt4211(view);
                adapt4211.render(f);
                 break;
            case VT_FIELD_1111_LINE:
                view = layoutInflater.inflate(R.layout.vt_grid_1111_lines,content,false);
                Adapt1111 adapt12 = new Adapt1111(view);
                adapt12.render(f);
                break;
            // Shares Adapt1111 with the line style; only the inflated layout differs between the
            // two.
            case VT_FIELD_1111_DV:
                view = layoutInflater.inflate(R.layout.vt_grid_1111_colors,content,false);
                Adapt1111 adapt11 = new Adapt1111(view);
                adapt11.render(f);
                break;
            case VT_HORIZON:
                view = layoutInflater.inflate(R.layout.vt_horizon,content,false);
                AdaptHorizon adaptHorizon = new AdaptHorizon(view);
                adaptHorizon.render(f);
                break;
            case VT_SECKILL:
                view = layoutInflater.inflate(R.layout.vt_seckill_oneshot,content,false);
                AdaptSpree adaptRush = new AdaptSpree(view);
                adaptRush.render(f);
                break;
            case VT_BANNER:
                view = layoutInflater.inflate(R.layout.vt_banner,content,false);
                AdaptBanner adaptBanner = new AdaptBanner(view);
                // Unlike every other case, the banner renderer gets only f.data rather than the
                // whole Floor.
                adaptBanner.render(f.data);
                break;

        }

        return view;
    }


    public void addDV_dp(float xdp){
        View view = new View(context);
        // Width -1 is MATCH_PARENT; the height is converted from dp, so addDV_dp(10) gives a blank
        // full-width gap ten density-independent pixels tall.
        content.addView(view,-1, DeviceInfo.dp2px(xdp));
    }

    /**
     * The height is used as raw pixels, so addLine_px(1) draws a one-pixel line in line_color at
     * any screen density.
     */
    public void addLine_px(int xpx){
        View view = new View(context);
        view.setBackgroundResource(R.color.line_color);
        content.addView(view,-1, xpx);
    }



}
