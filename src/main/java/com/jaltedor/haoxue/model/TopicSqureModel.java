/*
 * Maps a status, a message and a list of rows that each carry only a title string.
 */
package com.jaltedor.haoxue.model;

import java.util.List;

public class TopicSqureModel {

    private String status;
    private String message;
    /**
     * There is no setter, so it stays null unless filled by mapping.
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

        private String title;

        public String getTitle() {
            return title;
        }
    }
}
