package yi.ui;

import android.graphics.Paint;
import android.widget.TextView;

public class MyShadow {

    /**
     * 中划线，如700
     */
    public static void makeCenterLine(TextView tv) {
        // setFlags replaces the whole flag set, so strike-through is the only flag left.
        tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
