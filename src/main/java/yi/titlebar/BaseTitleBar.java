/*
 * Drives a title-bar layout through the AdapterHelper view-lookup helpers, finding each child view
 * by resource id. Callers build it on the bar's root view and then call the setters they need.
 * makeBackBtn and setRightIcon reveal a button and attach its click handler. The right-hand text
 * view is shown or hidden by setRightText, hideRightText and showRightText.
 */
package yi.titlebar;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.wang.avi.R;

import fine.device.SoftInput;

import quick.adapter.recycler.AdapterHelper;

public class BaseTitleBar extends AdapterHelper {

    public BaseTitleBar(View itemView) {
        super(itemView);
    }

    public void setTitle(String title) {
        setText(R.id.title, title);
    }

    public void hideBottomLine() {
        setVisible(com.gfeng.sanjiang.R.id.bottom_line, false);
    }

    /**
     * Shows the back button; a tap hides the soft keyboard for the current focus, then forwards a
     * back press only when the bar's context is an Activity, so the bar does nothing more inside a
     * non-Activity context.
     */
    public void makeBackBtn() {
        setVisible(com.gfeng.sanjiang.R.id.btn_back, true);
        setOnClickListener(com.gfeng.sanjiang.R.id.btn_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = getContext();
                SoftInput.hideCurrentFocus(context);
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    activity.onBackPressed();
                }
            }
        });
    }

    /**
     * Reveals the right icon, loads the drawable resource id into it and replaces its click
     * handler in one call.
     */
    public void setRightIcon(int id, View.OnClickListener onClickListener) {
        ImageView right_icon = (ImageView) getView(com.gfeng.sanjiang.R.id.right_icon);
        right_icon.setVisibility(View.VISIBLE);
        right_icon.setImageResource(id);
        right_icon.setOnClickListener(onClickListener);
    }

    /**
     * A null or empty string hides the right text; otherwise the text is shown and set, and any
     * click listener set earlier stays attached.
     */
    public void setRightText(String str){
        if (TextUtils.isEmpty(str)) {
            setVisible(com.gfeng.sanjiang.R.id.right_text1, false);
        } else {
            setVisible(com.gfeng.sanjiang.R.id.right_text1, true);
            setText(com.gfeng.sanjiang.R.id.right_text1, str);
        }
    }

    /**
     * The listener is attached only when the text is non-empty; for empty input the view is hidden
     * and keeps whatever listener it had.
     */
    public void setRightText(String str, View.OnClickListener onClickListener) {
        if (TextUtils.isEmpty(str)) {
            setVisible(com.gfeng.sanjiang.R.id.right_text1, false);
        } else {
            setVisible(com.gfeng.sanjiang.R.id.right_text1, true);
            setText(com.gfeng.sanjiang.R.id.right_text1, str);
            setOnClickListener(com.gfeng.sanjiang.R.id.right_text1, onClickListener);
        }
    }

    public void hideRightText() {
        setVisible(com.gfeng.sanjiang.R.id.right_text1, false);
    }

    public void showRightText() {
        setVisible(com.gfeng.sanjiang.R.id.right_text1, true);
    }

    /**
     * Alpha runs 0 (transparent) to 255 (opaque) and applies to the root view's background
     * drawable.
     */
    public void setTitleBarBackgroundAlpha(int alpha) {
        getView().getBackground().setAlpha(alpha);
    }
}
