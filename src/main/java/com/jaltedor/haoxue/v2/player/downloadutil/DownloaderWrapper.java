/*
 * Binds a DownloadInfo to a Downloader that is created on the first start and reused afterwards,
 * so resuming after a pause keeps the same downloader. The downloader's callbacks write progress
 * into the info and route each status through DownloadController.setStatus, which saves and
 * notifies observers.
 */
package com.jaltedor.haoxue.v2.player.downloadutil;

import android.os.Environment;

import com.bokecc.sdk.mobile.download.Downloader;

import java.io.File;

/**
 * One download and the CC downloader that runs it into <external storage>/CCDownload/<title>.pcm.
 */
public class DownloaderWrapper {

    private final DownloadInfo downloadInfo;
    private Downloader downloader;

    public DownloaderWrapper(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    /** 100 waiting, 200 downloading, 300 paused, 400 finished. */
    public int getStatus() {
        return downloadInfo.getStatus();
    }

    public void start() {
        // start does not change the status itself; the status changes only when handleStatus
        // reports one.
        if (downloader == null) {
            File file = new File(Environment.getExternalStorageDirectory() + "/CCDownload", downloadInfo.getTitle() + ".pcm");
            downloader = new Downloader(file, downloadInfo.getVideoId());
            downloader.setDownloadListener(new Downloader.DownloadListener() {
                @Override
                public void handleProcess(long done, long total, String videoId) {
                    // Computes a whole percent in long arithmetic, so 512 of 2048 bytes gives 25.
                    // A total of 0 gives 0 rather than dividing by zero.
                    int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    // Observers hear of whole percents only, not of every block read.
                    if (progress != downloadInfo.getProgress()) {
                        downloadInfo.setProgress(progress);
                        DownloadController.update();
                    }
                }

                @Override
                public void handleStatus(String videoId, int status) {
                    DownloadController.setStatus(DownloaderWrapper.this, status);
                }
            });
        }
        downloader.start();
    }

    public void pause() {
        if (downloader != null) {
            downloader.pause();
        }
        // The entry is marked PAUSE even when no downloader exists yet, so a waiting entry that
        // never started also leaves the queue.
        DownloadController.setStatus(this, Downloader.PAUSE);
    }

    public void cancel() {
        if (downloader != null) {
            downloader.cancel();
        }
    }
}
