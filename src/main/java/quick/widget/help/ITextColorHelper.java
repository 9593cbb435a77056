package quick.widget.help;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import org.yi.statesbutton.R;

/**
 * Text colors for the pressed, selected and normal states from the ITextColor attributes.
 */
public class ITextColorHelper {

    /**
     * null when yi_text_color_normal is not set; a missing pressed or selected color is the normal
     * one.
     */
    public static ColorStateList parseAttrs(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ITextColor);
        try {
            if (!a.hasValue(R.styleable.ITextColor_yi_text_color_normal)) {
                return null;
            }
            int normal = a.getColor(R.styleable.ITextColor_yi_text_color_normal, 0);
            int pressed = a.getColor(R.styleable.ITextColor_yi_text_color_pressed, normal);
            int selected = a.getColor(R.styleable.ITextColor_yi_text_color_selected, normal);
            return new ColorStateList(
                    new int[][]{{android.R.attr.state_pressed}, {android.R.attr.state_selected}, {}},
                    new int[]{pressed, selected, normal});
        } finally {
            a.recycle();
        }
    }
}
