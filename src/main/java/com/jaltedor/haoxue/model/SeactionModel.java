/*
 * Maps a list of section rows with a status and message. Each row names a section and its video
 * id, with an int value, a history marker, two long watch values and a schedule string. The
 * history marker is the only field that can change after mapping, through setIshistory, and
 * VideoModel carries lists of these rows between components.
 */
package com.jaltedor.haoxue.model;

import java.util.List;

public class SeactionModel {

    private String status;
    private String message;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String videoId;
        private String sectionName;
        private int sectionisyoumei;
        private String ishistory;
        private long watchTime;
        private long watchTimeAll;
        private String schedule;

        public String getId() {
            return id;
        }

        public String getVideoId() {
            return videoId;
        }

        public String getSectionName() {
            return sectionName;
        }

        public int getSectionisyoumei() {
            return sectionisyoumei;
        }

        public String getIshistory() {
            return ishistory;
        }

        /**
         * Changes this row in place, so any list holding the same row, such as the one a
         * VideoModel carries, sees the new value at once.
         */
        public void setIshistory(String ishistory) {
            this.ishistory = ishistory;
        }

        public long getWatchTime() {
            return watchTime;
        }

        public long getWatchTimeAll() {
            return watchTimeAll;
        }

        public String getSchedule() {
            return schedule;
        }
    }
}
