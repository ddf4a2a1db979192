package com.jaltedor.haoxue.utils;

import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * Player and download helpers.
 */
public class PlayerUtil {

    /**
     * True unless the screen is in landscape.
     */
    public static boolean isPortrait() {
        return Resources.getSystem().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }
}
