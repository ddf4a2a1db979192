package com.bokecc.sdk.mobile.play;

import android.media.MediaPlayer;

import com.bokecc.sdk.mobile.drm.DRMServer;

import java.io.IOException;

/**
 * Stand-in for the CC video cloud's player: a MediaPlayer that turns a CC video id into the URL of
 * the video under the base address of the setting "cc.video.url" (a system property, a URL ending
 * in "/"), so a run plays a file served from this machine.
 */
public class DWMediaPlayer extends MediaPlayer {

    public static final String VIDEO_URL_SETTING = "cc.video.url";

    /**
     * The address of a video id: the base address + the id.
     */
    public static String videoUrl(String videoId) {
        return System.getProperty(VIDEO_URL_SETTING, "") + videoId;
    }

    /**
     * A DRM video (a server given) is read through that server, so it must have been started.
     */
    public void setVideoId(String videoId, DRMServer drmServer) throws IOException {
        if (drmServer != null && !drmServer.isRunning()) {
            throw new IOException("DRM server not started");
        }
        setDataSource(videoUrl(videoId));
    }
}
