package com.bokecc.sdk.mobile.drm;

/**
 * Stand-in for the CC video cloud's DRM server (the local server through which the CC player reads
 * encrypted videos). The videos here are plain files, so it only keeps whether it runs: the player
 * stand-in (DWMediaPlayer) refuses a DRM video while it is stopped.
 */
public class DRMServer {

    private boolean running;

    public void start() {
        running = true;
    }

    public void stop() {
        running = false;
    }

    public boolean isRunning() {
        return running;
    }
}
