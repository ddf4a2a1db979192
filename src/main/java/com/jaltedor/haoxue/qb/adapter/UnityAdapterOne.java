/*
 * Shows a question's options for review, one row per AnswerBean from the data bean's answer list,
 * each with its letter, text and an optional Glide picture. updateBackground colours a row by
 * matching its option letter as a substring of the my answer and correct strings, and writes
 * nothing back. check stores the isCheck flag and asks the list to redraw, which reruns getView
 * and updateBackground for each row.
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

public class UnityAdapterOne extends BaseAdapter {
    private Context mContext;
    private VExamModel.DataBean aListBean;
    private boolean isCheck=false;
    private static final String TAG="UnityAdapter";
    MyListView lv;
    public UnityAdapterOne(Context mContext, VExamModel.DataBean aListBean, MyListView lv) {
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
        // A fresh row is inflated on each call, so no background carries over from a recycled
        // view.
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


    // Marks the user's own answer as wrong, then overrides with right for correct options
    public void updateBackground(int position, View view, VExamModel.DataBean examDetail) {
        // With my answer "C" and correct "AC", row A is right and row C is set wrong, then right.
        // Row B keeps the layout's background because neither check matches.
        String tag = "";
        if (!StringUtils.isEmpty(examDetail.getAnswer().get(position).getOptions())) {
            tag =  examDetail.getAnswer().get(position).getOptions();
        }

        if(aListBean.getMyAnswer().contains(tag)) {
            view.setBackground(mContext.getResources().getDrawable(R.mipmap.card_wrong));
        }
        if (aListBean.getCorrect().contains(tag)) {
            view.setBackground(mContext.getResources().getDrawable(R.mipmap.card_right));
        }
    }

    public void check(boolean isCheck) {
        this.isCheck = isCheck;
        // Makes the list call getView for each row again.
        notifyDataSetChanged();
    }

}
