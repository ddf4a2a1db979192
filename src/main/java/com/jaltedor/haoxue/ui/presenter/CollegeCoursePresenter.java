/*
 * Presenter for a college's class list: getCourseList sends the page request held in a
 * CourseListBean and passes the data to the view, or tells the view it failed.
 */
package com.jaltedor.haoxue.ui.presenter;

import com.jaltedor.haoxue.base.BasePresenter;
import com.jaltedor.haoxue.http.ApiCallback;
import com.jaltedor.haoxue.model.CourseListModel;
import com.jaltedor.haoxue.model.bean.CourseListBean;
import com.jaltedor.haoxue.ui.view.IcollegeCourseView;

/**
 * One page of the college's classes (ApiStores.courseList).
 */
public class CollegeCoursePresenter extends BasePresenter<IcollegeCourseView> {

    public CollegeCoursePresenter(IcollegeCourseView view) {
        // Attached in the constructor, so mvpView is set before any request can reply.
        attachView(view);
    }

    public void getCourseList(CourseListBean bean) {
        addSubscription(apiStores.courseList(bean), new ApiCallback<CourseListModel>() {
            @Override
            public void onSuccess(CourseListModel model) {
                // A status other than "0", missing data and a failed request all end in the same
                // failure call with no argument, so the view cannot tell them apart.
                if (model.getStatus().equals("0") && model.getData() != null) {
                    mvpView.onCourseListSuccess(model.getData());
                } else {
                    mvpView.onCourseListFailed();
                }
            }

            @Override
            public void onFailure(String msg) {
                mvpView.onCourseListFailed();
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
