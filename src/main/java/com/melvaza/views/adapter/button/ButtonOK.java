/*
 * Button inflated from its layout annotation that can optionally wrap itself in a ripple effect.
 */
package com.melvaza.views.adapter.button;

import android.content.Context;
import android.util.AttributeSet;

import com.balysv.materialripple.MaterialRippleLayout;
import com.gfeng.sanjiang.R;

import fine.fragment.anno.Layout;

import quick.widget.IRatioButton;

@Layout(R.layout.button_ok)
public class ButtonOK extends IRatioButton {

    public ButtonOK(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Narrows setText to a String parameter and passes it straight to the superclass.
     */
    public void setText(String s) {
        super.setText(s);
    }

    /**
     * Only true does anything: the button gets an overlay ripple at 0.2 alpha that also reacts to
     * hover; false leaves the view unchanged.
     */
    public void setMaterialRipple(boolean materialRipple) {
        if (materialRipple) {
            MaterialRippleLayout.on(this)
                    .rippleOverlay(true)
                    .rippleAlpha(0.2f)
                    .rippleColor(0xff585858)
                    .rippleHover(true)
                    .create();
        }
    }
}
