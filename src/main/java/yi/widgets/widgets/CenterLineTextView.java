/*
 * TextView whose text is drawn struck through, because both constructors add the flag right after
 * the superclass has set up the paint.
 */
package yi.widgets.widgets;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class CenterLineTextView extends TextView {

    public CenterLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The strike-through flag is added to the existing paint flags.
        getPaint().setFlags(getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
    }

    public CenterLineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Repeats the flag so inflation with a default style also gets the line.
        getPaint().setFlags(getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
    }
}
