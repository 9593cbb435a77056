// Stand-in for FlycoDialog's BottomBaseDialog: a BaseDialog whose content sits full width at the
// bottom and slides up in mInnerAnimDuration ms; with an animateView, getWindowInAs()/getWindowOutAs()
// play on that view while the dialog shows and when it goes.
package com.flyco.dialog.widget.base;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.flyco.animation.BaseAnimatorSet;
import com.flyco.animation.SlideEnter.SlideBottomEnter;

public abstract class BottomBaseDialog<T extends BottomBaseDialog<T>> extends BaseDialog<T> {
    protected long mInnerAnimDuration = 350;
    private final View mAnimateView;
    private final BaseAnimatorSet mEnter = new SlideBottomEnter();

    public BottomBaseDialog(Context context) {
        this(context, null);
    }

    public BottomBaseDialog(Context context, View animateView) {
        super(context);
        mAnimateView = animateView;
        showAnim(mEnter);
    }

    protected BaseAnimatorSet getWindowInAs() {
        return null;
    }

    protected BaseAnimatorSet getWindowOutAs() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLlTop.setGravity(Gravity.BOTTOM);
    }

    @Override
    protected void onStart() {
        mEnter.duration(mInnerAnimDuration);
        super.onStart();
        playOnAnimateView(getWindowInAs());
    }

    @Override
    protected void onStop() {
        super.onStop();
        playOnAnimateView(getWindowOutAs());
    }

    private void playOnAnimateView(BaseAnimatorSet animatorSet) {
        if (mAnimateView != null && animatorSet != null) {
            animatorSet.duration(mInnerAnimDuration).playOn(mAnimateView, null);
        }
    }
}
