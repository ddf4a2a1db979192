/*
 * Makes three independent requests, each reporting back to the attached view through its own
 * success and failure callbacks. No state is held between calls, so the caller supplies pages and
 * ids every time.
 */
package com.jaltedor.haoxue.v2.presenter;

import com.jaltedor.haoxue.base.BasePresenter;
import com.jaltedor.haoxue.http.ApiCallback;
import com.jaltedor.haoxue.model.CodeModel;
import com.jaltedor.haoxue.model.DrCircleModel;
import com.jaltedor.haoxue.model.TopicSqureModel;
import com.jaltedor.haoxue.v2.view.IDrCircleHomeView;

/**
 * The circle's posts (ApiStores.listPatient), the topic square and deleting one's own post.
 */
public class DrCircleHomePresenter extends BasePresenter<IDrCircleHomeView> {

    public DrCircleHomePresenter(IDrCircleHomeView view) {
        attachView(view);
    }

    public void getDrCircle(String userId, int page) {
        // The fixed 0 and null are sent unchanged along with the caller's userId and page.
        addSubscription(apiStores.listPatient(userId, page, 0, null), new ApiCallback<DrCircleModel>() {
            @Override
            public void onSuccess(DrCircleModel model) {
                // Success needs status "0" and data that is not null; otherwise, or on a transport
                // failure, the view gets onDrCircleFailed.
                if (model.getStatus().equals("0") && model.getData() != null) {
                    mvpView.onDrCircleSuccess(model.getData());
                } else {
                    mvpView.onDrCircleFailed();
                }
            }

            @Override
            public void onFailure(String msg) {
                mvpView.onDrCircleFailed();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void getSqure(int page) {
        addSubscription(apiStores.topicSquare(page), new ApiCallback<TopicSqureModel>() {
            @Override
            public void onSuccess(TopicSqureModel model) {
                // The same rule applies to the square: a "0" status without data still counts as a
                // failure.
                if (model.getStatus().equals("0") && model.getData() != null) {
                    mvpView.onSqureSuccess(model.getData());
                } else {
                    mvpView.onSqureFailed();
                }
            }

            @Override
            public void onFailure(String msg) {
                mvpView.onSqureFailed();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void deletePublish(String userId, String id) {
        addSubscription(apiStores.deletePublish(userId, id), new ApiCallback<CodeModel>() {
            @Override
            public void onSuccess(CodeModel model) {
                // Deleting needs only status "0" and no data. On failure the view gets the
                // server's message, or on a transport failure the message ApiCallback supplies.
                if (model.getStatus().equals("0")) {
                    mvpView.onDeletePublishSuccess();
                } else {
                    mvpView.onDeletePublishFailed(model.getMessage());
                }
            }

            @Override
            public void onFailure(String msg) {
                mvpView.onDeletePublishFailed(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
