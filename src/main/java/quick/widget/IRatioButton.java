/*
 * A centered RatioTextView whose background and text colour come from its XML attributes, parsed
 * by IButtonHelper and ITextColorHelper.
 */
package quick.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import net.soulwolf.widget.ratiolayout.widget.RatioTextView;

import quick.widget.help.IButtonHelper;
import quick.widget.help.ITextColorHelper;
import yi.widgets.utils.ViewHelp;

public class IRatioButton extends RatioTextView {

    public IRatioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setGravity(Gravity.CENTER);
        Drawable indexListDrawable = IButtonHelper.parseAttrs(context, attrs);
        ViewHelp.setBackground(this, indexListDrawable);

        ColorStateList indexTextColor = ITextColorHelper.parseAttrs(context, attrs);
        // When the helper returns no colour list, the text keeps the colour the superclass and its
        // style already set.
        if (indexTextColor != null)
            setTextColor(indexTextColor);
    }
}
