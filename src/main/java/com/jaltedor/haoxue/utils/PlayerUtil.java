/*
 * Reads the screen orientation and queues videos for download. Both public download methods pass
 * only the video id and title to one private helper. That helper adds the entry through
 * DownloadController and starts DownloadService only when the entry is new.
 */
package com.jaltedor.haoxue.utils;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.jaltedor.haoxue.v2.player.download.DownloadService;
import com.jaltedor.haoxue.v2.player.downloadutil.DownloadController;

/**
 * Player and download helpers.
 */
public class PlayerUtil {

    /**
     * True unless the screen is in landscape.
     */
    public static boolean isPortrait() {
        // Resources.getSystem gives the system's configuration rather than an Activity's, and an
        // undefined orientation counts as portrait.
        return Resources.getSystem().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Queues the section's video for <external storage>/CCDownload/<title>.pcm and starts the
     * download service. vcode, imgUrl, the flag and isyoumei are what the course screens hand on;
     * the CC download needs only the video id and the title.
     */
    public static void downloadContextVideo(Context context, String videoId, String vcode, String imgUrl, String title, boolean flag, int isyoumei) {
        download(context, videoId, title);
    }

    /** The same for a whole class's video. */
    public static void downloadCurrentVideo(Context context, String videoId, String vcode, String imgUrl, String title, boolean flag, int isyoumei) {
        download(context, videoId, title);
    }

    private static void download(Context context, String videoId, String title) {
        // A false result means the video is already queued. In that case the service is not
        // started again and the user sees a different toast.
        if (DownloadController.add(videoId, title)) {
            context.startService(new Intent(context, DownloadService.class));
            Toast.makeText(context, "已加入下载列表", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, "已在下载列表中", Toast.LENGTH_SHORT).show();
        }
    }
}
