/*
 * A LinearLayout whose background is the drawable IButtonHelper builds from its XML attributes,
 * applied through ViewHelp when the layout is inflated.
 */
package quick.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import quick.widget.help.IButtonHelper;
import yi.widgets.utils.ViewHelp;

public class ILinearLayout extends LinearLayout {
    public ILinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        Drawable indexListDrawable = IButtonHelper.parseAttrs(context, attrs);
        ViewHelp.setBackground(this, indexListDrawable);
    }
}
