package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.google.gson.Gson;

import java.io.FileReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Stand-in for the AMap search SDK's PoiSearch (nearby search). There is no AMap service here: the
 * places come from the JSON file named by the setting "amap.poi.data" (a system property; an array
 * of {title, snippet, typeDes, latitude, longitude}). A search keeps the places within the bound's
 * radius of its centre, nearest first, each with its distance in metres, and answers on the main
 * thread with code 1000; a missing or unreadable file answers with no result and another code.
 */
public class PoiSearch {

    public static final String DATA_SETTING = "amap.poi.data";

    private SearchBound bound;
    private OnPoiSearchListener listener;

    /**
     * The context is ignored here, and unlike AMap's PoiSearch, which is built with a Query giving
     * a keyword, type and page, this one takes no query, so a search returns every place inside
     * the bound, unpaged.
     */
    public PoiSearch(Context context) {
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            PoiResult result = null;
            int code = 1000;
            try {
                result = new PoiResult(search());
            } catch (Exception e) {
                code = 1900;
            }
            PoiResult answer = result;
            int answerCode = code;
            main.post(() -> listener.onPoiSearched(answer, answerCode));
        }).start();
    }

    private ArrayList<PoiItem> search() throws Exception {
        PoiItem[] all;
        try (Reader reader = new FileReader(System.getProperty(DATA_SETTING))) {
            all = new Gson().fromJson(reader, PoiItem[].class);
        }
        ArrayList<PoiItem> found = new ArrayList<>();
        for (PoiItem item : all) {
            item.setDistance((int) Math.round(metres(bound.center, item.getLatLonPoint())));
            if (item.getDistance() <= bound.radius) {
                found.add(item);
            }
        }
        Collections.sort(found, (x, y) -> x.getDistance() - y.getDistance());
        return found;
    }

    /** Great-circle distance on a sphere of the Earth's mean radius. */
    private static double metres(LatLonPoint a, LatLonPoint b) {
        double dLat = Math.toRadians(b.getLatitude() - a.getLatitude());
        double dLon = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a.getLatitude()))
                * Math.cos(Math.toRadians(b.getLatitude())) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);
    }

    /** A circle: its centre and radius in metres. */
    public static class SearchBound {

        private final LatLonPoint center;
        private final int radius;

        public SearchBound(LatLonPoint center, int radius) {
            this.center = center;
            this.radius = radius;
        }
    }
}
