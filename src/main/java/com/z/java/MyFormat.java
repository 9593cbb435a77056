/*
 * Formats a float with two decimals: 3.14159f gives "3.14", 0.5f gives "0.50".
 */
package com.z.java;

import java.text.DecimalFormat;

public class MyFormat {
    public static DecimalFormat df = new DecimalFormat("0.00");

    public static String format(float v) {
        return df.format(v);
    }
}
