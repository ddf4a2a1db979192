package com.jaltedor.haoxue.utils;

/**
 * App-wide helpers.
 */
public class AppUtils {

    /**
     * Watched share of a section in percent, e.g. 30 of 120 seconds gives "25".
     */
    public static String txfloat(long watched, long total) {
        if (total <= 0) {
            return "0";
        }
        return String.valueOf(Math.min(100, watched * 100 / total));
    }
}
