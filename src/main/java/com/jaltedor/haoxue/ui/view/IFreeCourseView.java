/*
 * Callbacks for the free-course screen in three success/failure pairs: the course types, a page of
 * free courses, and the play data of one chosen course, whose failure carries a message.
 */
package com.jaltedor.haoxue.ui.view;

import com.jaltedor.haoxue.model.CoursesType;
import com.jaltedor.haoxue.model.FreeCourseModel;
import com.jaltedor.haoxue.model.FreeCoursePlayModel;

import java.util.List;

public interface IFreeCourseView {

    void onCourseTypeSuccess(List<CoursesType.DataBean> dataBeans);

    void onCoursetypeFailed();

    /**
     * isLoad is the flag given to FreeCoursePresenter.getFreeList.
     */
    void onFreeCourseSuccess(List<FreeCourseModel.DataBean> dataBeans, boolean isLoad);

    void onFreeCourseFailed();

    void onPlaySuccess(FreeCoursePlayModel.DataBean data);

    void onPlayFailed(String e);
}
