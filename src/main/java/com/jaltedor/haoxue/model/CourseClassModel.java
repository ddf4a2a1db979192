/*
 * Parses a class-detail reply: status, message, and one class with price, texts, image, contact
 * fields and its course list. The class and each course are Serializable, so a whole class can be
 * passed between screens; Gson fills the List field with an ArrayList, which serializes too.
 * Counts such as courseChapterSize stay strings, while classPrice, isyoumei and courseStatus are
 * ints that read 0 when missing.
 */
package com.jaltedor.haoxue.model;

import java.io.Serializable;
import java.util.List;

public class CourseClassModel {

    private String status;
    private String message;
    /**
     * A single object here, unlike the list replies; null when the reply lacks it.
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

    public static class DataBean implements Serializable {

        private String id;
        private String className;
        /**
         * A whole-number price; a fractional value in the JSON would fail to parse into an int.
         */
        private int classPrice;
        private String introduce;
        private String imgUrl;
        private String logos;
        private String mobile;
        private String properPeople;
        private String promises;
        private String detail;
        /**
         * Null when absent, so callers that iterate it must check first.
         */
        private List<CourselistBean> courselist;

        public String getId() {
            return id;
        }

        public String getClassName() {
            return className;
        }

        public int getClassPrice() {
            return classPrice;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getLogos() {
            return logos;
        }

        public String getMobile() {
            return mobile;
        }

        public String getProperPeople() {
            return properPeople;
        }

        public String getPromises() {
            return promises;
        }

        public String getDetail() {
            return detail;
        }

        public List<CourselistBean> getCourselist() {
            return courselist;
        }

        /**
         * One course within the class, with its own status and its link in classUrl.
         */
        public static class CourselistBean implements Serializable {

            private String id;
            private String courseName;
            private String courseChapterSize;
            private String ishistory;
            private int isyoumei;
            private int courseStatus;
            private String classUrl;

            public String getId() {
                return id;
            }

            public String getCourseName() {
                return courseName;
            }

            public String getCourseChapterSize() {
                return courseChapterSize;
            }

            public String getIshistory() {
                return ishistory;
            }

            public int getIsyoumei() {
                return isyoumei;
            }

            public int getCourseStatus() {
                return courseStatus;
            }

            public String getClassUrl() {
                return classUrl;
            }
        }
    }
}
