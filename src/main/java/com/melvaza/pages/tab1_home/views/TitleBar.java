/*
 * Home page title bar whose red background fades in as the page scrolls, while the search and
 * address panes fade out. onScrollChanged turns the scroll offset into a percentage through
 * getInterpolation, which also switches the search text and icon between two styles. The panes are
 * looked up in onFinishInflate, so onScrollChanged and renderAddress depend on inflation having
 * finished. renderAddress and renderEmptyAddress set the address label text.
 */
package com.melvaza.pages.tab1_home.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gfeng.sanjiang.R;
import com.melvaza.app.Director;
import com.melvaza.model.bean.address.Address;
import com.z.rx.RxViewHelp;

import rx.functions.Action1;

/**
 * 首页TitleBar
 */

public class TitleBar extends RelativeLayout {
    private View searchPane;
    private View addressPane;
    private TextView addressTv;
    private TextView tv_search;
    private ImageView imageView;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The background starts as opaque red with alpha 0, so the bar is fully transparent until
        // onScrollChanged raises the alpha.
        setBackgroundColor(0xfff03838);
        getBackground().setAlpha(0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        searchPane = findViewById(R.id.searchPane);
        addressPane = findViewById(R.id.addressPane);
        addressTv = (TextView) findViewById(R.id.addressTv);
        tv_search = (TextView) findViewById(R.id.tv_search);
        imageView = (ImageView) findViewById(R.id.imageView);
        RxViewHelp.clicks(addressPane).subscribe(new Action1<View>() {
            @Override
            public void call(View view) {
                Director.directTo(55);
            }
        });
        RxViewHelp.clicks(searchPane).subscribe(new Action1<View>() {
            @Override
            public void call(View view) {
                Director.directTo(151);
            }
        });
    }


    /**
     * Piecewise curve: up to 0.6 of height it rises slowly, then steeply to reach 1 at height.
     * Both pieces meet at 0.3 (height 360, y 216: 0.5*216/360 = 0.3 and 0.6*7/4-0.75 = 0.3), and y
     * 360 gives 1.75-0.75 = 1. A negative y gives a negative percentage. in() or out() fires on
     * every call, not only when the boundary is crossed.
     */
    public static float getInterpolation(int y, float height, TitleColorListener colorListener) {
        float percentage;
        if (y <= height) {
            if (y <= height * 0.6) {
                percentage = 0.5f * y / height;
            } else {
                percentage = y / height * 7f / 4f - 0.75f;
            }
            colorListener.in();
        } else {
            percentage = 1;
            colorListener.out();
        }
        return percentage;
    }

    public void onScrollChanged(int y) {
        float height = 360f;
        float percentage = getInterpolation(y, height, colorListener);
        // The bar alpha is clamped to 0..216. For example, y 216 gives percentage 0.3 and
        // round(64.8) = 65, and a negative percentage clamps to 0.
        int alpha = Math.max(Math.min(Math.round(216 * percentage), 216), 0);
        getBackground().setAlpha(alpha);
        // Pane alpha moves the other way: percentage 0.3 gives (int)178.5 = 178, and percentage 1
        // gives 0.
        alpha = (int) (255 * (1 - percentage));
        searchPane.getBackground().setAlpha(alpha);
        addressPane.getBackground().setAlpha(alpha);
    }

    /**
     * The listener touches tv_search and imageView only when called, so it works once
     * onFinishInflate has filled those fields.
     */
    TitleColorListener colorListener = new TitleColorListener() {
        public void in() {
            tv_search.setTextColor(0xff999999);
            imageView.setImageResource(R.mipmap.ic_search_1);
        }

        public void out() {
            tv_search.setTextColor(0xffffffff);
            imageView.setImageResource(R.mipmap.ic_search_2);
        }
    };

    interface TitleColorListener {
        public void in();

        public void out();
    }

    /**
     * selectAddress must be non-null. Deliver addresses show the area summary, and other addresses
     * show the shop name, each followed by a › sign.
     */
    public void renderAddress(Address selectAddress) {
        if (selectAddress.isDeliver) {
            addressTv.setText(selectAddress.getAreaSimple() + "  \u203A"); //›
        } else {
            addressTv.setText(selectAddress.shopName + "  \u203A ");
        }
    }

    public void renderEmptyAddress() {
        addressTv.setText("    选择收货地址    \u203A");
    }
}
