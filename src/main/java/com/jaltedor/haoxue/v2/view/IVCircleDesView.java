/*
 * Callbacks for a zan action, loading ReplyModel.DataBean replies, and submitting. Zan and submit
 * failures carry a message, but reply loading failure does not.
 */
package com.jaltedor.haoxue.v2.view;

import com.jaltedor.haoxue.model.ReplyModel;

import java.util.List;

public interface IVCircleDesView {


    void onZanSuccess();

    void onZanFailed(String errorMsg);

    void onReplyContentSuccess(List<ReplyModel.DataBean> replyContent);

    void onReplyContentFailed();

    void onSubmitSuccess();

    void onSubmitFailed(String errorMsg);

}
