/*
 * Callbacks for three requests: a reset that returns its count as a String, a CoursesType list and
 * a CourseSubModel list. None of the three failure callbacks receives a message.
 */
package com.jaltedor.haoxue.v2.view;

import com.jaltedor.haoxue.model.CourseSubModel;
import com.jaltedor.haoxue.model.CoursesType;

import java.util.List;

public interface IProView {


    void onResetProSuccess(String count);

    void onResetProFailed();


    void onCoursetypeFailed();

    void onCourseTypeSuccess(List<CoursesType.DataBean> data);

    void onCourseSubFailed();

    void onCourseSubSuccess(List<CourseSubModel.DataBean> data);


}
