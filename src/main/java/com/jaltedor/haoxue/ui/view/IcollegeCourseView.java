/*
 * Callbacks for the college screen in two success/failure pairs, the course list and the course
 * types, with no message on either failure.
 */
package com.jaltedor.haoxue.ui.view;

import com.jaltedor.haoxue.model.CourseListModel;
import com.jaltedor.haoxue.model.CoursesType;

import java.util.List;

public interface IcollegeCourseView {

    void onCourseListSuccess(List<CourseListModel.DataBean> dataBeans);

    void onCourseListFailed();

    void onCourseTypeSuccess(List<CoursesType.DataBean> dataBeans);

    void onCoursetypeFailed();
}
