/*
 * Grid of home menu cells: render builds a QuickAdapter over the given elements, binds each cell's
 * title and image, and routes a click on the cell to that element's direct method.
 */
package com.melvaza.pages.tab1_home.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.gfeng.sanjiang.R;
import com.melvaza.model.bean.Element;
import com.z.rx.RxViewHelp;

import fine.device.DeviceInfo;

import java.util.List;

import quick.adapter.list.BaseAdapterHelper;
import quick.adapter.list.QuickAdapter;

import rx.functions.Action1;

import yi.widgets.widgets.FineGridView;

public class MenuGridView extends FineGridView {
    public MenuGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void render(List<Element> menu) {
        // A new adapter is made on every render, with the menu list passed straight in as its
        // data.
        QuickAdapter quickAdapter = new QuickAdapter<Element>(getContext(), R.layout.home_menu_cell, menu) {
            @Override
            protected void convert(BaseAdapterHelper helper, final Element item) {
                // A null entry leaves its cell unbound and without a click subscription.
                if (item != null) {
                    helper.setText(R.id.text, item.getTitle());
                    helper.setImageUrl(R.id.img, item.getImgUrl());
                    if (DeviceInfo.sdkVersion >= 21) {

                    }

                    // A click on the whole cell calls direct on the element bound in this pass of
                    // convert.
                    RxViewHelp.clicks(helper.getView()).subscribe(new Action1<View>() {
                        @Override
                        public void call(View view) {
                            item.direct();
                        }
                    });
                }
            }
        };
        setAdapter(quickAdapter);
    }
}
