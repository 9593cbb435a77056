/*
 * Variant of the OK button with a lighter ripple colour, no hover ripple, and a second way to
 * attach the effect through MyMaterials.
 */
package com.melvaza.views.adapter.button;

import android.content.Context;
import android.util.AttributeSet;

import com.balysv.materialripple.MaterialRippleLayout;
import com.gfeng.sanjiang.R;

import fine.fragment.anno.Layout;

import quick.widget.IRatioButton;

import yi.ui.MyMaterials;

@Layout(R.layout.button_ok_2)
public class ButtonOK_2 extends IRatioButton {

    public ButtonOK_2(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public void setText(String s) {
        super.setText(s);
    }

    /**
     * Same ripple setup as ButtonOK except the colour and with hover off; false does nothing.
     */
    public void setMaterialRipple(boolean materialRipple) {
        if (materialRipple) {
            MaterialRippleLayout.on(this)
                    .rippleOverlay(true)
                    .rippleAlpha(0.2f)
                    .rippleColor(0xffe1e1e1)
                    .rippleHover(false)
                    .create();
        }
    }
    /**
     * With true, hands the button and the DelayClick flag to MyMaterials.setin instead of building
     * a MaterialRippleLayout here; false does nothing.
     */
    public void setMaterialRipple(boolean materialRipple,boolean DelayClick) {
        if (materialRipple) {
            MyMaterials.setin(this,  DelayClick);
        }
    }
}
