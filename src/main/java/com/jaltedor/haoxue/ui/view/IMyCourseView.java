/*
 * Callbacks filled by MyCoursePresenter: the course-list pair from myCourse and the watch-record
 * pair from GetVideRecord, whose error carries a message.
 */
package com.jaltedor.haoxue.ui.view;

import com.jaltedor.haoxue.model.MyCourseModel;
import com.jaltedor.haoxue.model.bean.VideoSeeBean;

import java.util.List;

/**
 * The bought courses and the last watch record (null when there is none).
 */
public interface IMyCourseView {

    void onMyCourseSuccess(List<MyCourseModel.DataBean> data);

    void onMyCourseFailed();

    void SuccessRecord(VideoSeeBean videoSeeBean);

    void ErrorRecord(String error);
}
