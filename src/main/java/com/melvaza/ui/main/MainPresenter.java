/*
 * Builds and controls the FragmentTabHost behind the main screen's five tabs. Titles, tags,
 * fragment classes and state drawables are kept as parallel collections indexed by tab position.
 * The constructor builds the drawables through init. onCreate must then be called with the
 * activity's decor view before changeFragmentByIndex, hasConsumedBackPress or loadData, which all
 * use mTabHost. Tab 3 gets its own layout, whose MyCartBadgeImageView is kept for
 * getBadgeImageView.
 */
package com.melvaza.ui.main;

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
import com.melvaza.ui.tab1_home.TabPage1;
import com.melvaza.ui.tab2_category.TabPage2;
import com.melvaza.ui.tab3_sales.TabPage3;
import com.melvaza.ui.tab4_carts.TabPage4;
import com.melvaza.ui.tab5_pcenter.TabPage5;
import com.melvaza.views.widgets.myviews.MyCartBadgeImageView;

import fine.app.MyLayoutInflater;
import fine.fragment.ILoadData;

import java.util.ArrayList;

import yi.ui.MyColorState;
import yi.ui.MyDrawableState;

/**
 *  主tab
 */

public class MainPresenter  {


    private ColorStateList textColor;
    Resources              resource;
    private FragmentTabHost      mTabHost;
    private MyCartBadgeImageView badgeImageView                ;
    /**
     * titles, tag and fragmentClasses must stay the same length and order; getCount uses
     * titles.length for all three.
     */
    String         titles[]             = {"首页","分类","促销","购物车", "我的三江"         };
    String         tag[]                = {"tab1","tab2","tab3","tab4",  "tab5"            };
    Class          fragmentClasses[]    = {TabPage1.class, TabPage2.class, TabPage3.class,
                                                TabPage4.class,   TabPage5.class};

    /**
     * Filled by init in tab order, so index i holds the icon for tab i.
     */
    ArrayList<Drawable> drawables         =new ArrayList<>();

    private final FragmentActivity context;


    public MainPresenter(FragmentActivity context) {
        this.context=context;
        resource=context.getResources();
        init();
    }





    public void init() {
        textColor = MyColorState.newColorStateN_P_S(Color.DKGRAY, 0xFFF03838, 0xFFF03838);
        StateListDrawable drawable1 = MyDrawableState.create(resource, R.mipmap.tab1,R.mipmap.tab1_p);
        StateListDrawable drawable2 = MyDrawableState.create(resource, R.mipmap.tab2,R.mipmap.tab2_p);
        StateListDrawable drawable3 = MyDrawableState.create(resource, R.mipmap.tab3,R.mipmap.tab3_p);
        StateListDrawable drawable4 = MyDrawableState.create(resource, R.mipmap.tab4,R.mipmap.tab4_p);
        StateListDrawable drawable5 = MyDrawableState.create(resource, R.mipmap.tab5,R.mipmap.tab5_p);

        drawables.add(drawable1);
        drawables.add(drawable2);
        drawables.add(drawable3);
        drawables.add(drawable4);
        drawables.add(drawable5);








    }


    public int getCount() {
        return titles.length ;
    }

    public String getTag(int position) {
        return tag[position];
    }

    public Class<?> getFragmentClass(int position) {
        return fragmentClasses[position];
    }

    public View getView(int position) {
        View layout;
        // Tab 3 uses the second layout and keeps its image view in badgeImageView, which stays
        // null until onCreate builds that tab.
        if(position!=3){
            layout = MyLayoutInflater.getLayoutInflater().inflate(R.layout.main_tab_item1, null);
            ImageView img= (ImageView) layout.findViewById(R.id.img);
            TextView textview= (TextView) layout.findViewById(R.id.info);
            img.setImageDrawable(drawables.get(position));
            textview.setText(titles[position]);
            textview.setTextColor(textColor);
        }else{
            layout = MyLayoutInflater.getLayoutInflater().inflate(R.layout.main_tab_item2, null);
            badgeImageView = (MyCartBadgeImageView) layout.findViewById(R.id.img);
            TextView textview= (TextView) layout.findViewById(R.id.info);
            badgeImageView.setImageDrawable(drawables.get(position));
            textview.setText(titles[position]);
            textview.setTextColor(textColor);

        }


        return layout;
    }

    public MyCartBadgeImageView getBadgeImageView() {
        return badgeImageView;
    }

    public void onCreate(View decorView) {

        mTabHost = ViewLess.$(decorView,android.R.id.tabhost);
        // setup must come before addTab, so the host knows its fragment manager and content
        // container.
        mTabHost.setup(context, context.getSupportFragmentManager(), R.id.realtabcontent);
        int count = this.getCount();
        for(int i = 0; i < count; i++){
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(this.getTag(i)).setIndicator(getView(i));
            mTabHost.addTab(tabSpec, getFragmentClass(i), null);
        }
        //去分割线
        try {
            mTabHost.getTabWidget().setDividerDrawable(null);
        } catch (Exception e) {
            e.printStackTrace();
            TabWidget mTabWidget= (TabWidget) mTabHost.findViewById(android.R.id.tabs);
            if(mTabWidget!=null)
                mTabWidget.setDividerDrawable(null);
        }

    }


    public void changeFragmentByIndex(int tab) {
        mTabHost.setCurrentTab(tab);
    }


    /**
     * 防止返回栈消耗
     */
    public boolean hasConsumedBackPress() {

        // Any tab other than 0 is switched to 0 and the press counts as handled. From tab 2, one
        // press goes to tab 0, and the next returns false so the activity handles it.
        int c = mTabHost.getCurrentTab();
        if(c!=0){
            mTabHost.setCurrentTab(0);
            return true;
        }
        return false;

    }


    /**
     * 读取当前选中的页面数据
      */
    public void loadData() {

        // The fragment is found by the current tab's tag string, so every tab fragment must
        // implement ILoadData for this cast to hold.
        ILoadData fragment= (ILoadData) context.getSupportFragmentManager().findFragmentByTag(mTabHost.getCurrentTabTag());
        fragment.onLoadData();

    }
}
