/*
 * Stateless string helpers: an empty-string test, and milliseconds rounded up to whole hours.
 */
package com.jaltedor.haoxue.utils;

/**
 * String helpers.
 */
public class StringUtils {

    /**
     * True for null and "".
     */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * Whole hours left in millis, rounded up (e.g. 7,200,000 gives "2", 30 minutes "1"); none
     * left gives "0".
     */
    public static String generateTime1(long millis) {
        // Negative input is raised to 0. Adding 3,599,999 before dividing makes any part of an
        // hour count, so 3,600,001 gives "2".
        return String.valueOf((Math.max(millis, 0) + 3599999) / 3600000);
    }
}
