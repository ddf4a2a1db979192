/*
 * Maps a response into a status, a message and a list of live rows. Every field is private with a
 * getter, and no setter or constructor assigns any of them, so each stays null until it is filled
 * reflectively from outside.
 */
package com.jaltedor.haoxue.model;

import java.util.List;

public class LiveModel {

    private String status;
    private String message;
    /**
     * Null rather than empty when nothing filled it, so check it before iterating.
     */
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

    /**
     * One live; CollegeBean's live rows are the same with their booking added.
     */
    public static class DataBean {

        /**
         * LivelistBean in CollegeBean subclasses this type and can reach these private fields only
         * through the getters below.
         */
        private String liveName;
        private String lecturer;
        private String imgUrl;
        private String date;
        private String startToEnd;
        private String link;
        /**
         * Row-level status, independent of the response-level status field of the outer class.
         */
        private String status;
        private String liveRoomId;
        private String liveId;
        private String liveBackId;

        public String getLiveName() {
            return liveName;
        }

        public String getLecturer() {
            return lecturer;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getDate() {
            return date;
        }

        public String getStartToEnd() {
            return startToEnd;
        }

        /**
         * The play address of the live room.
         */
        public String getLink() {
            return link;
        }

        public String getStatus() {
            return status;
        }

        public String getLiveRoomId() {
            return liveRoomId;
        }

        public String getLiveId() {
            return liveId;
        }

        public String getLiveBackId() {
            return liveBackId;
        }
    }
}
