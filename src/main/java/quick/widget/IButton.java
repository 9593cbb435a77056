package quick.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import quick.widget.help.IButtonHelper;
import quick.widget.help.ITextColorHelper;

import yi.widgets.utils.ViewHelp;

/**
 * A button with centered text whose background and text colors come from the IButtonHelper and
 * ITextColorHelper attributes in its layout XML.
 */
public class IButton extends TextView {

    public IButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        ViewHelp.setBackground(this, IButtonHelper.parseAttrs(context, attrs));
        ColorStateList textColor = ITextColorHelper.parseAttrs(context, attrs);
        if (textColor != null) {
            setTextColor(textColor);
        }
    }
}
