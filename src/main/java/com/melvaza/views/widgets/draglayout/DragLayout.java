/*
 * Stacks its first two children vertically, each as tall as the layout, and pages between them by
 * scrolling its own content. onInterceptTouchEvent claims a vertical gesture only at the current
 * child's edge, onTouchEvent follows the finger, and settle animates to a page and reports any
 * change. All of them share page.
 */
package com.melvaza.views.widgets.draglayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 上下两页的布局：第一个子 View 为第一页（商品概要），第二个为第二页（商品详情）。
 * 第一页滚到底后继续上拉进入第二页，第二页在顶部下拉回到第一页；翻页时通知 ShowNextPageNotifier。
 */
public class DragLayout extends ViewGroup {
    private static final int VELOCITY_THRESHOLD = 1000;
    private final int touchSlop;
    private VelocityTracker velocityTracker;
    private float downX, downY, lastY;
    private boolean dragging;
    /**
     * Current page, 0 or 1; settle updates it as the animation starts, not when it ends.
     */
    private int page;
    private ValueAnimator animator;
    private ShowNextPageNotifier nextPageListener;

    public DragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setNextPageListener(ShowNextPageNotifier nextPageListener) {
        this.nextPageListener = nextPageListener;
    }

    public void scrollToNextPage() {
        settle(1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            // Child i spans i*height to (i+1)*height, so with a height of 1000 the second page
            // lies at 1000..2000; children after the second are not placed.
            getChildAt(i).layout(0, i * height, r - l, (i + 1) * height);
        }
        // Re-aligning the scroll to the page after a size change is skipped while an animation
        // runs, so it does not fight the animator.
        if (animator == null || !animator.isRunning()) {
            scrollTo(0, page * height);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // The drag is decided once a move passes touch slop and is more vertical than
                // horizontal. The first page yields only to an upward pull when its child cannot
                // scroll further down, and the second only to a downward pull when its child is at
                // the top. Moves that fail are checked again.
                if (!dragging && Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(ev.getX() - downX)) {
                    View current = getChildAt(page);
                    dragging = page == 0 ? dy < 0 && !current.canScrollVertically(1)
                            : dy > 0 && !current.canScrollVertically(-1);
                    // Resetting lastY keeps the slop distance from being applied as a jump on the
                    // first drag move.
                    lastY = ev.getY();
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        int height = getHeight();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The scroll moves against the finger and is clamped to 0..height: at scrollY 0, a
                // finger 50 px higher gives 0 - (-50) = 50.
                int y = getScrollY() - (int) (ev.getY() - lastY);
                scrollTo(0, Math.max(0, Math.min(height, y)));
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getYVelocity();
                int offset = getScrollY() - page * height;
                if (page == 0) {
                    // Velocity is in px/s and negative upward. A page change needs a pull past a
                    // fifth of the height or a fling over 1000 px/s toward the other page: with a
                    // height of 1000 and no fling, 250 px moves on and 150 px snaps back.
                    settle(offset > height / 5 || velocity < -VELOCITY_THRESHOLD ? 1 : 0);
                } else {
                    settle(-offset > height / 5 || velocity > VELOCITY_THRESHOLD ? 0 : 1);
                }
                velocityTracker.recycle();
                velocityTracker = null;
                dragging = false;
                break;
        }
        return true;
    }

    private void settle(int target) {
        // 以页高的比例做动画，动画期间高度变化（如标题栏隐藏）时终点仍对齐
        float from = getHeight() == 0 ? target : (float) getScrollY() / getHeight();
        animator = ValueAnimator.ofFloat(from, target).setDuration(300);
        animator.addUpdateListener(a -> scrollTo(0, (int) ((float) a.getAnimatedValue() * getHeight())));
        animator.start();
        if (target != page) {
            page = target;
            if (nextPageListener != null) {
                if (page == 1) {
                    nextPageListener.onDragNext();
                } else {
                    nextPageListener.onDragFirst();
                }
            }
        }
    }

    public interface ShowNextPageNotifier {
        void onDragNext();

        void onDragFirst();
    }
}
