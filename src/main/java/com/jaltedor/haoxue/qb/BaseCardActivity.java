/*
 * Base for the question-bank screens. Subclasses supply the question request and the title, and
 * may override isEva and newCard. initView reads the user id and pro from shared preferences
 * before it calls loadQuestions, so subclasses can use both there. A successful reply builds one
 * card per question into a pager with tabs numbered 1..n and starts the timer. handIn scores the
 * selections held in the question beans, posts the score and time to submitBook and, on success,
 * switches to evaluation by setting the adapter again.
 */
package com.jaltedor.haoxue.qb;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.jaltedor.haoxue.R;
import com.jaltedor.haoxue.adapter.MyTabPagerAdapter;
import com.jaltedor.haoxue.base.BasePresenter;
import com.jaltedor.haoxue.base.XActivity;
import com.jaltedor.haoxue.http.ApiCallback;
import com.jaltedor.haoxue.model.CodeModel;
import com.jaltedor.haoxue.qb.model.VExamModel;
import com.jaltedor.haoxue.qb.type.ACardFragment;
import com.jaltedor.haoxue.qb.type.BCardFragment;
import com.jaltedor.haoxue.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * The question-bank screens: the questions of the stored "pro", one card per question in a pager.
 * The cards read isEva() when they start: in evaluation the answers are shown and locked.
 */
public abstract class BaseCardActivity extends XActivity {

    TextView title;
    ViewPager pager;
    TextView submit;

    protected String userId, pro;
    /**
     * Set only after a successful hand-in; subclasses may override isEva and ignore it.
     */
    private boolean eva = false;
    /**
     * handIn compares each bean's selectId with its correct value, so it scores whatever selection
     * is set on these beans.
     */
    private List<VExamModel.DataBean> questions = new ArrayList<>();
    private MyTabPagerAdapter adapter;
    /**
     * Wall-clock ms at which the cards were shown; handIn takes the elapsed seconds from it.
     */
    private long startTime;

    /**
     * Called once from initView, after userId and pro have been read.
     */
    protected abstract Observable<VExamModel> loadQuestions();

    public boolean isEva() {
        return eva;
    }

    /**
     * A practice card: several letters in the correct answer make it a multiple-choice card.
     */
    protected Fragment newCard(VExamModel.DataBean bean, boolean multi) {
        return multi ? BCardFragment.newInstance(bean, "章节", pro, pro, "", "0")
                : ACardFragment.newInstance(bean, "章节", pro, pro, "", "0");
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_answer_card;
    }

    @Override
    protected void initView() {
        title = findViewById(R.id.tv_title_name);
        pager = findViewById(R.id.vp_answer_card);
        submit = findViewById(R.id.tv_card_submit);
        // Read before loadQuestions so subclass requests can use them; missing values become empty
        // strings.
        userId = SpUtils.getString(this, "user_id", "");
        pro = SpUtils.getString(this, "pro", "");
        findViewById(R.id.iv_title_back).setOnClickListener(v -> finish());
        submit.setOnClickListener(v -> handIn());
        addSubscription(loadQuestions(), new ApiCallback<VExamModel>() {
            @Override
            public void onSuccess(VExamModel model) {
                // Any status other than "0" shows the server message. A null or empty list shows
                // the no-questions toast, and no pager is built.
                if (!model.getStatus().equals("0")) {
                    toastShow(model.getMessage());
                } else if (model.getData() == null || model.getData().isEmpty()) {
                    toastShow("暂无题目");
                } else {
                    showCards(model.getData());
                }
            }

            @Override
            public void onFailure(String msg) {
                toastShow(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void showCards(List<VExamModel.DataBean> data) {
        questions = data;
        List<Fragment> cards = new ArrayList<>();
        String[] titles = new String[data.size()];
        for (int i = 0; i < data.size(); i++) {
            // Example: a correct value "AC" has length 2 and gets a multiple-choice card, while
            // "B" gets a single-choice card.
            cards.add(newCard(data.get(i), data.get(i).getCorrect().length() > 1));
            titles[i] = String.valueOf(i + 1);
        }
        adapter = new MyTabPagerAdapter(getSupportFragmentManager(), titles, cards);
        // The cards keep their answers in their views, so every card's page is kept alive.
        pager.setOffscreenPageLimit(data.size());
        pager.setAdapter(adapter);
        // Hidden in evaluation, so screens whose isEva is always true never show submit.
        submit.setVisibility(isEva() ? View.GONE : View.VISIBLE);
        startTime = System.currentTimeMillis();
    }

    /**
     * Hands in the practice: counts, right answers and seconds taken; then every card is shown
     * for evaluation.
     */
    private void handIn() {
        int right = 0;
        for (VExamModel.DataBean bean : questions) {
            // An unanswered bean keeps selectId "" and counts as wrong. The comparison is exact,
            // so "CA" does not match "AC".
            if (bean.getCorrect().equals(bean.getSelectId())) {
                right++;
            }
        }
        String result = "交卷成功，答对" + right + "题，共" + questions.size() + "题";
        // Integer division truncates: 95400 ms gives "95".
        String time = String.valueOf((System.currentTimeMillis() - startTime) / 1000);
        // Sends the elapsed seconds, the total number of questions and the number of right
        // answers, all as strings, together with the stored pro.
        addSubscription(apiStores().submitBook(userId, time, String.valueOf(questions.size()), String.valueOf(right), pro), new ApiCallback<CodeModel>() {
            @Override
            public void onSuccess(CodeModel model) {
                // Only status "0" switches to evaluation; otherwise the cards stay answerable and
                // submit stays visible.
                if (model.getStatus().equals("0")) {
                    eva = true;
                    submit.setVisibility(View.GONE);
                    // Setting the adapter again restarts the cards, which then read isEva().
                    pager.setAdapter(adapter);
                    toastShow(result);
                } else {
                    toastShow(model.getMessage());
                }
            }

            @Override
            public void onFailure(String msg) {
                toastShow(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
