/*
 * Exam callbacks on top of BaseView: success receives ExamModel.DataBean, and failure carries no
 * detail.
 */
package com.jaltedor.haoxue.v2.view;

import com.jaltedor.haoxue.base.BaseView;
import com.jaltedor.haoxue.model.ExamModel;

public interface IAnswerCardView extends BaseView {

    void onExamSuccess(ExamModel.DataBean data);

    void onExamFailed();

}
