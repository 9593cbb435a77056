package com.tencent.bugly.crashreport;

import android.content.Context;

/**
 * Stand-in for Bugly's CrashReport, a crash-reporting service. The real SDK (4.0.4) sends to its
 * own servers as soon as it is initialised, which can't be had here, so nothing is reported.
 */
public class CrashReport {

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
    }
}
