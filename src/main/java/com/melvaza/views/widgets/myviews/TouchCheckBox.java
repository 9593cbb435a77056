/*
 * Draws itself from the checked flag alone in onDraw. setChecked stores the flag, requests a
 * redraw and, when asked, plays a scale-up animation.
 */
package com.melvaza.views.widgets.myviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形勾选框：未选中为灰色圆环，选中为红色实心圆加白色对勾，可带缩放动画。
 */
public class TouchCheckBox extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tick = new Path();
    private boolean checked;

    public TouchCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChecked(boolean checked, boolean animate) {
        this.checked = checked;
        invalidate();
        if (animate) {
            // Shrinks the view to 60 % at once, then grows it back to full size over 200 ms.
            setScaleX(0.6f);
            setScaleY(0.6f);
            animate().scaleX(1f).scaleY(1f).setDuration(200).start();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        // Stroke and radius scale with the smaller side: at 48 px the stroke is 4 and the radius
        // 20, so the ring's outer edge sits at 22, inside the half-size of 24.
        float stroke = size / 12;
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = size / 2 - stroke;
        paint.setStrokeWidth(stroke);
        if (checked) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xfff03838);
            canvas.drawCircle(cx, cy, r, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(0xffffffff);
            // The one path is rebuilt on each draw: with r 20, its points are (-10, 0), (-2.5,
            // 6.7) and (10, -6.7) from the center.
            tick.reset();
            tick.moveTo(cx - r / 2, cy);
            tick.lineTo(cx - r / 8, cy + r / 3);
            tick.lineTo(cx + r / 2, cy - r / 3);
            canvas.drawPath(tick, paint);
        } else {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(0xffcccccc);
            canvas.drawCircle(cx, cy, r, paint);
        }
    }
}
