package com.jaltedor.haoxue.model;

import java.util.List;

public class LiveModel {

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

        private String status;
        private String liveRoomId;
        private String liveId;
        private String liveBackId;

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
