// Part of the RatioLayout stand-in: turns the measure specs of a Ratio* view into exact specs whose
// sides keep the ratio set with setRatio; with no ratio set the specs pass through.
package net.soulwolf.widget.ratiolayout;

import android.view.View;

public class RatioMeasure {
    private RatioDatumMode mMode;
    private float mWidthRatio, mHeightRatio;

    public void setRatio(RatioDatumMode mode, float widthRatio, float heightRatio) {
        mMode = mode;
        mWidthRatio = widthRatio;
        mHeightRatio = heightRatio;
    }

    /** Returns {widthMeasureSpec, heightMeasureSpec}. */
    public int[] measure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mMode == null || mWidthRatio <= 0 || mHeightRatio <= 0) {
            return new int[]{widthMeasureSpec, heightMeasureSpec};
        }
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        if (mMode == RatioDatumMode.DATUM_WIDTH) {
            height = (int) (width * mHeightRatio / mWidthRatio);
        } else {
            width = (int) (height * mWidthRatio / mHeightRatio);
        }
        return new int[]{View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)};
    }
}
