/*
 * Loads the my-course screen's two results and hands each to the attached IMyCourseView: the
 * bought course list through myCourse and the last watch record through GetVideRecord. The view is
 * attached in the constructor, so it exists before either request is made. Each request goes
 * through addSubscription with an ApiCallback whose onSuccess sorts the server's answer by its
 * status string.
 */
package com.jaltedor.haoxue.ui.presenter;

import com.jaltedor.haoxue.base.BasePresenter;
import com.jaltedor.haoxue.http.ApiCallback;
import com.jaltedor.haoxue.model.MyCourseModel;
import com.jaltedor.haoxue.model.VideoSeeModel;
import com.jaltedor.haoxue.ui.view.IMyCourseView;

/**
 * The user's bought courses (ApiStores.myCourse) and last watch record (ApiStores.GetWatchTime).
 */
public class MyCoursePresenter extends BasePresenter<IMyCourseView> {

    public MyCoursePresenter(IMyCourseView view) {
        attachView(view);
    }

    public void myCourse(String userId) {
        addSubscription(apiStores.myCourse(userId, "haoxue"), new ApiCallback<MyCourseModel>() {
            @Override
            public void onSuccess(MyCourseModel model) {
                // Status "0" alone is not enough for the list. A "0" answer without data is also
                // reported as a failure, so this path never hands the view a null list.
                if (model.getStatus().equals("0") && model.getData() != null) {
                    mvpView.onMyCourseSuccess(model.getData());
                } else {
                    mvpView.onMyCourseFailed();
                }
            }

            @Override
            public void onFailure(String msg) {
                mvpView.onMyCourseFailed();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void GetVideRecord(String userId) {
        addSubscription(apiStores.GetWatchTime(userId), new ApiCallback<VideoSeeModel>() {
            @Override
            public void onSuccess(VideoSeeModel model) {
                // Unlike myCourse, the data is passed on without a null check, so a "0" answer
                // with no record reaches SuccessRecord as null.
                if (model.getStatus().equals("0")) {
                    mvpView.SuccessRecord(model.getData());
                } else {
                    mvpView.ErrorRecord(model.getMessage());
                }
            }

            @Override
            public void onFailure(String msg) {
                // Transport failures and server refusals both end in ErrorRecord. This one carries
                // the callback's message; the other carries the server's message.
                mvpView.ErrorRecord(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
