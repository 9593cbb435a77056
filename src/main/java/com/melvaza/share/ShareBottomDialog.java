/*
 * Bottom dialog that inflates the share layout and exposes its WeChat, Moments and QQ panes as
 * public fields so other code can attach click handlers.
 */
package com.melvaza.share;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.gfeng.sanjiang.R;
import com.zallavex.lesscode.core.ViewLess;

public class ShareBottomDialog extends BottomBaseDialog<ShareBottomDialog> {

    /**
     * These pane fields stay null until onCreateView runs.
     */
    public LinearLayout mLlWechatFriendCircle;
    public LinearLayout mLlWechatFriend;
    private final Activity activity;
    public View qq_pane;

    public ShareBottomDialog(Context context) {
        super(context);
        // The cast means the dialog must be built from an Activity; any other Context throws
        // ClassCastException.
        activity = (Activity) context;
        mInnerAnimDuration = 200;
    }


    @Override
    public void setUiBeforShow() {

    }

    @Override
    public View onCreateView() {
        dismissAnim(null);
        View inflate = View.inflate(activity, R.layout.dialog_share, null);
        mLlWechatFriendCircle = ViewLess.$(inflate, R.id.ll_wechat_friend_circle);
        mLlWechatFriend = ViewLess.$(inflate, R.id.ll_wechat_friend);
        qq_pane = ViewLess.$(inflate, R.id.qq_pane);
        return inflate;
    }

}
