package yi.ui;

import android.content.res.ColorStateList;
import android.graphics.Color;

public class MyColorState {

    /**
     * Text colors for the normal, pressed and selected states.
     */
    public static ColorStateList newColorStateN_P_S(int normal, int pressed, int selected) {
        return new ColorStateList(
                new int[][]{{android.R.attr.state_pressed}, {android.R.attr.state_selected}, {}},
                new int[]{pressed, selected, normal});
    }

    /**
     * Color.parseColor, giving defaultColor for a null or invalid string such as "" or "red1".
     */
    public static int parseColor(String color, int defaultColor) {
        if (color == null || color.isEmpty()) {
            return defaultColor;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return defaultColor;
        }
    }
}
