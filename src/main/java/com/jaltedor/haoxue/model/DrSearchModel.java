/*
 * Parses a combined search reply: status, message, and one object with three lists of news items,
 * JobModel entries and AskExModel entries. Each list is null when its key is absent, so a caller
 * must check each one separately.
 */
package com.jaltedor.haoxue.model;

import java.util.List;

public class DrSearchModel {

    private String status;
    private String message;
    /**
     * One object, not a list; null when missing.
     */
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

        private List<NewsListBean> newsList;
        private List<JobModel> jobList;
        private List<AskExModel> paList;

        public List<NewsListBean> getNewsList() {
            return newsList;
        }

        public List<JobModel> getJobList() {
            return jobList;
        }

        public List<AskExModel> getPaList() {
            return paList;
        }

        /**
         * A news result with id, title, type name and image URL.
         */
        public static class NewsListBean {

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
}
