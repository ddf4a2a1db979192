/*
 * Keeps two shared static lists of DownloaderWrapper, unfinished and finished, that mirror
 * DataSet's stored DownloadInfo list. Changes go through add, setStatus or the delete methods.
 * Each of these saves DataSet and then calls update to notify every attached observer.
 * DownloadService is one such observer and reacts by starting the next waiting download. load
 * fills the lists from storage once, on init or before the first add.
 */
package com.jaltedor.haoxue.v2.player.downloadutil;

import com.bokecc.sdk.mobile.download.Downloader;
import com.jaltedor.haoxue.utils.DataSet;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The downloads of the app: those not finished and those finished, kept in DataSet, and the
 * observers told of every change (from any thread). DownloadService runs the waiting ones.
 */
public class DownloadController {

    public interface Observer {
        void update();
    }

    /**
     * Loops over a CopyOnWriteArrayList walk a snapshot, so entries can be added or removed
     * meanwhile without ConcurrentModificationException.
     */
    public static final List<DownloaderWrapper> downloadingList = new CopyOnWriteArrayList<>();
    public static final List<DownloaderWrapper> downloadedList = new CopyOnWriteArrayList<>();
    private static final List<Observer> observers = new CopyOnWriteArrayList<>();
    /**
     * Kept only in memory, so it is false after each start of the process until set.
     */
    private static boolean backDownload;

    /**
     * Lists the stored downloads. vcode is the CC account's verification code, which the stand-in
     * cloud does not ask for.
     */
    public static void init(String vcode) {
        load();
        update();
    }

    /**
     * Lists the downloads of DataSet when none are listed (a new start of the app); one that was
     * not finished comes back paused.
     */
    private static void load() {
        // Checking both lists makes later calls do nothing, which is why add can call load every
        // time.
        if (downloadingList.isEmpty() && downloadedList.isEmpty()) {
            for (DownloadInfo info : DataSet.getDownloadInfos()) {
                if (info.getStatus() == Downloader.FINISH) {
                    downloadedList.add(new DownloaderWrapper(info));
                } else {
                    // Marking the entry PAUSE keeps DownloadService from resuming it on its own. A
                    // later add with the same title sets it back to WAIT.
                    info.setStatus(Downloader.PAUSE);
                    downloadingList.add(new DownloaderWrapper(info));
                }
            }
        }
    }

    public static void update() {
        for (Observer observer : observers) {
            observer.update();
        }
    }

    public static void attach(Observer observer) {
        observers.add(observer);
    }

    public static void detach(Observer observer) {
        observers.remove(observer);
    }

    /**
     * Queues the video under title. A title already listed is not queued twice: a paused one waits
     * again, any other is left as it is (false).
     */
    public static boolean add(String videoId, String title) {
        load();
        // The title, which also names the file, identifies a download, and videoId is never
        // compared. A title that has already finished returns false and leaves the lists
        // untouched.
        for (DownloaderWrapper wrapper : downloadedList) {
            if (wrapper.getDownloadInfo().getTitle().equals(title)) {
                return false;
            }
        }
        for (DownloaderWrapper wrapper : downloadingList) {
            if (wrapper.getDownloadInfo().getTitle().equals(title)) {
                if (wrapper.getStatus() != Downloader.PAUSE) {
                    return false;
                }
                setStatus(wrapper, Downloader.WAIT);
                return true;
            }
        }
        // The new info starts as WAIT, DownloadInfo's default, so the update below lets a running
        // DownloadService start it.
        DownloadInfo info = new DownloadInfo(videoId, title);
        DataSet.getDownloadInfos().add(info);
        downloadingList.add(new DownloaderWrapper(info));
        DataSet.saveDownloadData();
        update();
        return true;
    }

    /** A finished download moves to downloadedList. */
    static void setStatus(DownloaderWrapper wrapper, int status) {
        wrapper.getDownloadInfo().setStatus(status);
        // remove returns true only while the wrapper is still unfinished, so a repeated FINISH
        // report cannot list it twice in downloadedList.
        if (status == Downloader.FINISH && downloadingList.remove(wrapper)) {
            downloadedList.add(wrapper);
        }
        DataSet.saveDownloadData();
        update();
    }

    public static void deleteDownloadingInfo(DownloaderWrapper wrapper) {
        // Cancelling first stops a running downloader before its entry leaves the lists and
        // DataSet.
        wrapper.cancel();
        downloadingList.remove(wrapper);
        DataSet.getDownloadInfos().remove(wrapper.getDownloadInfo());
        DataSet.saveDownloadData();
        update();
    }

    public static void deleteDownloadedInfo(DownloaderWrapper wrapper) {
        downloadedList.remove(wrapper);
        DataSet.getDownloadInfos().remove(wrapper.getDownloadInfo());
        DataSet.saveDownloadData();
        update();
    }

    /** True when the user chose to go on downloading with the app closed. */
    public static void setBackDownload(boolean back) {
        backDownload = back;
    }

    public static boolean isBackDownload() {
        return backDownload;
    }
}
