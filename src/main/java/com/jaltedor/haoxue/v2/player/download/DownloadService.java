/*
 * Registers as an observer of DownloadController, so every change the controller reports runs
 * update. update keeps at most one download running: it starts the first waiting one only when
 * none is downloading. It stops the service once nothing waits. Each start command also runs
 * update once.
 */
package com.jaltedor.haoxue.v2.player.download;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.bokecc.sdk.mobile.download.Downloader;
import com.jaltedor.haoxue.v2.player.downloadutil.DownloadController;
import com.jaltedor.haoxue.v2.player.downloadutil.DownloaderWrapper;

/**
 * Runs the waiting downloads of DownloadController one after another and stops when none is left.
 * Stopping it pauses the download that runs and those that wait.
 */
public class DownloadService extends Service implements DownloadController.Observer {

    @Override
    public void onCreate() {
        super.onCreate();
        DownloadController.attach(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With START_NOT_STICKY, a service the system kills is not recreated until it is started
        // again.
        update();
        return START_NOT_STICKY;
    }

    @Override
    public synchronized void update() {
        // Any running download blocks the queue, and list order decides which waiting one goes
        // next. For example, [PAUSE, WAIT, WAIT] starts the second entry.
        for (DownloaderWrapper wrapper : DownloadController.downloadingList) {
            if (wrapper.getStatus() == Downloader.DOWNLOAD) {
                return;
            }
        }
        for (DownloaderWrapper wrapper : DownloadController.downloadingList) {
            if (wrapper.getStatus() == Downloader.WAIT) {
                wrapper.start();
                return;
            }
        }
        // Reached when nothing runs or waits, which includes a list of only paused entries.
        stopSelf();
    }

    /** Swiping the app away ends the downloads unless the user chose to download in the background. */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        if (!DownloadController.isBackDownload()) {
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        // Detaching first means the pauses below, each of which reports a change, cannot run
        // update and start another download.
        DownloadController.detach(this);
        for (DownloaderWrapper wrapper : DownloadController.downloadingList) {
            if (wrapper.getStatus() == Downloader.DOWNLOAD || wrapper.getStatus() == Downloader.WAIT) {
                wrapper.pause();
            }
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
