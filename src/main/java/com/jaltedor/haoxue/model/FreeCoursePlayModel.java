/*
 * Parses a play reply: status, message, and one object holding the video id with logos and mobile
 * strings.
 */
package com.jaltedor.haoxue.model;

public class FreeCoursePlayModel {

    private String status;
    private String message;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Kept as a string, and null when the reply omits it.
         */
        private String videoId;
        private String logos;
        private String mobile;

        public String getVideoId() {
            return videoId;
        }

        public String getLogos() {
            return logos;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
