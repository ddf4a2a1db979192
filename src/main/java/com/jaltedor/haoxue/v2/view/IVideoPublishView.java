/*
 * Loads a VideoListModel.DataBean list and reports deleting a publication. The delete failure
 * includes a message, unlike the list failure.
 */
package com.jaltedor.haoxue.v2.view;

import com.jaltedor.haoxue.model.VideoListModel;

import java.util.List;

public interface IVideoPublishView {


    void onVideoListSuccess(List<VideoListModel.DataBean> videolistbeans);

    void onVideoListFailed();



    void onDeletePublishSuccess();

    void onDeletePublishFailed(String errorMsg);

}
