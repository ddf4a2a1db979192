package com.bokecc.sdk.mobile.download;

import com.bokecc.sdk.mobile.play.DWMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stands in for the download class of the CC video cloud SDK (com.bokecc.sdk.mobile.download).
 * The video of an id is fetched from the base address in the setting {@code cc.video.url} (a system
 * property ending in "/") plus the id, and written to the given file on a background thread; the
 * listener is told the status (200 downloading, 300 paused or failed, 400 finished) and the progress.
 */
public class Downloader {

    public static final int WAIT = 100;
    public static final int DOWNLOAD = 200;
    public static final int PAUSE = 300;
    public static final int FINISH = 400;

    public interface DownloadListener {
        void handleProcess(long done, long total, String videoId);

        void handleStatus(String videoId, int status);
    }

    private final File file;
    private final String videoId;
    private DownloadListener listener;
    /** Each start() counts one run; pause() and cancel() end the current run. */
    private volatile int run;
    private volatile boolean cancelled;

    public Downloader(File file, String videoId) {
        this.file = file;
        this.videoId = videoId;
    }

    public void setDownloadListener(DownloadListener listener) {
        this.listener = listener;
    }

    /** Downloads the whole video again into the file. */
    public void start() {
        int current = ++run;
        listener.handleStatus(videoId, DOWNLOAD);
        new Thread(() -> download(current)).start();
    }

    public void pause() {
        run++;
    }

    /** Stops the download and removes what it wrote. */
    public void cancel() {
        cancelled = true;
        run++;
    }

    private void download(int current) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(DWMediaPlayer.videoUrl(videoId)).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            long total = connection.getContentLength();
            file.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int n;
                while (run == current && (n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    listener.handleProcess(done, total, videoId);
                }
            }
            if (run == current) {
                listener.handleStatus(videoId, FINISH);
            }
        } catch (IOException e) {
            if (run == current) {
                listener.handleStatus(videoId, PAUSE);
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            if (cancelled) {
                file.delete();
            }
        }
    }
}
