/*
 * Daily-practice screen: after the base setup it sets its title and loads the day's questions for
 * the stored pro through getDayPra.
 */
package com.jaltedor.haoxue.qb;

import com.jaltedor.haoxue.qb.model.VExamModel;

import io.reactivex.Observable;

/**
 * 每日一练: the day's questions of the stored "pro".
 */
public class DayAnswerCardActivity extends BaseCardActivity {

    @Override
    protected void initView() {
        super.initView();
        title.setText("每日一练");
    }

    @Override
    protected Observable<VExamModel> loadQuestions() {
        return apiStores().getDayPra(pro);
    }
}
