/*
 * Maps a list of course rows with a status and message. Each row pairs course and class ids with a
 * name, an image address, an add time and three int values, which stay 0 when a response omits
 * them. Rows implement Serializable, so one can go through Java serialization whole; VideoSeeBean
 * keeps one in its course field.
 */
package com.jaltedor.haoxue.model;

import java.io.Serializable;
import java.util.List;

public class MyCourseModel {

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
     * No serialVersionUID is declared, so changing these fields changes the computed one and
     * copies serialized earlier no longer read back.
     */
    public static class DataBean implements Serializable {

        private String id;
        private String courseId;
        private String classId;
        private String courseName;
        private String courseImgUrl;
        private String addtime;
        private int schedule;
        private int courseisyoumei;
        private int isyoumei;

        public String getId() {
            return id;
        }

        public String getCourseId() {
            return courseId;
        }

        public String getClassId() {
            return classId;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getCourseImgUrl() {
            return courseImgUrl;
        }

        public String getAddtime() {
            return addtime;
        }

        public int getSchedule() {
            return schedule;
        }

        public int getCourseisyoumei() {
            return courseisyoumei;
        }

        public int getIsyoumei() {
            return isyoumei;
        }
    }
}
