/*
 * Container for a scrollable page holding a WebView, which decides gesture by gesture whether its
 * parent may intercept touches. On each press it records whether both itself and the visible
 * WebView sit at scroll position zero. If they do and the finger then moves down by more than 2
 * pixels, it releases the rest of that stroke to the parent. Otherwise it keeps the parent from
 * intercepting.
 */
package com.melvaza.views.widgets.draglayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.gfeng.sanjiang.R;

public class CustRelativeLayout extends RelativeLayout {


    private WebView webView;

    public CustRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustRelativeLayout(Context context) {
        this(context, null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Requires a child with id detail_pane1 that is a WebView, because isAtTop reads it on
        // every press.
        webView = (WebView) findViewById(R.id.detail_pane1);
    }


    int maxScroll = -1;
    //判断scrollview的ontouch事件向上传递状态
    boolean allowDragTop = true;
    float downY = 0;
    boolean needConsumeTouch = true;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = false;

        // A new press resets the state: the gesture is claimed again, and the top check is taken
        // once at press time, not on each move.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY=ev.getRawY();
            needConsumeTouch = true;
            allowDragTop = isAtTop();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            if (!needConsumeTouch) {
                getParent().requestDisallowInterceptTouchEvent(false);
                // Once the gesture is released, later moves return false without reaching the
                // children, leaving the parent free to take over.
                return handled;
            }else if (allowDragTop) {
                // Raw screen coordinates grow downward, so a positive difference is a downward
                // drag. Pressing at y=500 and moving to 503 gives 3, which passes the 2-pixel
                // threshold.
                if (ev.getRawY() - downY > 2) {
                    needConsumeTouch = false;
                    getParent().requestDisallowInterceptTouchEvent(false);
                    return handled;
                }}

        }

        getParent().requestDisallowInterceptTouchEvent(needConsumeTouch);
        handled = super.dispatchTouchEvent(ev);

        return handled;

    }

    private boolean isAtTop(){
        if (webView.getVisibility() == View.VISIBLE) {
           // When the WebView is hidden it is ignored, and only this layout's own scroll offset
           // counts.
           return getScrollY() == 0&&webView.getScrollY()==0;
        }else{
            return getScrollY() == 0;
        }

    }

}
