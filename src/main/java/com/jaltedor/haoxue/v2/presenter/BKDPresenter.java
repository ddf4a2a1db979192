/*
 * Requests one page of the list for a course type and answers the attached view with either
 * success or failure.
 */
package com.jaltedor.haoxue.v2.presenter;

import com.jaltedor.haoxue.base.BasePresenter;
import com.jaltedor.haoxue.http.ApiCallback;
import com.jaltedor.haoxue.model.BKDModel;
import com.jaltedor.haoxue.v2.view.IBKDView;

/**
 * The knowledge-point videos (ApiStores.bkdList) of a course type.
 */
public class BKDPresenter extends BasePresenter<IBKDView> {

    public BKDPresenter(IBKDView view) {
        attachView(view);
    }

    public void getBkdList(String userId, String pro, int page) {
        // The nulls and "haoxue" are sent unchanged; only userId, pro and page vary between calls.
        addSubscription(apiStores.bkdList(userId, null, pro, page, null, "haoxue"), new ApiCallback<BKDModel>() {
            @Override
            public void onSuccess(BKDModel model) {
                // Success needs status "0" and data that is not null. Any other status, missing
                // data or a transport failure ends in onBkdFailed, which carries no message.
                if (model.getStatus().equals("0") && model.getData() != null) {
                    mvpView.onBkdSuccess(model.getData());
                } else {
                    mvpView.onBkdFailed();
                }
            }

            @Override
            public void onFailure(String msg) {
                mvpView.onBkdFailed();
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
