package quick.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import quick.widget.help.IButtonHelper;

import yi.widgets.utils.ViewHelp;

/**
 * A RelativeLayout whose background is built from the IButtonHelper attributes in its layout XML.
 */
public class IRelativeLayout extends RelativeLayout {
    public IRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewHelp.setBackground(this, IButtonHelper.parseAttrs(context, attrs));
    }
}
