/*
 * Result pairs for a zan action, loading short-video comments as an ArrayList, and adding a
 * comment. Only the zan failure carries a message.
 */
package com.jaltedor.haoxue.v2.view;

import com.jaltedor.haoxue.model.ShortVideoCommentModel;

import java.util.ArrayList;

public interface IShortVideoView {


    void onZanSuccess();

    void onZanFailed(String errorMsg);

    void onSvCommentSuccess(ArrayList<ShortVideoCommentModel.DataBean> drShortComment);

    void onShortCommentFailed();

    void onAddCommentSuccess();

    void onAddCommentFailed();

}
