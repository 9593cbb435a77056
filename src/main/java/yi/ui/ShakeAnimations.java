/*
 * Builds keyframed property animations of translation, scale and rotation; nope starts its own
 * animator, while tada returns one for the caller to start.
 */
package yi.ui;

import android.animation.Animator;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

public class ShakeAnimations {

    /**
     * Starts a short horizontal shake, the "no" of a field that failed validation.
     */
    public static void nope(View view) {
        // 10 dp in pixels, e.g. 20 px at density 2.
        float delta = 10 * view.getResources().getDisplayMetrics().density;
        // Six swings between -delta and +delta, spaced 0.16 of the run apart, then back to 0, so
        // the view ends where it began.
        PropertyValuesHolder translationX = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X,
                Keyframe.ofFloat(0f, 0),
                Keyframe.ofFloat(.10f, -delta),
                Keyframe.ofFloat(.26f, delta),
                Keyframe.ofFloat(.42f, -delta),
                Keyframe.ofFloat(.58f, delta),
                Keyframe.ofFloat(.74f, -delta),
                Keyframe.ofFloat(.90f, delta),
                Keyframe.ofFloat(1f, 0f));
        // At 500 ms, each swing between the two extremes takes 80 ms.
        ObjectAnimator.ofPropertyValuesHolder(view, translationX).setDuration(500).start();
    }

    /**
     * A grow-and-wobble that draws attention to view; the caller starts it.
     */
    public static Animator tada(View view) {
        // Shared by X and Y: the view shrinks to 90%, grows to 110%, stays there until 90% of the
        // run, then returns to full size.
        Keyframe[] scale = {
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(.1f, .9f),
                Keyframe.ofFloat(.3f, 1.1f),
                Keyframe.ofFloat(.9f, 1.1f),
                Keyframe.ofFloat(1f, 1f)};
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X, scale);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, scale);
        // Tilts ±3 degrees every 0.2 of the run while scaled up, and ends at 0.
        PropertyValuesHolder rotation = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(.1f, -3f),
                Keyframe.ofFloat(.3f, 3f),
                Keyframe.ofFloat(.5f, -3f),
                Keyframe.ofFloat(.7f, 3f),
                Keyframe.ofFloat(.9f, -3f),
                Keyframe.ofFloat(1f, 0f));
        // Runs for 1000 ms; scale and rotation act around the view's pivot.
        return ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY, rotation).setDuration(1000);
    }
}
