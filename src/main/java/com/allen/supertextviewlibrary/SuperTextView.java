/*
 * Builds a RelativeLayout that holds one TextView, created and styled in code. The text starts
 * from the sLeftTextString XML attribute and can be replaced later; setLeftString returns the view
 * so calls can be chained.
 */
package com.allen.supertextviewlibrary;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A row with a text at its left (sLeftTextString until setLeftString), vertically centered, with
 * the defaults of SuperInfo's left text.
 */
public class SuperTextView extends RelativeLayout {

    private final TextView leftTV;

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        leftTV = new TextView(context);
        LayoutParams leftTextParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The -1 is the value of RelativeLayout.TRUE, which turns the vertical-centering rule on.
        leftTextParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        leftTextParams.setMargins(UiUtil.dip2px(context, 16), 0, 0, 0);
        leftTV.setLayoutParams(leftTextParams);
        leftTV.setTextColor(0xFF666666);
        // sp2px has already applied the font scale, so the size is passed in pixels to avoid
        // scaling it twice; 14 sp at a scaledDensity of 2 gives 28 px.
        leftTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiUtil.sp2px(context, 14));
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SuperTextView);
        leftTV.setText(typedArray.getString(R.styleable.SuperTextView_sLeftTextString));
        typedArray.recycle();
        addView(leftTV);
    }

    public SuperTextView setLeftString(String leftString) {
        leftTV.setText(leftString);
        return this;
    }
}
