/*
 * Static helpers that adjust an Activity's window (title bar, full-screen and translucent status
 * flags, background), plus a double-press exit check that keeps the last press time in one static
 * field shared by all callers.
 */
package com.zallavex.lesscode.core;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

public class ActivityLess {
    private static final long EXIT_TWICE_INTERVAL = 2000;

    private static long mExitTime = 0;

    public static void $noTitle(Activity activity) {
        // Window features must be requested before the activity sets its content view.
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static void $fullScreen(Activity activity) {
        $fullScreen(activity, true);
    }

    public static void $fullScreen(Activity activity, boolean fullScreen) {
        // Each branch clears the opposite flag so the two are never set together.
        if (fullScreen) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }
    }

    public static void $translucent(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    public static boolean $exitTwice() {
        boolean isExit = false;

        long currentTime = System.currentTimeMillis();

        // On the first call mExitTime is 0, so the gap is huge and false is returned. Presses at
        // 10000 and 11500 give a gap of 1500, so the second returns true; a true result leaves
        // mExitTime unchanged.
        if ((currentTime - mExitTime) > EXIT_TWICE_INTERVAL) {
            mExitTime = currentTime;
        } else {
            isExit = true;
        }

        return isExit;
    }

    public static void $optimizeBackgroundOverdraw(Activity activity) {
        activity.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }
}
