// Stand-in for FlycoDialog's BasePopup: a BaseDialog that shows onCreatePopupView() next to the
// anchor view (below it for Gravity.BOTTOM, above for Gravity.TOP), optionally centred on it and
// moved by offset (dp).
package com.flyco.dialog.widget.popup.base;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.flyco.dialog.widget.base.BaseDialog;

public abstract class BasePopup<T extends BasePopup<T>> extends BaseDialog<T> {
    private View mPopupView;
    private View mAnchorView;
    private int mGravity = Gravity.BOTTOM;
    private boolean mAlignCenter;
    private float mOffsetX, mOffsetY;

    public BasePopup(Context context) {
        super(context);
        widthScale(0);
    }

    public abstract View onCreatePopupView();

    @Override
    public View onCreateView() {
        mPopupView = onCreatePopupView();
        return mPopupView;
    }

    @SuppressWarnings("unchecked")
    public T anchorView(View anchorView) {
        mAnchorView = anchorView;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T gravity(int gravity) {
        mGravity = gravity;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T alignCenter(boolean alignCenter) {
        mAlignCenter = alignCenter;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T offset(float offsetX, float offsetY) {
        mOffsetX = offsetX;
        mOffsetY = offsetY;
        return (T) this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mAnchorView == null) {
            return;
        }
        int[] location = new int[2];
        mAnchorView.getLocationOnScreen(location);
        mPopupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int x = mAlignCenter ? location[0] + (mAnchorView.getWidth() - mPopupView.getMeasuredWidth()) / 2
                : location[0];
        int y = mGravity == Gravity.TOP ? location[1] - mPopupView.getMeasuredHeight()
                : location[1] + mAnchorView.getHeight();
        mLlTop.setGravity(Gravity.TOP | Gravity.LEFT);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mPopupView.getLayoutParams();
        lp.leftMargin = Math.max(0, x + dp2px(mOffsetX));
        lp.topMargin = Math.max(0, y + dp2px(mOffsetY));
        mPopupView.setLayoutParams(lp);
    }
}
