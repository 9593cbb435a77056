/*
 * Form row implementing InfoEditPane_API over a name TextView and a value TextView, plus a way to
 * set the value's text size.
 */
package com.melvaza.views.widgets.info_pane;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.gfeng.sanjiang.R;

import fine.fragment.anno.Layout;

import net.soulwolf.widget.ratiolayout.widget.RatioLinearLayout;

@Layout(R.layout.info_right_icon_display)
public class InfoRightIconDisplay extends RatioLinearLayout implements InfoEditPane_API {

    private TextView view_name;
    private TextView view_value;
    private View right_icon;

    public InfoRightIconDisplay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        view_name = (TextView) findViewById(R.id.name);
        view_value = (TextView) findViewById(R.id.value);
        right_icon = findViewById(R.id.right_icon);
        // The right icon is hidden as soon as the children are found, and no method in this class
        // makes it visible again.
        right_icon.setVisibility(GONE);
    }

    @Override
    public void setName(String name) {
        view_name.setText(name);
    }

    @Override
    public String getValue() {
        // Returns the trimmed displayed text, so a value shown only as a hint gives an empty
        // string.
        return view_value.getText().toString().trim();
    }

    @Override
    public void setValue(String value) {
        view_value.setText(value);
    }
    /**
     * The size is taken in scaled pixels, so 14 gives 14sp and follows the user's font scale
     * setting.
     */
    public void setValueSize(float value) {
        view_value.setTextSize(TypedValue.COMPLEX_UNIT_SP,value);
    }

    @Override
    public void setValueHint(String valueHint) {
        view_value.setHint(valueHint);
    }


}
