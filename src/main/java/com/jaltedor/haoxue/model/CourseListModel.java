/*
 * Parses a course-list reply: status, message, and entries with id, class name, lecturer and image
 * URL, all as strings.
 */
package com.jaltedor.haoxue.model;

import java.util.List;

public class CourseListModel {

    private String status;
    private String message;
    /**
     * Null, not empty, when the reply omits data, because Gson leaves absent fields unset.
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
        private String className;
        private String courseLecturer;
        private String imgUrl;

        public String getId() {
            return id;
        }

        public String getClassName() {
            return className;
        }

        public String getCourseLecturer() {
            return courseLecturer;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
