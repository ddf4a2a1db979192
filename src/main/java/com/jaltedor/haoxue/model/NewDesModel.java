/*
 * Maps a response with a status and one DataBean holding a title and a content string.
 */
package com.jaltedor.haoxue.model;

public class NewDesModel {

    private String status;
    /**
     * Null until filled, so check it before reading the title.
     */
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
