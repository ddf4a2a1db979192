/*
 * Wrong-answer review screen: it loads the user's wrong questions for the stored pro and shows
 * every card in evaluation, so the base never shows submit.
 */
package com.jaltedor.haoxue.qb;

import android.support.v4.app.Fragment;

import com.jaltedor.haoxue.qb.model.VExamModel;
import com.jaltedor.haoxue.qb.type.AaCardFragment;
import com.jaltedor.haoxue.qb.type.BbCardFragment;

import io.reactivex.Observable;

/**
 * 我的错题: the user's wrong answers of the stored "pro", always shown for evaluation. The cards
 * fetch the user's last answer to each question.
 */
public class VWrongCardActivity extends BaseCardActivity {

    @Override
    protected void initView() {
        super.initView();
        title.setText("我的错题");
    }

    @Override
    protected Observable<VExamModel> loadQuestions() {
        return apiStores().WrongQuestion(userId, pro, "2");
    }

    /**
     * Always true, so the base's eva flag has no effect here and the submit button stays hidden
     * from the start.
     */
    @Override
    public boolean isEva() {
        return true;
    }

    @Override
    protected Fragment newCard(VExamModel.DataBean bean, boolean multi) {
        // Passes userId where the base cards pass an empty string; single or multiple choice still
        // follows the base's rule on the length of correct.
        return multi ? BbCardFragment.newInstance(bean, "章节", pro, pro, userId, "0")
                : AaCardFragment.newInstance(bean, "章节", pro, pro, userId, "0");
    }
}
