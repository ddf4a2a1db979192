/*
 * Shows one multiple-choice question card: its text, optional picture, correct answer, analysis
 * and a list of options the user toggles. newInstance packs the question bean and context strings
 * into the arguments, and initView reads them back, may ask the server for the user's earlier
 * answer, and wires the option list. Each option tap rebuilds a sorted answer string, stores it on
 * the shared question bean, shows it, and posts it to the server when a category id is present.
 * The isCheck flag locks the card: after lookResolve or initViewState sets it, taps are ignored
 * and the adapter is switched to its checked display. onAttach records which host activity owns
 * the card, and onStart asks that host whether to open the card already locked.
 */
package com.jaltedor.haoxue.qb.type;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jaltedor.haoxue.R;
import com.jaltedor.haoxue.base.BasePresenter;
import com.jaltedor.haoxue.base.XFragment;
import com.jaltedor.haoxue.http.ApiCallback;
import com.jaltedor.haoxue.model.UserFinishModel;
import com.jaltedor.haoxue.model.bean.QBFinishSingleBean;
import com.jaltedor.haoxue.qb.DayAnswerCardActivity;
import com.jaltedor.haoxue.qb.VAnswerCardActivity;
import com.jaltedor.haoxue.qb.VWrongCardActivity;
import com.jaltedor.haoxue.qb.adapter.UnityAdapter;
import com.jaltedor.haoxue.qb.model.AnswerBean;
import com.jaltedor.haoxue.qb.model.VExamModel;
import com.jaltedor.haoxue.utils.SpUtils;
import com.jaltedor.haoxue.utils.StringUtils;
import com.jaltedor.haoxue.widget.MyListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BCardFragment extends XFragment {
    /**
     * Bound to clicks on the resolve view. It reveals the answer and thinking panels and locks the
     * card; the early return makes a repeat click, or a click after onStart already locked the
     * card, do nothing.
     */
    @OnClick(R.id.tv_answer_card_resolve)
    void lookResolve() {
        if (isCheck) {
            return;
        }
        answerShow.setVisibility(View.VISIBLE);
        think.setVisibility(View.VISIBLE);
        isCheck = true;
        optionsListAdapter.check(isCheck);
    }

    @BindView(R.id.tv_question_des)
    TextView des;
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
    @BindView(R.id.iv_analysis)
    ImageView ivAnalysis;

    /**
     * onAttach sets at most one of these three host references, chosen by the host's class, and
     * onStart queries whichever is non-null.
     */
    private VAnswerCardActivity cardActivity;

    private VWrongCardActivity wrongCardActivity;
    private DayAnswerCardActivity dayAnswerCardActivity;
    private static final String TAG = "BCardItemFragment";
    /**
     * The question taken from the arguments. The same object is handed to the adapter, and its
     * selectId carries the current answer string.
     */
    private VExamModel.DataBean aListBean;
    private String userId;
    /**
     * Holds the option codes the user has picked, not the right answer; it is kept sorted after
     * every tap.
     */
    private List<String> correct = new ArrayList<>();
    /**
     * Once true, no shown code sets it back, so the card stays locked for the life of this
     * fragment.
     */
    private boolean isCheck = false;
    private String examType = "章节";
    private String categoryId;
    private String categorySubId;
    private String selectID;
    private String isintelligentPaper;
    /**
     * Query parameters for the earlier-answer lookup, refilled from scratch each time it is used.
     */
    private Map<String, String> map = new HashMap<>();

    //初始化创建
    public static BCardFragment newInstance(VExamModel.DataBean state, String examType, String categoryId, String categorySubId,
                                            String selectId, String isintelligentPaper) {
        // These keys must match the ones initView reads back; the question bean goes in as a
        // Serializable.
        Bundle bundle = new Bundle();
        bundle.putSerializable("STATE", state);
        bundle.putString("TYPE", examType);
        bundle.putString("CID", categoryId);
        bundle.putString("CSID", categorySubId);
        bundle.putString("SELECTID", selectId);
        bundle.putString("isintelligentPaper", isintelligentPaper);
        BCardFragment fragment = new BCardFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    //数据适配器
    UnityAdapter optionsListAdapter;

    @Override
    public void initView() {
        super.initView();
        // Falls back to an empty string when no user id is stored; it becomes the submitter id in
        // submitSingle.
        userId = SpUtils.getString(getContext(), "user_id", "");
        // Cleared on each initView so picks from an earlier call don't carry into the new list.
        correct.clear();
        Bundle bundle = getArguments();
        if (bundle != null) {
            aListBean = (VExamModel.DataBean) bundle.getSerializable("STATE");
            examType = bundle.getString("TYPE");
            categoryId = bundle.getString("CID");
            categorySubId = bundle.getString("CSID");
            selectID = bundle.getString("SELECTID");
            isintelligentPaper = bundle.getString("isintelligentPaper");
            des.setText(aListBean.getTitle());
            right.setText(aListBean.getCorrect());
            // Starts blank and is later filled by the restored answer or by taps.
            wrong.setText("");
            analysis.setText(aListBean.getAnalysis());
            // The analysis image is requested only for a non-empty address; otherwise the view
            // keeps its layout default.
            if (!StringUtils.isEmpty(aListBean.getAnalysisimg())) {
                Glide.with(this).load(aListBean.getAnalysisimg()).into(ivAnalysis);
            }
            // A null or empty title image hides the picture view so it takes no space.
            if (aListBean.getTitleimg() == null || aListBean.getTitleimg().equals("")) {
                pic.setVisibility(View.GONE);
            } else {
                Glide.with(this).load(aListBean.getTitleimg()).into(pic);
                pic.setVisibility(View.VISIBLE);
            }
            // The server lookup runs only when the select id argument is non-empty.
            if (!selectID.equals("")) {
                map.clear();
                map.put("userId", SpUtils.getString(getContext(), "user_id", ""));
                map.put("categorySubId", categorySubId);
                map.put("bankId", aListBean.getId());
                map.put("isintelligentPaper", "0");
                // onSuccess uses optionsListAdapter, which is assigned a few lines below, so this
                // relies on the reply arriving after initView has returned.
                addSubscription(apiStores().qbuserFinish(map), new ApiCallback<UserFinishModel>() {
                    @Override
                    public void onSuccess(UserFinishModel model) {
                        // Only status "0" with at least one record is applied. The first record's
                        // answer is shown and written to the bean so the adapter redraws with it,
                        // and its options are selected, so a further tap adds to them.
                        if (model.getStatus().equals("0")) {
                            if ((model.getData() != null) && (model.getData().size() > 0)) {
                                wrong.setText(model.getData().get(0).getMyAnswer());
                                aListBean.setSelectId(model.getData().get(0).getMyAnswer());
                                // Membership uses String.contains, so each option code found
                                // anywhere in the stored answer is added, in answer-list order.
                                for (AnswerBean answer : aListBean.getAnswer()) if (aListBean.getSelectId().contains(answer.getOptions())) correct.add(answer.getOptions());
                                optionsListAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    // A failed lookup leaves the card blank and unlocked, as if never answered.
                    @Override
                    public void onFailure(String msg) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
            }
        }
        // Multiple choice lets several rows stay checked at once.
        question.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
        optionsListAdapter = new UnityAdapter(getContext(), aListBean, question);
        question.setAdapter(optionsListAdapter);
        question.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                // A locked card ignores taps, so the shown answer
                                                // can't change after the solution is revealed.
                                                if (isCheck)
                                                    return;
                                                // The row position indexes the answer list directly,
                                                // so the adapter must show options in that list's
                                                // order.
                                                String a = aListBean.getAnswer().get(position).getOptions();
                                                // Tapping a picked option removes it; tapping any
                                                // other adds it.
                                                if (correct.contains(a)) {
                                                    correct.remove(a);
                                                } else {
                                                    correct.add(a);
                                                }
                                                // Sorting makes the string independent of tap order.
                                                // For example, tapping C then A gives [A, C], not
                                                // [C, A].
                                                Collections.sort(correct);
                                                // Strips the list syntax from toString. For example,
                                                // [A, C] prints as "[A, C]" and becomes "AC"; an
                                                // empty list becomes "".
                                                String s = correct.toString().replace("[", "").replace("]", "").replace(",", "").replace(" ", "");
                                                aListBean.setSelectId(s);
                                                // Without a category id the pick is only kept
                                                // locally and shown, not posted.
                                                if (categoryId != null) {
                                                    submitSingle(s);
                                                }
                                                wrong.setText(s);
                                                optionsListAdapter.notifyDataSetChanged();
                                            }
                                        }
        );
        // Also called again from onStart.
        setExamState();
    }

    //向服务器提交数据
    private void submitSingle(String s) {
        // Builds one answer record per tap. iscorrect is an exact string match against the correct
        // answer: with correct "AC", "AC" gives 1 and "A" gives 0.
        QBFinishSingleBean finishSingleBean = new QBFinishSingleBean();
        finishSingleBean.setUserId(userId);
        finishSingleBean.setMyAnswer(s);
        finishSingleBean.setCategoryId(categoryId);
        finishSingleBean.setCategorySubId(categorySubId);
        finishSingleBean.setIscorrect(s.equals(aListBean.getCorrect()) ? 1 : 0);
        finishSingleBean.setBankId(aListBean.getId());
        // The reply body is ignored; only a failure is surfaced, as a short toast with the server
        // message.
        addSubscription(apiStores().updateQb(finishSingleBean), new ApiCallback() {
            @Override
            public void onSuccess(Object o) {

            }

            @Override
            public void onFailure(String msg) {
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    //根据状态判断
    private void setExamState() {
        // The resolve view shows only when examType equals "章节", which is also the field's default
        // before initView overwrites it from the arguments.
        if (examType.equals("章节")) {
            submit.setVisibility(View.VISIBLE);
        } else {
            submit.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_answercard_a;
    }

    @Override
    protected void attachView() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onAttach(Activity activity) {
        // Uses the Activity overload of onAttach; an activity of any other class leaves all three
        // references unchanged.
        super.onAttach(activity);
        if (activity instanceof VAnswerCardActivity) {
            cardActivity = (VAnswerCardActivity) activity;
        } else if (activity instanceof VWrongCardActivity) {
            wrongCardActivity = (VWrongCardActivity) activity;
        } else if (activity instanceof DayAnswerCardActivity) {
            dayAnswerCardActivity = (DayAnswerCardActivity) activity;
        }
    }

    @Override
    public void onStart() {
        // Runs on every start, so returning to the card re-applies the lock when the host's
        // isEva() is true; only the first non-null host is asked.
        super.onStart();
        if (cardActivity != null && cardActivity.isEva()) {
            initViewState();
        } else if (wrongCardActivity != null && wrongCardActivity.isEva()) {
            initViewState();
        } else if (dayAnswerCardActivity != null && dayAnswerCardActivity.isEva()) {
            initViewState();
        }
        setExamState();
    }

    //配置显示参数
    private void initViewState() {
        // Unlike lookResolve, this also writes the bean's selectId into the answer text before
        // locking.
        answerShow.setVisibility(View.VISIBLE);
        think.setVisibility(View.VISIBLE);
        wrong.setText(aListBean.getSelectId());
        isCheck = true;
        optionsListAdapter.check(isCheck);
    }
}
