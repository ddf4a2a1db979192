/*
 * Callbacks reporting either the full chapter list of one course, as an ArrayList, or a failed
 * load.
 */
package com.jaltedor.haoxue.ui.view;

import com.jaltedor.haoxue.model.CourseChapterListModel;

import java.util.ArrayList;

/**
 * The chapters of one bought course.
 */
public interface IMyCourseDesView {

    void onMyCourseAllDataSuccess(ArrayList<CourseChapterListModel.DataBean> data);

    void onMyCourseDataFailed();
}
