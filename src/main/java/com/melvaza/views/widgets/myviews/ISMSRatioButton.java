/*
 * Turns a button into a countdown timer for resending a verification code. startTimer disables the
 * button and posts a runnable through a WeakHandler that shows prefix + count + suffix once per
 * second and lowers count until it reaches zero. At zero the runnable calls stopTimer, which
 * enables the button again and restores its label. An optional CallBack hears each start and stop,
 * and createCallBack uses it to lock an input field and hide its clear icon while the countdown
 * runs. stopTimer uses the handler that startTimer creates, so startTimer must be called first.
 */
package com.melvaza.views.widgets.myviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ImageView;

import com.badoo.mobile.util.WeakHandler;

import quick.widget.IRatioButton;
import yi.widgets.utils.ViewHelp;

public class ISMSRatioButton extends IRatioButton {
    /**
     * Starting value of the countdown; set it before startTimer, because count is copied from it
     * only at start and stop.
     */
    public int max = 60;
    int count = 0;

    public ISMSRatioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMax(int max) {
        this.max = max;
    }


    // Ticks once per second; restores the button when the count reaches zero
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // With max = 60, the first tick, one second after start, shows 60 and the tick 61
            // seconds after start shows 0. That last tick then calls stopTimer, which replaces the
            // 0 at once.
            setText(prefix + count + suffix);
            if (count == 0) {
                stopTimer();
            } else {
                count--;
                weakHandler.postDelayed(runnable, 1000);

            }
        }
    };

    public String prefix = "";
    public String suffix = "";
    WeakHandler weakHandler;

    public void startTimer() {
        if (weakHandler == null) weakHandler = new WeakHandler();
        if (callBack != null) callBack.onStart(this);
        setEnabled(false);
        setText("发送成功");
        count = max;

        // Clears any pending tick first, so calling startTimer twice does not leave two chains
        // ticking twice a second.
        weakHandler.removeCallbacks(runnable);
        weakHandler.postDelayed(runnable, 1000);
    }

    public void stopTimer() {
        setEnabled(true);
        setText("获取验证码");
        count = max;
        // Drops the pending tick, so an early manual stop really halts the countdown.
        weakHandler.removeCallbacks(runnable);
        if (callBack != null) callBack.onStop(this);
    }

    CallBack callBack;

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Replaces any callback set earlier, since setCallBack holds only one.
     */
    public void createCallBack(final EditText edtUser, final ImageView btnClearUser) {
        setCallBack(new CallBack() {

            @Override
            public void onStop(ISMSRatioButton ismsRatioButton) {
                edtUser.setEnabled(true);
                ViewHelp.visible(btnClearUser);
            }

            @Override
            public void onStart(ISMSRatioButton ismsRatioButton) {
                edtUser.setEnabled(false);
                ViewHelp.gone(btnClearUser);

            }
        });
    }

    public interface CallBack {
        void onStop(ISMSRatioButton ismsRatioButton);

        void onStart(ISMSRatioButton ismsRatioButton);
    }
}
