/*
 * Maps one response whose data groups three lists: courses with teachers and an image, classes
 * with a price and a discount price, and live rows. Live rows reuse LiveModel.DataBean's fields
 * and getters and add their own id, a long start time and an isMark value, which is the only value
 * in this file that has a setter. Every field is private and stays null, or 0 for the numbers,
 * until mapping fills it.
 */
package com.jaltedor.haoxue.model.bean;

import com.jaltedor.haoxue.model.LiveModel;

import java.util.List;

public class CollegeBean {

    private String status;
    private String message;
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

        /**
         * Each list stays null rather than empty when the response leaves it out, so check it
         * before iterating.
         */
        private List<NofreelistBean> nofreelist;
        private List<CourseClassBean> courseClass;
        private List<LivelistBean> livelist;

        public List<NofreelistBean> getNofreelist() {
            return nofreelist;
        }

        public List<CourseClassBean> getCourseClass() {
            return courseClass;
        }

        public List<LivelistBean> getLivelist() {
            return livelist;
        }

        public static class NofreelistBean {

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

        public static class CourseClassBean {

            private String id;
            private String className;
            /**
             * Both prices are ints, so a missing price maps to 0 rather than null.
             */
            private int classDiscountPrice;
            private int classPrice;
            private String courseLecturer;
            private String imgUrl;

            public String getId() {
                return id;
            }

            public String getClassName() {
                return className;
            }

            public int getClassDiscountPrice() {
                return classDiscountPrice;
            }

            public int getClassPrice() {
                return classPrice;
            }

            public String getCourseLecturer() {
                return courseLecturer;
            }

            public String getImgUrl() {
                return imgUrl;
            }
        }

        /**
         * The inherited fields are private to LiveModel.DataBean, so this class reaches them only
         * through the inherited getters.
         */
        public static class LivelistBean extends LiveModel.DataBean {

            private String id;
            /**
             * A long here, while the inherited date and startToEnd values are strings.
             */
            private long starttime;
            private int isMark;

            public String getId() {
                return id;
            }

            public long getStarttime() {
                return starttime;
            }

            public int getIsMark() {
                return isMark;
            }

            /**
             * Changes the value on this row in place; whoever holds the same list sees it at once,
             * with no new request.
             */
            public void setIsMark(int isMark) {
                this.isMark = isMark;
            }
        }
    }
}
