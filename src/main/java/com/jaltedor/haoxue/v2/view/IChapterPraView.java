/*
 * Three result pairs for question category roots, a single ProblemBean and a QBReportModel report.
 * Only the problem failure carries a message; the other two failures report no detail.
 */
package com.jaltedor.haoxue.v2.view;

import com.jaltedor.haoxue.model.QBReportModel;
import com.jaltedor.haoxue.model.QuestionCateModel;
import com.jaltedor.haoxue.model.bean.ProblemBean;

import java.util.List;

public interface IChapterPraView {


    void onExamRootSuccess(List<QuestionCateModel.DataBean> data);

    void onExamRootFailed();

    void GetProblemSuccess(ProblemBean bean);

    void GetProblemError(String msg);

    void onReportSuccess(QBReportModel.DataBean reportBean);

    void onReportFailed();

}
