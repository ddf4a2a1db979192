package com.jaltedor.haoxue.utils;

/**
 * Player and download helpers.
 */
public class PlayerUtil {
}
