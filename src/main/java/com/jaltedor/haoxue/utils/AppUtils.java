package com.jaltedor.haoxue.utils;

import android.net.Uri;

import com.jaltedor.haoxue.http.ApiClient;
import com.jaltedor.haoxue.http.ApiStores;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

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

    /**
     * The link of a video's share page on the app's server (the base URL setting of ApiClient).
     */
    public static String shareUrl(String videoId, String pro) {
        return Uri.parse(System.getProperty(ApiClient.BASE_URL_SETTING, ApiStores.API_SERVER_URL)).buildUpon()
                .appendPath("share").appendQueryParameter("videoId", videoId)
                .appendQueryParameter("pro", pro).build().toString();
    }

    /** True when the device has a connected network. */
    public static boolean CheckNetInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The screen width in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
