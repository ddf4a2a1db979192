/*
 * Presenter of the free-course screen, with two independent requests. The first fetches a list
 * page, and its isLoad flag is handed back to the view unchanged along with the data. The second
 * looks up the video of one course; unlike the list, it passes the server message or the failure
 * text on to the view.
 */
package com.jaltedor.haoxue.ui.presenter;

import com.jaltedor.haoxue.base.BasePresenter;
import com.jaltedor.haoxue.http.ApiCallback;
import com.jaltedor.haoxue.model.FreeCourseModel;
import com.jaltedor.haoxue.model.FreeCoursePlayModel;
import com.jaltedor.haoxue.model.bean.CourseListBean;
import com.jaltedor.haoxue.ui.view.IFreeCourseView;

/**
 * One page of the free courses (ApiStores.freeList) and the video of one of them (ApiStores.freePlayId).
 */
public class FreeCoursePresenter extends BasePresenter<IFreeCourseView> {

    public FreeCoursePresenter(IFreeCourseView view) {
        attachView(view);
    }

    /**
     * The callback captures isLoad, so each reply carries the flag of its own request, even when
     * two requests overlap.
     */
    public void getFreeList(CourseListBean bean, boolean isLoad) {
        addSubscription(apiStores.freeList(bean), new ApiCallback<FreeCourseModel>() {
            @Override
            public void onSuccess(FreeCourseModel model) {
                if (model.getStatus().equals("0") && model.getData() != null) {
                    // Success needs status "0" and data; anything else, a failed request included,
                    // calls onFreeCourseFailed with no text.
                    mvpView.onFreeCourseSuccess(model.getData(), isLoad);
                } else {
                    mvpView.onFreeCourseFailed();
                }
            }

            @Override
            public void onFailure(String msg) {
                mvpView.onFreeCourseFailed();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void getFreePlayID(String id, String address) {
        addSubscription(apiStores.freePlayId(id, address), new ApiCallback<FreeCoursePlayModel>() {
            @Override
            public void onSuccess(FreeCoursePlayModel model) {
                if (model.getStatus().equals("0") && model.getData() != null) {
                    mvpView.onPlaySuccess(model.getData());
                } else {
                    // The view receives the server's text here, whereas a failed list request gets
                    // none.
                    mvpView.onPlayFailed(model.getMessage());
                }
            }

            @Override
            public void onFailure(String msg) {
                mvpView.onPlayFailed(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
