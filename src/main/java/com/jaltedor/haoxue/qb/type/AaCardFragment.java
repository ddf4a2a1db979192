/*
 * Displays one question card in a read-back form. initView reads the question bean and ids from
 * the arguments that newInstance packed, and shows the title, correct answer, the bean's stored
 * answer, the analysis and the images. It lists the options with UnityAdapterOne but sets no
 * item-click listener. When SELECTID is non-empty, it asks qbuserFinish for the user's saved
 * answer and shows that instead. onAttach remembers which of three host activities holds the
 * fragment; onStart locks the card through initViewState when that host's isEva is true, and shows
 * the resolve button only for the "章节" type. Two buttons toggle the panels: resolve shows both the
 * answer and thinking panels, while gone keeps the answer panel visible and hides the thinking
 * panel.
 */
package com.jaltedor.haoxue.qb.type;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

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
import com.jaltedor.haoxue.qb.adapter.UnityAdapterOne;
import com.jaltedor.haoxue.qb.model.VExamModel;
import com.jaltedor.haoxue.utils.SpUtils;
import com.jaltedor.haoxue.utils.StringUtils;
import com.jaltedor.haoxue.widget.MyListView;

import java.util.HashMap;
import java.util.Map;

/**
 * A卡Fragment
 */
public class AaCardFragment extends XFragment
{

    /**
     * Same tag value as in ACardFragment, so log lines from both classes read alike.
     */
    private static final String TAG = "ACardFragment";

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
     * Extra button on this card; a click on it hides the thinking panel through ResolveGone.
     */
    @BindView(R.id.tv_answer_card_gone)
    TextView tvAnswerCardGone;

    /**
     * Question shown by this card and passed to UnityAdapterOne; the fetch callback writes the
     * saved answer into it with setSelectId.
     */
    private VExamModel.DataBean aListBean;
    /**
     * Set only by initViewState and then passed to the adapter with check; nothing else in this
     * class reads it.
     */
    private boolean isCheck = false;
    private UnityAdapterOne optionsListAdapter;
    private VAnswerCardActivity cardActivity;
    private DayAnswerCardActivity dayAnswerCardActivity;
    private VWrongCardActivity wrongCardActivity;
    /**
     * Default type until initView copies in the TYPE argument; setExamState shows the resolve
     * button only while this equals "章节".
     */
    private String examType="章节";
    private String userId,categoryId,categorySubId,selectID,isintelligentPaper;
    private Map<String, String> map =new HashMap<>();


    /**
     * Uses the same argument keys as ACardFragment.newInstance, and initView reads them back under
     * those names.
     */
    public static AaCardFragment newInstance(VExamModel.DataBean dataBean, String type, String Id, String SubId, String juid, String isintelligentPaper) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("STATE", dataBean);
        bundle.putString("TYPE",type);
        bundle.putString("CID",Id);
        bundle.putString("CSID",SubId);
        bundle.putString("SELECTID",juid);
        bundle.putString("isintelligentPaper",isintelligentPaper);
        AaCardFragment fragment = new AaCardFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void attachView()
    {

    }

