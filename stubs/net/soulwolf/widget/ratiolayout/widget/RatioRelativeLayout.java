// Stand-in for RatioLayout's RatioRelativeLayout: a RelativeLayout; nothing here sets a ratio on it.
package net.soulwolf.widget.ratiolayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RatioRelativeLayout extends RelativeLayout {
    public RatioRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
