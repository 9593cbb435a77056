// Stand-in for FlycoBanner's RotateEnter: the select animation of a banner indicator, a quarter turn
// into place.
package com.flyco.banner.anim.select;

import android.animation.ObjectAnimator;
import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

public class RotateEnter extends BaseAnimatorSet {
    public RotateEnter() {
        duration = 200;
    }

    @Override
    public void setAnimation(View view) {
        animatorSet.playTogether(ObjectAnimator.ofFloat(view, "rotation", -90, 0));
    }
}
