/*
 * Holds one static Context reference that other code reads globally.
 */
package fine.context;

import android.content.Context;

/**
 * 只需要持有一个引用
 */
public class ContextWrap {
    public static Context context;
}
