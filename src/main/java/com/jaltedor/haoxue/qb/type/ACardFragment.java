/*
 * Displays one question card. initView reads the question bean and ids from the arguments that
 * newInstance packed, fills in the title, correct answer, analysis and images, and builds a
 * single-choice option list with UnityAdapter over that same bean. When SELECTID is non-empty, it
 * asks qbuserFinish for the user's earlier answer and marks it on the bean. Tapping an option
 * marks it the same way and, if a category id was passed, sends it through submitSingle. onAttach
 * remembers which of three host activities holds the fragment, and onStart uses that host's isEva
 * to reveal the answer and lock the options. isCheck is the shared lock: once initViewState or
 * lookResolve sets it, further taps and resolve clicks are ignored.
 */
package com.jaltedor.haoxue.qb.type;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.jaltedor.haoxue.qb.model.VExamModel;
import com.jaltedor.haoxue.utils.SpUtils;
import com.jaltedor.haoxue.utils.StringUtils;
import com.jaltedor.haoxue.widget.MyListView;

import java.util.HashMap;
import java.util.Map;

/**
 * A卡Fragment
 */
public class ACardFragment extends XFragment
{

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
     * Question shown by this card. The same object is handed to the adapter, and setSelectId
     * writes the chosen option into it before each notifyDataSetChanged.
     */
    private VExamModel.DataBean aListBean;
    /**
     * Starts false and is set to true by initViewState or lookResolve. It is never reset, so from
     * then on option taps and resolve clicks return early.
     */
    private boolean isCheck = false;
    private UnityAdapter optionsListAdapter;
    /**
     * onAttach sets at most one of these three host references, and onStart checks them in this
     * order.
     */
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
     * Packs the arguments under the keys that initView reads back, so a key renamed here must be
     * renamed there too; juid travels as SELECTID.
     */
    public static ACardFragment newInstance(VExamModel.DataBean dataBean, String type, String Id, String SubId, String juid, String isintelligentPaper) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("STATE", dataBean);
        bundle.putString("TYPE",type);
        bundle.putString("CID",Id);
        bundle.putString("CSID",SubId);
        bundle.putString("SELECTID",juid);
        bundle.putString("isintelligentPaper",isintelligentPaper);
        ACardFragment fragment = new ACardFragment();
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
        return R.layout.fragment_answercard_a;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView()
    {
        super.initView();

        // Stored user id, or an empty string when none is saved; both requests send it.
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

            // A non-empty SELECTID triggers a lookup of this user's saved answer for this
            // question. Here isintelligentPaper is always sent as "0", whereas submitSingle sends
            // the argument value.
            if (!selectID.equals(""))
            {
                map.clear();
                map.put("userId", userId);
                map.put("categorySubId", categorySubId);
                map.put("bankId", aListBean.getId());
                map.put("isintelligentPaper", "0");
                // On status "0" with at least one record, the first record's myAnswer becomes both
                // the shown answer and the bean's selection. The callback refreshes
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
            // otherwise it is set to GONE so it takes no space.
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

        question.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // The fetch callback, the click handler and initViewState all refresh this adapter, so it
        // must exist before onStart runs.
        optionsListAdapter = new UnityAdapter(getContext(), aListBean, question);
        question.setAdapter(optionsListAdapter);

        question.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Once the card is locked, a tap changes nothing and sends nothing.
                if (isCheck) {
                    return;
                }
                // position indexes the bean's answer list, so that list must be in the same order
                // as the rows the adapter shows. tag is that row's option label; it is saved on
                // the bean and shown in wrong.
                String tag = aListBean.getAnswer().get(position).getOptions();
                aListBean.setSelectId(tag);

                // Without a category id, the choice stays local and no request is sent.
                if (categoryId!=null){
                    submitSingle(tag);
                }

                wrong.setText(tag);
                optionsListAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Sends one answer. It counts as correct only on an exact match with getCorrect(): "A" against
     * "A" gives 1, while "a" or "AB" gives 0. The result is ignored, and an error is shown.
     */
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
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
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
        // Only the first matching host type is stored. A host of none of these types leaves all
        // three null, so onStart never locks the card.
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
        // Unlike lookResolve, this also rewrites the shown answer from the bean's current
        // selection.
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
        // A second click does nothing. The first click reveals both panels and locks the options
        // like initViewState, but leaves the shown answer as it is.
        if (isCheck)
        {
            return;
        }
        answerShow.setVisibility(View.VISIBLE);
        think.setVisibility(View.VISIBLE);
        isCheck = true;
        optionsListAdapter.check(isCheck);
    }

}
