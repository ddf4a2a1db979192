/*
 * Parses a response of status, message and a list of video entries. Each entry carries a video id,
 * title, first image, times, logos, mobile, company id and subclass name, all kept as strings.
 */
package com.jaltedor.haoxue.model;

import java.util.List;

public class BKDModel {

    private String status;
    private String message;
    /**
     * Null when the reply has no data field, since Gson leaves absent fields at their default.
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

    public static class DataBean {

        private String videoId;
        private String title;
        private String firstImage;
        /**
         * Kept as text, so any numeric use must parse it first.
         */
        private String times;
        private String logos;
        private String mobile;
        private String companyId;
        private String courseTypeSubclassName;

        public String getVideoId() {
            return videoId;
        }

        public String getTitle() {
            return title;
        }

        public String getFirstImage() {
            return firstImage;
        }

        public String getTimes() {
            return times;
        }

        public String getLogos() {
            return logos;
        }

        public String getMobile() {
            return mobile;
        }

        public String getCompanyId() {
            return companyId;
        }

        public String getCourseTypeSubclassName() {
            return courseTypeSubclassName;
        }
    }
}
