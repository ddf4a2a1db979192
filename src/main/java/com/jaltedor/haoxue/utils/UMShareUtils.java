/*
 * A single stateless instance that sends text to whichever app the user picks from the system
 * chooser.
 */
package com.jaltedor.haoxue.utils;

import android.app.Activity;
import android.content.Intent;

/**
 * Shares a link through the system share sheet.
 */
public class UMShareUtils {

    private static final UMShareUtils INSTANCE = new UMShareUtils();

    public static UMShareUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Shares the title and the link as text; the share sheet takes no image link.
     */
    public void share(Activity activity, String url, String title, String imgUrl) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        // A null or empty title sends the link alone, so the text never starts with a blank line
        // or "null".
        intent.putExtra(Intent.EXTRA_TEXT, StringUtils.isEmpty(title) ? url : title + "\n" + url);
        // createChooser always shows the picker, even when a default app for text is set.
        activity.startActivity(Intent.createChooser(intent, "分享到"));
    }
}
