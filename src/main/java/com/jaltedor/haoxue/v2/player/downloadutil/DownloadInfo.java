/*
 * A mutable record that a DownloaderWrapper and DataSet's stored list hold as the same object.
 * Changing status or progress here therefore changes what the next DataSet save writes.
 */
package com.jaltedor.haoxue.v2.player.downloadutil;

import com.bokecc.sdk.mobile.download.Downloader;

/**
 * One download as it is stored: the video, the title its file is named after, status and progress.
 */
public class DownloadInfo {

    private String videoId;
    private String title;
    /**
     * New downloads start as WAIT, so DownloadService picks them up without any further status
     * change.
     */
    private int status = Downloader.WAIT;
    private int progress;

    public DownloadInfo(String videoId, String title) {
        this.videoId = videoId;
        this.title = title;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return title;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /** Percent done, 0 to 100. */
    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