    @Override
    protected int getContentViewId()
    {
        return R.layout.fragment_answercard_aa;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView()
    {
        super.initView();

        // Stored user id, or an empty string when none is saved.
        userId = SpUtils.getString(getContext(),"user_id","");

        Bundle bundle = getArguments();
        if (bundle != null)
        {
            map.clear();
            aListBean = (VExamModel.DataBean) bundle.getSerializable("STATE");
            examType=bundle.getString("TYPE");
            categoryId=bundle.getString("CID");
            categorySubId=bundle.getString("CSID");
            selectID =bundle.getString("SELECTID");
            isintelligentPaper = bundle.getString("isintelligentPaper");

            des.setText(aListBean.getTitle());
            right.setText(aListBean.getCorrect());
            // The shown answer starts from the bean's own myAnswer. A successful lookup below, or
            // initViewState, may replace it.
            wrong.setText(aListBean.getMyAnswer());

            // A non-empty SELECTID triggers a lookup of this user's saved answer for this
            // question; isintelligentPaper is always sent as "0" here.
            if (!selectID.equals(""))
            {
                map.clear();
                map.put("userId", userId);
                map.put("categorySubId", categorySubId);
                map.put("bankId", aListBean.getId());
                map.put("isintelligentPaper", "0");
                // On status "0" with at least one record, the first record's myAnswer replaces the
                // shown answer and becomes the bean's selection. The callback then refreshes
                // optionsListAdapter, which is assigned further down in initView.
                addSubscription(apiStores().qbuserFinish(map), new ApiCallback<UserFinishModel>() {
                    @Override
                    public void onSuccess(UserFinishModel model) {
                        if (model.getStatus().equals("0")){
                            if (model.getData() != null && model.getData().size()>0){
                                wrong.setText(model.getData().get(0).getMyAnswer());
                                aListBean.setSelectId(model.getData().get(0).getMyAnswer());
                                optionsListAdapter.notifyDataSetChanged();
                            }
                        }

                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                    @Override
                    public void onFinish() {
                    }
                });

            }


            analysis.setText(aListBean.getAnalysis());
            // The analysis image is loaded only when its address is non-empty.
            if(!StringUtils.isEmpty(aListBean.getAnalysisimg())){
                Glide.with(this).load(aListBean.getAnalysisimg()).into(ivAnalysis);
            }

            // The question image is shown only when its address is non-null and non-empty;
            // otherwise it is set to GONE.
            if (aListBean.getTitleimg() != null&&!aListBean.getTitleimg().equals(""))
            {
                Glide.with(this).load(aListBean.getTitleimg()).into(pic);
                pic.setVisibility(View.VISIBLE);
            }
            else
            {
                pic.setVisibility(View.GONE);
            }
        }

        // No item-click listener is set on the list here, so a tap does not change the bean or
        // send anything from this class.
        question.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        optionsListAdapter = new UnityAdapterOne(getContext(), aListBean, question);
        question.setAdapter(optionsListAdapter);

    }

    private void submitSingle(String answer){
        QBFinishSingleBean singleBean = new QBFinishSingleBean();
        singleBean.setUserId(userId);
        singleBean.setMyAnswer(answer);
        singleBean.setCategoryId(categoryId);
        singleBean.setCategorySubId(categorySubId);
        singleBean.setIscorrect(answer.equals(aListBean.getCorrect()) ? 1 : 0);
        singleBean.setBankId(aListBean.getId());
        singleBean.setIsintelligentPaper(isintelligentPaper);
        addSubscription(apiStores().updateQb(singleBean), new ApiCallback() {
            @Override
            public void onSuccess(Object model) {
            }
            @Override
            public void onFailure(String msg) {
            }
            @Override
            public void onFinish() {
            }
        });
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // Only the first matching host type is stored; a host of any other type leaves all three
        // null and the card is never locked.
        if (activity instanceof VAnswerCardActivity)
        {
            cardActivity = (VAnswerCardActivity) activity;
        }
        else if (activity instanceof VWrongCardActivity)
        {
            wrongCardActivity = (VWrongCardActivity) activity;
        }
        else if (activity instanceof DayAnswerCardActivity)
        {
            dayAnswerCardActivity = (DayAnswerCardActivity) activity;
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
        Log.e(TAG, "onStart: ");

        // When the host is VAnswerCardActivity, only its isEva counts; the other two hosts are
        // checked only when cardActivity is null.
        if (cardActivity != null)
        {
            if (cardActivity.isEva())
            {
                initViewState();
            }
        }
        else if (wrongCardActivity != null && wrongCardActivity.isEva())
        {
            initViewState();
        }
        else if (dayAnswerCardActivity != null && dayAnswerCardActivity.isEva())
        {
            initViewState();
        }
        // Runs on every start, whether or not the card was locked.
        setExamState();
    }

    /**
     * 显示答案并锁定选项
     */
    private void initViewState()
    {
        answerShow.setVisibility(View.VISIBLE);
        think.setVisibility(View.VISIBLE);
        // The shown answer becomes the bean's current selection, which overrides the myAnswer set
        // in initView.
        wrong.setText(aListBean.getSelectId());
        isCheck = true;
        optionsListAdapter.check(isCheck);
    }

    /**
     * 是否是考试
     */
    private void setExamState()
    {
        if (examType.equals("章节"))
        {
            submit.setVisibility(View.VISIBLE);
        }
        else
        {
            submit.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tv_answer_card_resolve)
    void lookResolve()
    {
        // There is no isCheck guard: each click simply shows both panels again, and the options
        // are not locked.
        answerShow.setVisibility(View.VISIBLE);
        think.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tv_answer_card_gone)/*隐藏*/
    void ResolveGone() {
        // Keeps the answer panel visible and hides only the thinking panel; lookResolve shows that
        // panel again.
        answerShow.setVisibility(View.VISIBLE);
        think.setVisibility(View.GONE);
    }

}
