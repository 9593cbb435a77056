/*
 * Builds a FragmentTabHost of five tabs from parallel arrays of titles, tags, fragment classes and
 * state drawables, all indexed by tab position 0 to 4. The constructor prepares the colors and
 * icons; the activity must then call onCreate with its root view before using any method that
 * touches mTabHost. Tab 3 uses its own indicator layout with a badge image view, which is kept for
 * later access. The presenter also supplies the back-key rule of returning to the first tab, and
 * routes a data load to the current tab's fragment.
 */
package com.melvaza.pages.main;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.gfeng.sanjiang.R;
import com.zallavex.lesscode.core.ViewLess;
import com.melvaza.pages.tab1_home.TabPage1;
import com.melvaza.pages.tab2_category.TabPage2;
import com.melvaza.pages.tab3_sales.TabPage3;
import com.melvaza.pages.tab4_carts.TabPage4;
import com.melvaza.pages.tab5_pcenter.TabPage5;
import com.melvaza.views.widgets.myviews.MyCartBadgeImageView;

import fine.app.MyLayoutInflater;
import fine.fragment.anno.ILoadData;

import java.util.ArrayList;

import yi.ui.MyColorState;
import yi.ui.MyDrawableState;

public class MainPresenter {
    /**
     * Each of these arrays and drawables must keep the same length and order, because one tab
     * position indexes them all.
     */
    String[] titles = { "首页", "分类", "促销", "购物车", "我的三江" };
    String[] tag = { "tab1", "tab2", "tab3", "tab4", "tab5" };
    Class[] fragmentClasses = { TabPage1.class, TabPage2.class, TabPage3.class, TabPage4.class, TabPage5.class };
    ArrayList<Drawable> drawables = new ArrayList<>();
     private final FragmentActivity context;
    public FragmentTabHost mTabHost;
    Resources resource;
    private ColorStateList textColor;
    private MyCartBadgeImageView badgeImageView;

    public MainPresenter(FragmentActivity context) {
        this.context = context;
        resource = context.getResources();
        init();
    }

    public void init() {
        // Dark gray for the first state and a red for the other two, shared by every tab label.
        textColor = MyColorState.newColorStateN_P_S(Color.DKGRAY, 0xfff03838, 0xfff03838);

        StateListDrawable d1 = MyDrawableState.create(resource, R.mipmap.tab1, R.mipmap.tab1_p);
        StateListDrawable d2 = MyDrawableState.create(resource, R.mipmap.tab2, R.mipmap.tab2_p);
        StateListDrawable d3 = MyDrawableState.create(resource, R.mipmap.tab3, R.mipmap.tab3_p);
        StateListDrawable d4 = MyDrawableState.create(resource, R.mipmap.tab4, R.mipmap.tab4_p);
        StateListDrawable d5 = MyDrawableState.create(resource, R.mipmap.tab5, R.mipmap.tab5_p);

        // Added in tab order, so that drawables.get(position) in getView matches titles[position].
        drawables.add(d1);
        drawables.add(d2);
        drawables.add(d3);
        drawables.add(d4);
        drawables.add(d5);
    }

    /**
     * Tab count is taken from titles alone; the loop in onCreate assumes the other arrays are at
     * least this long.
     */
    public int getCount() {
        return titles.length;
    }

    public String getTag(int position) {
        return tag[position];
    }

    public Class<?> getFragmentClass(int position) {
        return fragmentClasses[position];
    }

    public View getView(int position) {
        View view;
        // Only position 3 takes the second layout, so getBadgeImageView stays null until
        // getView(3) has run.
        if (position != 3) {
            view = MyLayoutInflater.getLayoutInflater().inflate(R.layout.main_tab_item1, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.img);
            TextView info = (TextView) view.findViewById(R.id.info);
            imageView.setImageDrawable(drawables.get(position));
            info.setText(titles[position]);
            info.setTextColor(textColor);
        } else {
            view = MyLayoutInflater.getLayoutInflater().inflate(R.layout.main_tab_item2, null);
            badgeImageView = (MyCartBadgeImageView) view.findViewById(R.id.img);
            TextView info = (TextView) view.findViewById(R.id.info);
            badgeImageView.setImageDrawable(drawables.get(position));
            info.setText(titles[position]);
            info.setTextColor(textColor);
        }
        return view;
    }

    /**
     * Gives access to the badge view on tab 3's indicator.
     */
    public MyCartBadgeImageView getBadgeImageView() {
        return badgeImageView;
    }


    public void onCreate(View rootView) {
        mTabHost = ViewLess.$(rootView, android.R.id.tabhost);
        // setup must run before addTab, which needs the fragment manager and the content container
        // id.
        mTabHost.setup(context, context.getSupportFragmentManager(), R.id.realtabcontent);

        int count = getCount();
        for (int i = 0; i < count; i++) {
            // Tags come from the tag array, so loadData's lookup by current tab tag finds the
            // fragment added here.
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(getTag(i)).setIndicator(getView(i));
            mTabHost.addTab(tabSpec, getFragmentClass(i), null);
        }

        // If setting the divider through getTabWidget throws, the fallback looks up the tabs
        // widget by its framework id and clears the divider there, skipping it when the widget is
        // absent.
        try {
            //去掉tab分割线
            mTabHost.getTabWidget().setDividerDrawable(null);
        } catch (Exception e) {
            e.printStackTrace();
            TabWidget tabWidget = (TabWidget) mTabHost.findViewById(android.R.id.tabs);
            if (tabWidget != null) tabWidget.setDividerDrawable(null);
        }
    }

    public void changeFragmentByIndex(int index) {
        mTabHost.setCurrentTab(index);
    }

    /**
     * From any tab other than 0, switches to tab 0 and reports the press as handled. On tab 0 it
     * returns false, which leaves exit handling to the activity.
     */
    public boolean hasConsumedBackPress() {
        boolean isConsumed = false;
        int currentTab = mTabHost.getCurrentTab();
        if (currentTab != 0) {
            mTabHost.setCurrentTab(0);
            isConsumed = true;
        }
        return isConsumed;
    }

    //当前fragment onLoadData
    public void loadData() {
        // Relies on the current tab's fragment being added under its tag and implementing
        // ILoadData; the cast and the call follow without a check.
        ILoadData loadData = (ILoadData) context.getSupportFragmentManager().findFragmentByTag(mTabHost.getCurrentTabTag());
        loadData.onLoadData();
    }
}
