package yi.ui;

import android.graphics.Paint;
import android.widget.TextView;

public class MyShadow {

    /**
     * 中划线，如700
     */
    public static void makeCenterLine(TextView tv) {
        // The strike-through flag is added to the existing paint flags.
        tv.getPaint().setFlags(tv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
