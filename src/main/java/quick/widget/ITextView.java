package quick.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import quick.widget.help.IButtonHelper;

import yi.widgets.utils.ViewHelp;

/**
 * A TextView whose background comes from the IButtonHelper attributes in its layout XML; the
 * solid color can be changed later.
 */
public class ITextView extends TextView {

    private int[] values;

    public ITextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        values = IButtonHelper.parseValues(context, attrs);
        if (values != null) {
            ViewHelp.setBackground(this, IButtonHelper.getDrawable(values));
        }
    }

    /**
     * Rebuilds the background with the other attributes kept.
     */
    public void setSolidColor(int color) {
        if (values == null) {
            values = new int[10];
        }
        values[4] = color;
        ViewHelp.setBackground(this, IButtonHelper.getDrawable(values));
    }
}
