// Stand-in for RatioLayout's RatioTextView: a TextView; nothing here sets a ratio on it.
package net.soulwolf.widget.ratiolayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class RatioTextView extends TextView {
    public RatioTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
