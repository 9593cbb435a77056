/*
 * LinearLayout that draws optional one-pixel lines on any of its four edges. The edges and the
 * line color are read from XML attributes once, at construction. onDraw then draws each enabled
 * line after the view's background and before its children.
 */
package yi.widgets.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.gfeng.sanjiang.R;

public class DividerLinearLayout extends LinearLayout {

    private boolean top_line;
    private boolean bottom_line;
    private boolean left_line;
    private boolean right_line;
    private int line_color;
    private Paint linePaint;

    public DividerLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttrs(context, attrs);
    }

    public DividerLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        parseAttrs(context, attrs);
    }

    private void parseAttrs(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DividerLinearLayout);

        // Attributes are read by position in the styleable array, so reordering its entries
        // changes which flag each index reads.
        top_line = a.getBoolean(0, false); // 默认不显示
        bottom_line = a.getBoolean(1, false); // 默认不显示
        left_line = a.getBoolean(2, false); // 默认不显示
        right_line = a.getBoolean(3, false); // 默认不显示

        //加载默认颜色为灰色
        line_color = a.getColor(4, 0xFFDDDDDD);
        // The TypedArray must be recycled after reading and not used afterwards.
        a.recycle();

        linePaint = new Paint();
        linePaint.setColor(line_color);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(1f);
        // LinearLayout skips onDraw without a background unless this is cleared.
        setWillNotDraw(false);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (top_line) {
            canvas.drawLine(0, 0, this.getWidth(), 0, linePaint);
        }
        if (bottom_line) {
            // The bottom and right lines sit at height - 1 and width - 1, so the one-pixel stroke
            // stays inside the view. For a view 100 pixels high, the bottom line is at y = 99.
            canvas.drawLine(0, this.getHeight() - 1, this.getWidth(),
                    this.getHeight() - 1, linePaint);
        }
        if (left_line) {
            canvas.drawLine(0, 0, 0, this.getHeight(), linePaint);
        }
        if (right_line) {
            canvas.drawLine(this.getWidth() - 1, 0, this.getWidth() - 1,
                    this.getHeight(), linePaint);
        }
    }
}
