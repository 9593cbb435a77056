// Stand-in for LogUtils (com.apkfuns.logutils), not served by any registry: debug logging
// through android.util.Log, switched by configAllowLog.
package com.apkfuns.logutils;

import android.util.Log;

public class LogUtils {
    public static boolean configAllowLog = true;
    public static String configTagPrefix = "";

    public static void d(Object message) {
        if (configAllowLog) {
            Log.d(configTagPrefix, String.valueOf(message));
        }
    }
}
