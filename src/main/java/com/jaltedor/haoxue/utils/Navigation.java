package com.jaltedor.haoxue.utils;

import android.content.Context;

import com.jaltedor.haoxue.v2.PlayerActivity;

/**
 * Opens the app's screens.
 */
public class Navigation {

    private static final Navigation INSTANCE = new Navigation();

    public static Navigation getInstance() {
        return INSTANCE;
    }

    public void startPlayerActivity(Context context, String videoId, String logos, String mobile, String shareName, String shareImg) {
        context.startActivity(PlayerActivity.createIntent(context, videoId, logos, mobile, shareName, shareImg));
    }
}
