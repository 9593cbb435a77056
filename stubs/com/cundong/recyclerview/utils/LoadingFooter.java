// Stand-in for the cundong sample's LoadingFooter: the list footer text for the load-more state
// (hidden when Normal).
package com.cundong.recyclerview.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A plain line of text here, whereas the sample's footer is a layout that shows a progress spinner
 * while loading.
 */
public class LoadingFooter extends TextView {
    private State mState = State.Normal;

    public LoadingFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setState(State.Normal);
    }

    public State getState() {
        return mState;
    }

    public void setState(State state) {
        mState = state;
        setVisibility(state == State.Normal ? GONE : VISIBLE);
        setText(state == State.Loading ? "加载中..." : state == State.TheEnd ? "已经到底了" : "");
    }

    public enum State {
        Normal, TheEnd, Loading
    }
}
