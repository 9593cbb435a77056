/*
 * Debug logging helper whose output is gated by the static configAllowLog flag, which is false
 * until a caller sets it. The d, json and reflect paths build a message and pass it to log. log
 * derives a tag from the calling stack frame and writes through dTag at debug level.
 */
package fine.log;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.lang.reflect.Field;

/**
 * 规范TAG打印
 */
public class LogUtil {
    public final static String customTagPrefix = "LogUtil";
    public static boolean configAllowLog;

    private static String generateTag() {
        // The fixed index 5 depends on call depth: generateTag is reached through log, and log
        // through d or json, so adding or removing a wrapper makes the tag name a different frame.
        StackTraceElement caller = Thread.currentThread().getStackTrace()[5];
        String tag = "%s.%s(L:%d)";
        String callerClazzName = caller.getClassName();
        callerClazzName = callerClazzName.substring(callerClazzName
                .lastIndexOf(".") + 1);
        tag = String.format(tag, callerClazzName, caller.getMethodName(),
                caller.getLineNumber());
        tag = TextUtils.isEmpty(customTagPrefix) ? tag : customTagPrefix + ":"
                + tag;
        return tag;
    }

    /**
     * 输出两个参数
     *
     * @param contenPpre
     * @param content
     */
    public static void d(String contenPpre, Object content) {
        if (configAllowLog) {
            log(contenPpre + "-->" + content);
        }
    }

    public static void d(Object obj) {
        if (configAllowLog) {
            // A null argument is logged as the text "null" instead of being dereferenced.
            String resule = (obj == null ? "null" : obj).toString();
            log(resule);
        }
    }

    private static void log(String obj) {
        if (configAllowLog) {
            LogUtil.dTag(generateTag(), obj);
        }
    }

    private static void loge(String obj) {
    }

    public static void dmethod(int offset) {
    }

    public static void e(Object e) {
        if (configAllowLog) {
            loge(e.toString());
        }
    }

    public static void dTag(String tag, String msg) {
        if (configAllowLog) {
            android.util.Log.d(tag, msg);
        }
    }

    public static void dTag(String tag, Object msg) {
        if (configAllowLog) {
            if (msg == null) {
                android.util.Log.d(tag, "null");
            } else {
                android.util.Log.d(tag, msg.toString());
            }
        }
    }

    /**
     * 当前线程
     */
    public static void dThread() {
        d(Thread.currentThread().toString());
    }

    /**
     * 输出JSON对象
     *
     * @param obj
     */
    public static void json(Object obj) {
        // The object is serialized even when logging is off; only the output is gated, inside log.
        Gson gson = new Gson();
        String s = gson.toJson(obj);
        log("json" + "-->" + s);
    }

    /**
     * 通过反射输出对象的所有字段
     */
    public static void reflect(Object info) {
        try {
            // Only fields declared on the runtime class itself are listed, including static ones
            // but not inherited ones, each logged as its own d line; info must be non-null.
            Field[] fields = info.getClass().getDeclaredFields();
            for (Field f : fields) {
                f.setAccessible(true);
                Object object = f.get(info);
                if (object == null) {
                    LogUtil.d(f.getName() + "-->" + null);
                } else
                    LogUtil.d(f.getName() + "-->" + object.toString());
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
