/*
 * Maps a login response: a status and message plus one DataBean holding the user's id, nickname
 * and mobile as read-only strings.
 */
package com.jaltedor.haoxue.model;

public class LoginModel {

    private String status;
    private String message;
    /**
     * Left null unless the mapper fills it, so check it before calling getId.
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

        private String id;
        private String nickname;
        private String mobile;

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
