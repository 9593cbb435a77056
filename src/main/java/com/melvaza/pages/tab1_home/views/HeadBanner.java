/*
 * Banner at the head of the home page: render hands a non-empty element list to the MyBanner base
 * and starts it turning, while a null or empty list leaves the banner as it was.
 */
package com.melvaza.pages.tab1_home.views;

import android.content.Context;
import android.util.AttributeSet;

import com.melvaza.model.bean.Element;
import com.melvaza.views.widgets.banner.MyBanner;

import java.util.List;

public class HeadBanner extends MyBanner {
    public HeadBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void render(List<Element> head) {
        if (head == null || head.size() == 0)
            return;
        setData(head);
        startTurning();
    }

}
