/*
 * Presenter for the live list: the caller builds the request parameters as a map, which goes to
 * liveData as given, and the view receives either the data or a bare failure call.
 */
package com.jaltedor.haoxue.ui.presenter;

import com.jaltedor.haoxue.base.BasePresenter;
import com.jaltedor.haoxue.http.ApiCallback;
import com.jaltedor.haoxue.model.LiveModel;
import com.jaltedor.haoxue.ui.view.ILiveCourseView;

import java.util.Map;

/**
 * One page of the lives (ApiStores.liveData).
 */
public class LivePresenter extends BasePresenter<ILiveCourseView> {

    public LivePresenter(ILiveCourseView view) {
        attachView(view);
    }

    public void getLiveList(Map<String, String> params) {
        addSubscription(apiStores.liveData(params), new ApiCallback<LiveModel>() {
            @Override
            public void onSuccess(LiveModel model) {
                // Status "0" with data is the only success; everything else, a failed request
                // included, calls onLiveListFailed.
                if (model.getStatus().equals("0") && model.getData() != null) {
                    mvpView.onLiveListSuccess(model.getData());
                } else {
                    mvpView.onLiveListFailed();
                }
            }

            @Override
            public void onFailure(String msg) {
                mvpView.onLiveListFailed();
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
