/*
 * Null and zero-length text count as empty; text made only of spaces does not.
 */
package com.z.java;

/**
 * Null-safe text checks.
 */
public class TextUtils {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }
}
