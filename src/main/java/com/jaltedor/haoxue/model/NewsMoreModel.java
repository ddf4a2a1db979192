/*
 * Maps a status, a message and a list of news rows, each with an id, title, type name and image
 * address, all read through getters.
 */
package com.jaltedor.haoxue.model;

import java.util.List;

public class NewsMoreModel {

    private String status;
    private String message;
    /**
     * Private with no setter, so only reflective mapping fills it; otherwise it stays null.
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

        private String id;
        private String title;
        private String typename;
        private String imgUrl;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getTypename() {
            return typename;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
