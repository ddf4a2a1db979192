/*
 * Two result pairs, one delivering BKDModel.DataBean items and one delivering
 * CourseSubModel.DataBean items; neither failure callback receives any detail.
 */
package com.jaltedor.haoxue.v2.view;

import com.jaltedor.haoxue.model.BKDModel;
import com.jaltedor.haoxue.model.CourseSubModel;

import java.util.List;

public interface IBKDView {


    void onBkdSuccess(List<BKDModel.DataBean> bkdList);

    void onBkdFailed();

    void onCourseSubSuccess(List<CourseSubModel.DataBean> data);

    void onCourseSubFailed();

}
