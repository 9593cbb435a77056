package quick.widget.utils;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * View shortcuts of the widgets; yi.widgets.utils.ViewHelp is the fuller set.
 */
public class ViewHelp {

    /**
     * A null drawable keeps the current background.
     */
    public static void setBackground(View view, Drawable drawable) {
        yi.widgets.utils.ViewHelp.setBackground(view, drawable);
    }

    public static void visible(View view) {
        yi.widgets.utils.ViewHelp.visible(view);
    }

    public static void gone(View view) {
        yi.widgets.utils.ViewHelp.gone(view);
    }
}
