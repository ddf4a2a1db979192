/*
 * Public fields of a watch record: ids, a chapter name, a string watch time and a course row.
 */
package com.jaltedor.haoxue.model.bean;

import com.jaltedor.haoxue.model.MyCourseModel;

public class VideoSeeBean {

    public String classId;
    public String courseId;
    public String videoId;
    public String courseChapterName;
    public String watchTime;
    public MyCourseModel.DataBean course;
}
