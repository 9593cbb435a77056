/*
 * Builds a StateListDrawable from two drawable resources; the first state set that matches, in the
 * order added, wins.
 */
package yi.ui;

import android.content.res.Resources;
import android.graphics.drawable.StateListDrawable;

public class MyDrawableState {

    /**
     * Shows checkedRes while selected or pressed, normalRes otherwise.
     */
    public static StateListDrawable create(Resources resources, int normalRes, int checkedRes) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_selected}, resources.getDrawable(checkedRes));
        drawable.addState(new int[]{android.R.attr.state_pressed}, resources.getDrawable(checkedRes));
        // The empty state set matches any state, so it is added last.
        drawable.addState(new int[]{}, resources.getDrawable(normalRes));
        return drawable;
    }
}
