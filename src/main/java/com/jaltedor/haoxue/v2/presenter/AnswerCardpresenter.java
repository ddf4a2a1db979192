/*
 * A presenter for the answer-card view that only attaches the view and makes no requests.
 */
package com.jaltedor.haoxue.v2.presenter;

import com.jaltedor.haoxue.base.BasePresenter;
import com.jaltedor.haoxue.v2.view.IAnswerCardView;

public class AnswerCardpresenter extends BasePresenter<IAnswerCardView> {

    public AnswerCardpresenter(IAnswerCardView view) {
        attachView(view);
    }
}
