/*
 * Question-bank practice screen: after the base setup it sets its title and loads the questions
 * through zexamData, with a fixed first argument and the stored pro.
 */
package com.jaltedor.haoxue.qb;

import com.jaltedor.haoxue.qb.model.VExamModel;

import io.reactivex.Observable;

/**
 * 题库练习: the company's questions of the stored "pro".
 */
public class VAnswerCardActivity extends BaseCardActivity {

    @Override
    protected void initView() {
        super.initView();
        title.setText("题库练习");
    }

    @Override
    protected Observable<VExamModel> loadQuestions() {
        return apiStores().zexamData("haoxue", pro);
    }
}
