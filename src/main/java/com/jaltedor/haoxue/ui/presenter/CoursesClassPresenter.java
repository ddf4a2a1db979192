/*
 * Presenter for one class: getCourseClass calls classCourse with the class id, the user id and
 * pro. It passes the data to the view on success and calls the view's failure hook otherwise.
 */
package com.jaltedor.haoxue.ui.presenter;

import com.jaltedor.haoxue.base.BasePresenter;
import com.jaltedor.haoxue.http.ApiCallback;
import com.jaltedor.haoxue.model.CourseClassModel;
import com.jaltedor.haoxue.ui.view.ICourseClassView;

/**
 * One class with its courses (ApiStores.classCourse), for the user and the stored "pro" as address.
 */
public class CoursesClassPresenter extends BasePresenter<ICourseClassView> {

    public CoursesClassPresenter(ICourseClassView view) {
        // Attaching here means mvpView is set before getCourseClass can be called.
        attachView(view);
    }

    public void getCourseClass(String classId, String userId, String pro) {
        addSubscription(apiStores.classCourse(classId, userId, pro), new ApiCallback<CourseClassModel>() {
            @Override
            public void onSuccess(CourseClassModel model) {
                // A status other than "0", null data and a failed call all reach
                // onCourseClassFailed, with no message.
                if (model.getStatus().equals("0") && model.getData() != null) {
                    mvpView.onCourseClassSuccess(model.getData());
                } else {
                    mvpView.onCourseClassFailed();
                }
            }

            @Override
            public void onFailure(String msg) {
                mvpView.onCourseClassFailed();
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
