package quick.widget.help;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import org.yi.statesbutton.R;

/**
 * Builds state backgrounds (pressed, selected, disabled, normal) from a solid color, a stroke and
 * corners, either from the ITextView attributes of a layout or from given values.
 */
public class IButtonHelper {

    /**
     * Corner radius for yi_corners="true": GradientDrawable clamps it to half the view's height.
     */
    private static final int HALF_HEIGHT_CORNERS = 10000;

    /**
     * The background given by the view's yi_* attributes, or null when it sets none of them, so an
     * android:background stays.
     */
    public static Drawable parseAttrs(Context context, AttributeSet attrs) {
        int[] values = parseValues(context, attrs);
        return values == null ? null : getDrawable(values);
    }

    /**
     * The ten getDrawable arguments read from the attributes (pressEnable as 0/1), or null when none
     * is set.
     */
    public static int[] parseValues(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ITextView);
        try {
            if (a.getIndexCount() == 0) {
                return null;
            }
            return new int[]{
                    a.getBoolean(R.styleable.ITextView_yi_press_enable, true) ? 1 : 0,
                    a.getBoolean(R.styleable.ITextView_yi_corners, false) ? HALF_HEIGHT_CORNERS : 0,
                    a.getDimensionPixelSize(R.styleable.ITextView_yi_stroke_width, 0),
                    a.getColor(R.styleable.ITextView_yi_stroke_color, 0),
                    a.getColor(R.styleable.ITextView_yi_solid_color, 0),
                    a.getColor(R.styleable.ITextView_yi_solid_color_pressed, 0),
                    a.getColor(R.styleable.ITextView_yi_solid_color_selected, 0),
                    a.getColor(R.styleable.ITextView_yi_solid_color_unable, 0),
                    a.getColor(R.styleable.ITextView_yi_stroke_color_pressed, 0),
                    a.getColor(R.styleable.ITextView_yi_stroke_color_unable, 0)};
        } finally {
            a.recycle();
        }
    }

    public static Drawable getDrawable(int[] v) {
        return getDrawable(v[0] != 0, v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9]);
    }

    /**
     * corners is a radius in px. A state color of 0 means "not given": that state uses the normal
     * color, except the pressed solid color, which is the normal one darkened when pressEnable is
     * set. Without pressEnable there is no pressed look.
     */
    public static Drawable getDrawable(boolean pressEnable, int corners, int strokeWidth, int strokeColor,
                                       int solidColor, int solidColorPressed, int solidColorSelected,
                                       int solidColorUnable, int strokeColorPressed, int strokeColorUnable) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{-android.R.attr.state_enabled},
                shape(corners, strokeWidth, or(strokeColorUnable, strokeColor), or(solidColorUnable, solidColor)));
        if (pressEnable) {
            drawable.addState(new int[]{android.R.attr.state_pressed},
                    shape(corners, strokeWidth, or(strokeColorPressed, strokeColor), or(solidColorPressed, darker(solidColor))));
        }
        drawable.addState(new int[]{android.R.attr.state_selected},
                shape(corners, strokeWidth, strokeColor, or(solidColorSelected, solidColor)));
        drawable.addState(new int[]{}, shape(corners, strokeWidth, strokeColor, solidColor));
        return drawable;
    }

    private static int or(int color, int fallback) {
        return color != 0 ? color : fallback;
    }

    private static int darker(int color) {
        return Color.argb(Color.alpha(color) == 0 ? 0x22 : Color.alpha(color),
                Color.red(color) * 7 / 8, Color.green(color) * 7 / 8, Color.blue(color) * 7 / 8);
    }

    private static GradientDrawable shape(int corners, int strokeWidth, int strokeColor, int solidColor) {
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(corners);
        shape.setColor(solidColor);
        if (strokeWidth > 0) {
            shape.setStroke(strokeWidth, strokeColor);
        }
        return shape;
    }
}
