/*
 * Finds its image, two text views and check view by id once inflation finishes, and exposes them
 * as fields for callers. info2 stays private, so hideInfo2 is the only way to act on it. value is
 * never set here; it holds whatever the caller assigns.
 */
package com.melvaza.views.widgets.info_pane;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gfeng.sanjiang.R;

import quick.widget.IRelativeLayout;

/**
 * 支付方式行：图标 img、名称 info1、说明 info2、选中标记 check（selected 状态），value 为支付方式的值。
 */
public class Info_Payment_Item extends IRelativeLayout {

    public ImageView img;
    public TextView info1;
    private TextView info2;
    public View check;
    public String value;

    public Info_Payment_Item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        img = (ImageView) findViewById(R.id.img);
        info1 = (TextView) findViewById(R.id.info1);
        info2 = (TextView) findViewById(R.id.info2);
        check = findViewById(R.id.check);
    }

    public void hideInfo2() {
        info2.setVisibility(GONE);
    }
}
