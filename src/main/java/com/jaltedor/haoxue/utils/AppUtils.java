/*
 * Static helpers with no shared state. Two build a percentage and a share link from plain values;
 * the rest read device facts through a Context: network, screen width, version code and cache
 * size. The cache methods share two recursive helpers, where folderSize sums file lengths under a
 * path and deleteContents empties a folder depth-first. Both walk the internal cache folder and
 * the external one, which may be null.
 */
package com.jaltedor.haoxue.utils;

import android.net.Uri;

import com.jaltedor.haoxue.http.ApiClient;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.util.Locale;

/**
 * App-wide helpers.
 */
public class AppUtils {

    /**
     * Watched share of a section in percent, e.g. 30 of 120 seconds gives "25".
     */
    public static String txfloat(long watched, long total) {
        // A zero or negative total would divide by zero or flip the sign, so it reports 0.
        if (total <= 0) {
            return "0";
        }
        // Integer division truncates, so 1 of 3 seconds gives "33". The min caps a watched time
        // past the end, so 150 of 120 gives "100".
        return String.valueOf(Math.min(100, watched * 100 / total));
    }

    /**
     * The link of a video's share page on the app's server (the base URL setting of ApiClient).
     */
    public static String shareUrl(String videoId, String pro) {
        // Uri.Builder encodes the path segment and both query values, so ids with spaces or
        // ampersands still give a valid link.
        return Uri.parse(ApiClient.baseUrl()).buildUpon()
                .appendPath("share").appendQueryParameter("videoId", videoId)
                .appendQueryParameter("pro", pro).build().toString();
    }

    /** True when the device has a connected network. */
    public static boolean CheckNetInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, so the null test must come
        // first.
        return info != null && info.isConnected();
    }

    /** The screen width in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** The versionCode of the installed app (0 if it cannot be read). */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** Size of the app's cache folders (internal and external), e.g. "1.25 M". */
    public static String getTotalCacheSize(Context context) throws Exception {
        // getExternalCacheDir can be null when external storage is unavailable; folderSize counts
        // that as 0.
        long size = folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
        // Locale.US keeps the decimal point a dot in every device language; for example, 1,310,720
        // bytes gives "1.25 M".
        return String.format(Locale.US, "%.2f M", size / 1024.0 / 1024.0);
    }

    /** Deletes everything in the app's cache folders. */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles gives null for a folder that cannot be read, which is then counted as empty.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        // Each child is emptied before it is deleted because File.delete removes a folder only
        // when it is empty. The folder passed in is itself kept.
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteContents(child);
                child.delete();
            }
        }
    }
}
