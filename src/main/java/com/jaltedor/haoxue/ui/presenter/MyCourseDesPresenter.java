/*
 * Presenter for a bought course's chapters: getMyCourseAllChapter calls courseChapterList with the
 * course and user ids and hands all the chapter data to the view, or signals failure.
 */
package com.jaltedor.haoxue.ui.presenter;

import com.jaltedor.haoxue.base.BasePresenter;
import com.jaltedor.haoxue.http.ApiCallback;
import com.jaltedor.haoxue.model.CourseChapterListModel;
import com.jaltedor.haoxue.ui.view.IMyCourseDesView;

/**
 * The chapters of a bought course (ApiStores.courseChapterList).
 */
public class MyCourseDesPresenter extends BasePresenter<IMyCourseDesView> {

    public MyCourseDesPresenter(IMyCourseDesView view) {
        attachView(view);
    }

    public void getMyCourseAllChapter(String courseId, String userId) {
        addSubscription(apiStores.courseChapterList(courseId, userId), new ApiCallback<CourseChapterListModel>() {
            @Override
            public void onSuccess(CourseChapterListModel model) {
                // Success needs status "0" and non-null data; otherwise, and on a failed request,
                // onMyCourseDataFailed runs with no message.
                if (model.getStatus().equals("0") && model.getData() != null) {
                    mvpView.onMyCourseAllDataSuccess(model.getData());
                } else {
                    mvpView.onMyCourseDataFailed();
                }
            }

            @Override
            public void onFailure(String msg) {
                mvpView.onMyCourseDataFailed();
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
