package com.jaltedor.haoxue.utils;

import android.net.Uri;

import com.jaltedor.haoxue.http.ApiClient;
import com.jaltedor.haoxue.http.ApiStores;

/**
 * App-wide helpers.
 */
public class AppUtils {

    /**
     * The link of a video's share page on the app's server (the base URL setting of ApiClient).
     */
    public static String shareUrl(String videoId, String pro) {
        return Uri.parse(System.getProperty(ApiClient.BASE_URL_SETTING, ApiStores.API_SERVER_URL)).buildUpon()
                .appendPath("share").appendQueryParameter("videoId", videoId)
                .appendQueryParameter("pro", pro).build().toString();
    }
}
