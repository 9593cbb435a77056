/*
 * Shows a countdown to endTime as hours, minutes and seconds, plus a title. startCountDown splits
 * the remaining time into hh, mm and ss. A java.util.Timer thread then lowers these once a second
 * and posts redraws through a WeakHandler to the thread that built the view. At zero the title is
 * set to a fixed finished label. The timer is cancelled on detach and rebuilt from the current
 * clock on reattach.
 */
package com.melvaza.views.widgets.myviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.badoo.mobile.util.WeakHandler;
import com.gfeng.sanjiang.R;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class SecKillLayout extends LinearLayout {
    private TextView seckillTitle, hours, minutes, seconds;
    private long startTime, endTime;
    private Timer countDownTimer;

    public SecKillLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SecKillLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These views must exist with these ids. setTitle and invalidateTime use them, so both
        // need the layout inflated first.
        seckillTitle = (TextView) findViewById(R.id.seckill_title);

        hours = (TextView) findViewById(R.id.hours);
        minutes = (TextView) findViewById(R.id.minutes);
        seconds = (TextView) findViewById(R.id.seconds);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only if a countdown was started before. It recomputes from the clock, so time
        // spent detached is not lost.
        if (countDownTimer != null) {
            startCountDown();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (countDownTimer != null) {
            // The reference is kept on purpose, so the next onAttachedToWindow knows to restart.
            countDownTimer.cancel();
        }
    }

    public void setTitle(String str) {
        seckillTitle.setText(str);
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void startCountDown() {
        final Date dateNow = new Date();
        // Cancels any earlier timer, so repeated calls never leave two timers lowering the same
        // fields.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Whole seconds left, with the fraction dropped. An endTime in the past becomes 0.
        long delta = Math.max(0, (endTime - dateNow.getTime()) / 1000);
        // Days are split off and not shown. For example, delta 90061 gives day 1, hh 1, mm 1, ss
        // 1, and the display reads 01:01:01.
        long day = delta / (60 * 60 * 24);
        hh = (delta - 86400 * day) / 3600;
        mm = (delta - 86400 * day - hh * 3600) / 60;
        ss = delta - 86400 * day - hh * 3600 - mm * 60;
        invalidateTime();
        // Already over: the display shows 00:00:00 and no timer is started.
        if (delta == 0) {
            weakHandler.post(finishedRunnable);
            return;
        }
        final Timer timer = new Timer();
        countDownTimer = timer;
        // First tick runs one second after scheduling, then every second, on the Timer thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Counts down with borrowing. For example, 01:00:00 becomes 00:59:59. Once hh is 0
                // it stays 0 while mm wraps.
                ss--;
                if (ss == -1) {
                    ss = 59;
                    mm--;
                    if (mm == -1) {
                        mm = 59;
                        if (hh > 0) {
                            hh--;
                        }
                    }
                }
                // The redraw is posted before the finished runnable, so the final zeros are drawn
                // before the title changes.
                if (hh == 0 && mm == 0 && ss == 0) {
                    timer.cancel();
                    weakHandler.post(invalidateTimeRunnable);
                    weakHandler.post(finishedRunnable);
                } else {
                    weakHandler.post(invalidateTimeRunnable);
                }
            }
        }, 1000, 1000);

    }

    /**
     * Created with the view, so runnables posted from the Timer thread run on the view's own
     * thread.
     */
    WeakHandler weakHandler = new WeakHandler();
    Runnable invalidateTimeRunnable = new Runnable() {
        @Override
        public void run() {
            invalidateTime();
            if (hh == 0 && mm == 0 && ss == 0) {

            }
        }
    };
    Runnable finishedRunnable = new Runnable() {
        @Override
        public void run() {
            setTitle("已结束");
        }
    };


    /**
     * 计时相关
     */
    long hh, mm, ss;

    private void invalidateTime() {
        setTime(hours, hh);
        setTime(minutes, mm);
        setTime(seconds, ss);
    }

    /**
     * Pads single digits, so 5 shows "05" and 12 shows "12". Values above 99 keep all their
     * digits.
     */
    private void setTime(TextView tv, long hh) {
        String str = hh + "";
        if (str.length() == 1) {
            tv.setText("0" + str);

        } else {
            tv.setText(str);
        }
    }
}
