/*
 * Parses one detail reply: status, and an object with name, professional, hospital and introduce
 * text. It has no message field, so a message in the JSON is ignored.
 */
package com.jaltedor.haoxue.model;

public class DorDesModel {

    private String status;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private String professional;
        private String hospital;
        private String introduce;

        public String getName() {
            return name;
        }

        public String getProfessional() {
            return professional;
        }

        public String getHospital() {
            return hospital;
        }

        public String getIntroduce() {
            return introduce;
        }
    }
}
