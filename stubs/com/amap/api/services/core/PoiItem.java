package com.amap.api.services.core;

import java.io.Serializable;

/**
 * Stand-in for the AMap search SDK's PoiItem: one place found by PoiSearch, with its distance in
 * metres from the centre of the search.
 */
public class PoiItem implements Serializable {

    private String title;
    private String snippet;
    private String typeDes;
    private double latitude;
    private double longitude;
    private int distance;

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getTypeDes() {
        return typeDes;
    }

    public int getDistance() {
        return distance;
    }

    public LatLonPoint getLatLonPoint() {
        return new LatLonPoint(latitude, longitude);
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }
}
