/*
 * Parses a chapter-list reply: status, message, and chapters with id, name, section count,
 * ishistory and isyoumei. Chapters are Serializable and held in an ArrayList, so the list can be
 * put in a Bundle as it is.
 */
package com.jaltedor.haoxue.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CourseChapterListModel {

    private String status;
    private String message;
    private ArrayList<DataBean> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String id;
        private String courseChapterName;
        /**
         * A count held as text; parse it before doing arithmetic.
         */
        private String courseSectionSize;
        private String ishistory;
        /**
         * An int, so it reads 0 when the reply omits it.
         */
        private int isyoumei;

        public String getId() {
            return id;
        }

        public String getCourseChapterName() {
            return courseChapterName;
        }

        public String getCourseSectionSize() {
            return courseSectionSize;
        }

        public String getIshistory() {
            return ishistory;
        }

        public int getIsyoumei() {
            return isyoumei;
        }
    }
}
