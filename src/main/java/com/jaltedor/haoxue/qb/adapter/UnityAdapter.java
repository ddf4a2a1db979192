/*
 * Shows a question's options in a MyListView, one row per AnswerBean from the data bean's answer
 * list, each with its letter, text and an optional Glide picture. updateBackground picks each
 * row's card. While answering it marks chosen rows, and after check(true) it compares each option
 * letter with the select id and correct strings. The adapter only reads the data bean and writes
 * no answer state back.
 */
package com.jaltedor.haoxue.qb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jaltedor.haoxue.R;
import com.jaltedor.haoxue.qb.model.AnswerBean;
import com.jaltedor.haoxue.qb.model.VExamModel;
import com.jaltedor.haoxue.utils.StringUtils;
import com.jaltedor.haoxue.widget.MyListView;

public class UnityAdapter extends BaseAdapter {
    private Context mContext;
    private VExamModel.DataBean aListBean;
    private boolean isCheck=false;
    private static final String TAG="UnityAdapter";

    MyListView lv;
    public UnityAdapter(Context mContext, VExamModel.DataBean aListBean, MyListView lv) {
      this.mContext=mContext;
      this.aListBean=aListBean;
      this.lv=lv;
    }


    @Override
    public int getCount() {
        // Expects a non-null answer list; there is no null check here.
        return aListBean.getAnswer().size();
    }

    @Override
    public Object getItem(int i) {
       return i;
    }

    @Override
    public long getItemId(int i) {
       return i;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int i) {
        return true;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        // Each call inflates a new row and ignores convertView, so every background is rebuilt
        // from the data bean.
        View itemView= LayoutInflater.from(mContext).inflate(R.layout.list_item_option,null);
        CheckedTextView option= itemView.findViewById(R.id.ctv_name);
        TextView content=itemView.findViewById(R.id.tv_option);
        ImageView picImg=itemView.findViewById(R.id.iv_option_pic);
        AnswerBean answer=aListBean.getAnswer().get(i);
        if (answer.getTitleimg()!=null&&!answer.getTitleimg().equals("")){
            Glide.with(viewGroup.getContext()).load(answer.getTitleimg()).into(picImg);
            picImg.setVisibility(View.VISIBLE);
        }else {
            picImg.setVisibility(View.GONE);
        }
        option.setText(answer.getOptions());

        content.setText(answer.getAnswers());
        this.updateBackground(i, option,aListBean);
        return itemView;
    }


    public void updateBackground(int position, View view, VExamModel.DataBean examDetail) {
         // In check mode with select id "BD" and correct "BC": row B is chosen and correct, so
         // right; D is chosen but not correct, so wrong; C is missed but correct, so also right; A
         // keeps this no-answer card.
         int res=R.mipmap.card_noanswer;
        String tag = "";
        if (!StringUtils.isEmpty(examDetail.getAnswer().get(position).getOptions())) {
            tag =  examDetail.getAnswer().get(position).getOptions();
        }
        if (this.isCheck) {

            String correctId =( examDetail.getCorrect());
            if((examDetail.getSelectId()).contains(tag)){
                if(!correctId.contains(tag)){
                    // 正确答案不包含，说明错误
                    res=R.mipmap.card_wrong;
                }else{
                    res = R.mipmap.card_right;//正确
                }
            }else{
                //选择不包含
                if(correctId.contains(tag)){
                    res=R.mipmap.card_right;//正确
                }
            }
        } else {

            // A row counts as chosen if its letter is in select id or the list has it checked, so
            // a choice stored in the model shows even without a list check.
            if (aListBean.getSelectId().contains(tag)||lv.isItemChecked(position)) { //当前选项选择后状态被一直保存
                res = R.mipmap.card_wjx;
            }
        }
        view.setBackgroundDrawable(mContext.getResources().getDrawable(res));
    }

    public void check(boolean isCheck) {
        this.isCheck = isCheck;
        // Redraws every row so updateBackground runs again under the new mode.
        notifyDataSetChanged();
    }

}
