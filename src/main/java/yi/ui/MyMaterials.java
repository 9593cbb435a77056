/*
 * Wraps a view in a MaterialRippleLayout with a faint light-grey ripple drawn over its content, no
 * hover ripple, and delayed click as the caller chooses.
 */
package yi.ui;

import android.view.View;

import com.balysv.materialripple.MaterialRippleLayout;

public class MyMaterials {

    public static void setin(View view,boolean rippleDelayClick){
        MaterialRippleLayout.on(view)
                .rippleOverlay(true)
                .rippleAlpha(0.2f)
                .rippleColor(0xFFE1E1E1)
                .rippleHover(false)
                .rippleDelayClick(rippleDelayClick)
                .create();
    }
}
