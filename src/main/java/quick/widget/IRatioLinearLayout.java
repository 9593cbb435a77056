package quick.widget;

import android.content.Context;
import android.util.AttributeSet;

import net.soulwolf.widget.ratiolayout.widget.RatioLinearLayout;

import quick.widget.help.IButtonHelper;

import yi.widgets.utils.ViewHelp;

/**
 * A RatioLinearLayout whose background is built from the IButtonHelper attributes in its layout
 * XML.
 */
public class IRatioLinearLayout extends RatioLinearLayout {
    public IRatioLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewHelp.setBackground(this, IButtonHelper.parseAttrs(context, attrs));
    }
}
