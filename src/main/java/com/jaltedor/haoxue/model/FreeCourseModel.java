/*
 * Parses the free-course reply whose entries MyFreeCourseAdapter shows: status, message, and
 * courses with id, name, teachers and image URL.
 */
package com.jaltedor.haoxue.model;

import java.util.List;

public class FreeCourseModel {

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

    /**
     * The adapter shows name, teachers and cover, and passes id, name and image URL on a tap.
     */
    public static class DataBean {

        private String id;
        private String courseName;
        private String teachers;
        private String imgUrl;

        public String getId() {
            return id;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getTeachers() {
            return teachers;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
