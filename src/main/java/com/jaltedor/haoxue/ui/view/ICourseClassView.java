/*
 * Callbacks through which a course-class load reports either the loaded class data or a failure.
 */
package com.jaltedor.haoxue.ui.view;

import com.jaltedor.haoxue.model.CourseClassModel;

/**
 * The course screen (DrmCourseActivity): the class with its courses, or a failed load.
 */
public interface ICourseClassView {

    void onCourseClassSuccess(CourseClassModel.DataBean data);

    void onCourseClassFailed();
}
