package com.jaltedor.haoxue.utils;

/**
 * App-wide helpers.
 */
public class AppUtils {
}
