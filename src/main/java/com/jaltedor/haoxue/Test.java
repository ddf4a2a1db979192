/*
 * Hosts an activity whose view sets up one button that opens a download dialog. An
 * AnswerCardpresenter is created for it, and its exam callbacks are empty. It also nests an
 * adapter that shows one row per Integer in a list and logs the value on each bind, along with
 * four view holder types. The adapter creates only PracticeAViewHolder, while the B, C and D
 * holders have their fields filled by ButterKnife.bind through their matching _ViewBinding
 * classes.
 */
package com.jaltedor.haoxue;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaltedor.haoxue.base.XActivity;
import com.jaltedor.haoxue.model.ExamModel;
import com.jaltedor.haoxue.v2.presenter.AnswerCardpresenter;
import com.jaltedor.haoxue.v2.view.IAnswerCardView;
import com.jaltedor.haoxue.widget.MyListView;
import com.jaltedor.haoxue.widget.dialog.DownLoadDialog;

import java.util.List;

public class Test extends XActivity<AnswerCardpresenter> implements IAnswerCardView {


    /**
     * Tag for the adapter's error-level log lines.
     */
    private static final String TAG = "Test";

    @Override
    protected void initView() {
        // The lambda runs on each click, so every tap builds a new DownLoadDialog and shows it
        // under the tag DOWNLOAD in the support fragment manager.
        findViewById(R.id.download_test).setOnClickListener((v)->{
            DownLoadDialog.newInstance(DownLoadDialog.class, null)
                        .show(getSupportFragmentManager(), "DOWNLOAD");
        });

    }

    @Override
    protected AnswerCardpresenter createPresenter() {
        // Passes this activity as the IAnswerCardView, so the presenter reports back through
        // onExamSuccess and onExamFailed.
        return new AnswerCardpresenter(this);
    }

    @Override
    protected int getLayoutID() {
        // This layout must contain download_test; otherwise findViewById in initView returns null
        // and setOnClickListener throws.
        return R.layout.activity_test_unity;
    }

    @Override
    public void onExamSuccess(ExamModel.DataBean bean) {

    }

    @Override
    public void onExamFailed() {

    }

    /**
     * Inner, non-static class, so it can only be created through a Test instance, for example
     * test.new MyPracticeAdapter(list).
     */
    public class MyPracticeAdapter extends
            RecyclerView.Adapter<MyPracticeAdapter.PracticeAViewHolder> {

        /**
         * The caller's list is stored as is; item count and the logged values follow whatever it
         * holds when read.
         */
        List<Integer> data;

        public MyPracticeAdapter(List<Integer> data) {
            this.data = data;
            // data.size() is called here, so a null list throws at construction.
            Log.e(TAG, "MyPracticeAdapter: " + data.size());
        }

        @NonNull
        @Override
        public PracticeAViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            // Every view type gets the item_area layout. attachToRoot is false because the
            // RecyclerView attaches the row itself.
            return new PracticeAViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_area, parent, false));

        }

        @Override
        public void onBindViewHolder(@NonNull PracticeAViewHolder holder, int position) {
            // position indexes data directly, so for a list [7, 9] position 1 logs 9; the holder's
            // views are left unchanged.
            Log.e(TAG, "onBindViewHolder: " + String.valueOf(data.get(position)));

        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        public class PracticeAViewHolder extends RecyclerView.ViewHolder {

            public PracticeAViewHolder(View itemView) {
                super(itemView);
                // Binds this holder through ButterKnife, although it declares no annotated fields.
                ButterKnife.bind(this, itemView);
            }
        }

        public class PracticeBViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_question_des)
            TextView des;
            /**
             * Typed as MyListView here, while C and D use RecyclerView for the same id.
             */
            @BindView(R.id.rv_question_option)
            MyListView question;
            @BindView(R.id.ll_answer_show)
            LinearLayout answerShow;
            @BindView(R.id.ll_thinking)
            LinearLayout think;

            @BindView(R.id.tv_answer_card_right)
            TextView right;
            @BindView(R.id.tv_answer_card_wrong)
            TextView wrong;
            @BindView(R.id.tv_answer_card_analysis)
            TextView analysis;

            @BindView(R.id.tv_answer_card_resolve)
            TextView submit;

            @BindView(R.id.iv_question_pic)
            ImageView pic;

            /**
             * Fills the fields above through the B _ViewBinding class; an item view missing any of
             * their ids throws here.
             */
            public PracticeBViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        public class PracticeCViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_question_des)
            TextView des;
            @BindView(R.id.rv_question_option)
            RecyclerView question;
            @BindView(R.id.ll_answer_show)
            LinearLayout answerShow;
            @BindView(R.id.ll_thinking)
            LinearLayout think;

            @BindView(R.id.tv_answer_card_right)
            TextView right;
            @BindView(R.id.tv_answer_card_wrong)
            TextView wrong;
            @BindView(R.id.tv_answer_card_analysis)
            TextView analysis;

            /**
             * Only the C holder has this second option list, and it has no pic field.
             */
            @BindView(R.id.rv_question_all_option)
            RecyclerView allOption;
            @BindView(R.id.tv_answer_card_resolve)
            TextView submit;

            public PracticeCViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        public class PracticeDViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_question_des)
            TextView des;
            @BindView(R.id.rv_question_option)
            RecyclerView question;
            @BindView(R.id.ll_answer_show)
            LinearLayout answerShow;
            @BindView(R.id.ll_thinking)
            LinearLayout think;

            @BindView(R.id.tv_answer_card_right)
            TextView right;
            @BindView(R.id.tv_answer_card_wrong)
            TextView wrong;
            @BindView(R.id.tv_answer_card_analysis)
            TextView analysis;
            @BindView(R.id.tv_answer_card_resolve)
            TextView submit;
            @BindView(R.id.iv_question_pic)
            ImageView pic;

            /**
             * Fills the fields through the D _ViewBinding class; a missing or mistyped view throws
             * before the holder exists.
             */
            public PracticeDViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
