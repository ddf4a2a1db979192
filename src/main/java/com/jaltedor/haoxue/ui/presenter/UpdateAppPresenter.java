/*
 * Sends the installed version code to the server and passes the answer to the attached
 * IHomeUpdateView. The view is attached in the constructor, before update can be called.
 */
package com.jaltedor.haoxue.ui.presenter;

import com.jaltedor.haoxue.base.BasePresenter;
import com.jaltedor.haoxue.http.ApiCallback;
import com.jaltedor.haoxue.model.CanUpdateModel;
import com.jaltedor.haoxue.ui.view.IHomeUpdateView;

/**
 * Asks the server (ApiStores.canUpdate) whether a newer version than this version code exists.
 */
public class UpdateAppPresenter extends BasePresenter<IHomeUpdateView> {

    public UpdateAppPresenter(IHomeUpdateView view) {
        attachView(view);
    }

    public void update(int versionCode) {
        addSubscription(apiStores.canUpdate(versionCode, "haoxue"), new ApiCallback<CanUpdateModel>() {
            @Override
            public void onSuccess(CanUpdateModel model) {
                // The status is not checked here: any answer the callback delivers goes to the
                // view whole.
                mvpView.onUpdateSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                // Only a failed request ends here, and its message is dropped.
                mvpView.onUpdateFailed();
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
