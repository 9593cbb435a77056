/*
 * Binds a banner floor whose item view is itself the MyBanner: a non-empty element list is set as
 * its data and the banner starts turning. A null or empty list is ignored.
 */
package com.melvaza.pages.tab1_home.views.floors;

import android.view.View;

import com.melvaza.model.bean.Element;
import com.melvaza.views.widgets.banner.MyBanner;

import java.util.ArrayList;

import quick.adapter.recycler.AdapterHelper;

public class AdaptBanner extends AdapterHelper {

    public AdaptBanner(View itemView) {
        super(itemView);
    }

    public void render(ArrayList<Element> head) {
        if (head == null || head.size() == 0)
            return;
        // The holder's root view is cast, so this holder only works when the inflated item view is
        // a MyBanner.
        MyBanner myBanner = (MyBanner) getView();
        myBanner.setData(head);
        myBanner.startTurning();
    }
}
