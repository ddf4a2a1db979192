/*
 * Callbacks for the live-course screen in two success/failure pairs: the course types and the list
 * of live courses.
 */
package com.jaltedor.haoxue.ui.view;

import com.jaltedor.haoxue.model.CoursesType;
import com.jaltedor.haoxue.model.LiveModel;

import java.util.List;

public interface ILiveCourseView {

    void onCourseTypeSuccess(List<CoursesType.DataBean> dataBeans);

    void onCoursetypeFailed();

    void onLiveListSuccess(List<LiveModel.DataBean> dataBeans);

    void onLiveListFailed();
}
