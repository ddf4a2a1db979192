/*
 * Delivers VideoListModel and NewsMoreModel lists and the zan result. The news list has only a
 * success callback, and only the zan failure includes a message.
 */
package com.jaltedor.haoxue.v2.view;

import com.jaltedor.haoxue.model.NewsMoreModel;
import com.jaltedor.haoxue.model.VideoListModel;

import java.util.List;

public interface IVideoListView {


    void onVideoListSuccess(List<VideoListModel.DataBean> data);

    void onVideoListFailed();

    void onZanSuccess();

    void onZanFailed(String errorMsg);

    void onNewsMoreSuccess(List<NewsMoreModel.DataBean> data);

}
