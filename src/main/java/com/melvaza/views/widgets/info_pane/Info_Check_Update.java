/*
 * Settings-style row with a name label and a version text that can carry a badge. showTip and
 * hideTip turn the badge on and off, and adjust the right padding to make room for it.
 */
package com.melvaza.views.widgets.info_pane;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.bingoogolapple.badgeview.BGABadgeTextView;

import com.gfeng.sanjiang.R;

import fine.device.DeviceInfo;
import fine.fragment.anno.Layout;

import quick.widget.IRatioRelativeLayout;

@Layout(R.layout.info_right_text_666_pressable_with_badge)
public class Info_Check_Update extends IRatioRelativeLayout {

    public TextView info1;
    public BGABadgeTextView tv_version;

    public Info_Check_Update(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        info1 = (TextView) findViewById(R.id.info1);
        tv_version = (BGABadgeTextView) findViewById(R.id.tv_version);
    }


    public void setName(String name) {
        info1.setText(name);
    }


    public void setValue(String value) {
        tv_version.setText(value);
    }

    public void hideTip(){
        tv_version.setPadding(0,0,0,0);
        tv_version.hiddenBadge();
    }

    public void showTip(String tip){
        // The 34dp right padding, converted to device pixels, keeps the badge from covering the
        // version text. hideTip sets every side back to zero.
        tv_version.setPadding(0,0, DeviceInfo.dp2px(34),0);
        tv_version.showTextBadge(tip);
    }

}
