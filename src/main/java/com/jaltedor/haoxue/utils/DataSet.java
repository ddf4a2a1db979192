/*
 * Holds both stores in static fields backed by one SharedPreferences file, each saved as JSON
 * through Gson. init must run before either save method, since sp is set only there. Until init
 * loads them, the getters and insertVideoPosition work on an empty map and list. Changes stay in
 * memory until a save method writes them.
 */
package com.jaltedor.haoxue.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaltedor.haoxue.v2.player.downloadutil.DownloadInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * What the app keeps across restarts: the video positions and the downloads. Both are read once
 * per start of the app; saveUploadData writes the positions and saveDownloadData the downloads.
 */
public class DataSet {

    private static final Gson GSON = new Gson();
    private static Context appContext;
    private static SharedPreferences sp;
    /**
     * Maps a video id to its stored position; init replaces it with the parsed map.
     */
    private static Map<String, Integer> positions = new HashMap<>();
    private static List<DownloadInfo> downloadInfos = new CopyOnWriteArrayList<>();

    public static synchronized void init(Context context) {
        Context app = context.getApplicationContext();
        // Comparing with the application context makes repeated init calls from any Activity a
        // no-op. A second call therefore cannot overwrite unsaved in-memory changes with the
        // stored copy.
        if (app == appContext) {
            return;
        }
        appContext = app;
        sp = app.getSharedPreferences("data_set", Context.MODE_PRIVATE);
        positions = GSON.fromJson(sp.getString("positions", "{}"), new TypeToken<HashMap<String, Integer>>() {
        }.getType());
        // The parsed list is copied into a CopyOnWriteArrayList, so iterating it while entries are
        // added or removed does not throw ConcurrentModificationException.
        downloadInfos = new CopyOnWriteArrayList<>(GSON.<List<DownloadInfo>>fromJson(sp.getString("downloads", "[]"), new TypeToken<List<DownloadInfo>>() {
        }.getType()));
    }

    public static void saveUploadData() {
        // apply returns at once and writes in the background; the map is serialized as it stands
        // at this call.
        sp.edit().putString("positions", GSON.toJson(positions)).apply();
    }

    public static void saveDownloadData() {
        sp.edit().putString("downloads", GSON.toJson(downloadInfos)).apply();
    }

    /** The downloads, to which DownloadController adds and from which it removes. */
    public static List<DownloadInfo> getDownloadInfos() {
        return downloadInfos;
    }

    public static void insertVideoPosition(String videoId, int position) {
        positions.put(videoId, position);
    }

    /**
     * The stored position of the video; one never stored gives -1 when unknownAsUnseen (so it
     * differs from a video at 0), else 0.
     */
    public static int getVideoPosition(String videoId, boolean unknownAsUnseen) {
        Integer position = positions.get(videoId);
        return position != null ? position : unknownAsUnseen ? -1 : 0;
    }
}
