/*
 * Title bar layout whose whole area is clickable: every tap calls Director.directTo(151),
 * subscribed once in the constructor.
 */
package com.melvaza.pages.tab2_category;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.melvaza.app.Director;
import com.z.rx.RxViewHelp;

import rx.functions.Action1;

public class TitleBar extends RelativeLayout{
    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        RxViewHelp.clicks(this).subscribe(new Action1<View>() {
            @Override
            public void call(View view) {
                Director.directTo(151);
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }

}
