package quick.widget;

import android.content.Context;
import android.util.AttributeSet;

import net.soulwolf.widget.ratiolayout.widget.RatioRelativeLayout;

import quick.widget.help.IButtonHelper;

import yi.widgets.utils.ViewHelp;

/**
 * A RatioRelativeLayout whose background is built from the IButtonHelper attributes in its layout
 * XML.
 */
public class IRatioRelativeLayout extends RatioRelativeLayout {
    public IRatioRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewHelp.setBackground(this, IButtonHelper.parseAttrs(context, attrs));
    }
}
