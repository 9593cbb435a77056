/*
 * Form row whose name, value and required-marker TextViews are looked up after inflation. It
 * exposes them through InfoEditPane_API, plus value alignment and a required flag toggle. Every
 * setter relies on onFinishInflate having run, since the fields stay null until then.
 */
package com.melvaza.views.widgets.info_pane;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.gfeng.sanjiang.R;

import fine.fragment.anno.Layout;

import quick.widget.IRatioLinearLayout;

@Layout(R.layout.info_right_arrow_select)
public class InfoRightArrowSelect extends IRatioLinearLayout implements InfoEditPane_API {


    public TextView info1;
    public TextView info2;
    private TextView requireFlag;

    public InfoRightArrowSelect(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        info1 = (TextView) findViewById(R.id.name);
        info2 = (TextView) findViewById(R.id.value);
        requireFlag = (TextView) findViewById(R.id.requireFlag);

    }

    public void setValueGravity(int gravity){
        info2.setGravity(gravity);
    }

    @Override
    public void setName(String name) {
        info1.setText(name);
    }

    @Override
    public String getValue() {
        // Only the text is read, not the hint, so a row showing just its hint yields an empty
        // string. Surrounding spaces are trimmed.
        return info2.getText().toString().trim();
    }

    @Override
    public void setValue(String value) {
        info2.setText(value);
    }

    @Override
    public void setValueHint(String valueHint) {
        info2.setHint(valueHint);
    }

    public void setRequire(boolean isRequire) {
        // GONE rather than INVISIBLE, so an optional row frees the marker's space.
        if (isRequire) {
            requireFlag.setVisibility(VISIBLE);
        } else {
            requireFlag.setVisibility(GONE);
        }
    }
}
