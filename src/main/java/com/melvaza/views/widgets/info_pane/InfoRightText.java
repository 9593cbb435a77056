/*
 * Shows a name and a value in two TextViews that the inflated layout must provide with the ids
 * info1 and info2. The fields are looked up in onFinishInflate, so setName and setValue work only
 * after inflation has finished.
 */
package com.melvaza.views.widgets.info_pane;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.gfeng.sanjiang.R;

import quick.widget.IRelativeLayout;

/**
 * 名称/值 展示行：子 View info1（名称）与 info2（值）写在布局里。
 */
public class InfoRightText extends IRelativeLayout {

    public TextView info1;
    public TextView info2;

    public InfoRightText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        info1 = (TextView) findViewById(R.id.info1);
        info2 = (TextView) findViewById(R.id.info2);
    }

    public void setName(String name) {
        info1.setText(name);
    }

    public void setValue(String value) {
        info2.setText(value);
    }
}
