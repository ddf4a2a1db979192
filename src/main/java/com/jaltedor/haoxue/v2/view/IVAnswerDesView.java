/*
 * Two result pairs, one for an IssureDesModel.DataBean detail and one for a list of
 * ReplyModel.DataBean replies. Each failure is reported without detail.
 */
package com.jaltedor.haoxue.v2.view;

import com.jaltedor.haoxue.model.IssureDesModel;
import com.jaltedor.haoxue.model.ReplyModel;

import java.util.List;

public interface IVAnswerDesView {


    void onVAnswerDesSuccess(IssureDesModel.DataBean IssureDesModel);

    void onVAnswerDesFailed();

    void onReplyContentSuccess(List<ReplyModel.DataBean> replyContent);

    void onReplyContentFailed();

}
