/*
 * Shows one unit's options for review, one row per AnswerBean from the unit answer list, each with
 * its letter, text and an optional Glide picture. updateBackground colours a row by matching its
 * option letter as a substring of the unit's my answer and correct strings, and writes nothing
 * back to the unit. setMap stores the isCheck flag and asks the list to redraw, which runs getView
 * and updateBackground again for every row.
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

public class CUnityAdapterOne extends BaseAdapter {
    private Context mContext;
    private VExamModel.DataBean.UnitListBean aListBean;
    private boolean isCheck=false;
    private static final String TAG="CC";
    MyListView lv;
    public CUnityAdapterOne(Context mContext, VExamModel.DataBean.UnitListBean aListBean, MyListView lv) {
      this.mContext=mContext;
      this.aListBean=aListBean;
      this.lv=lv;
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
    public int getCount() {
       // A null answer list gives zero rows instead of an exception.
       return aListBean.getUnitAnswer()!=null?aListBean.getUnitAnswer().size():0;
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
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        // A fresh row is inflated each time, so a background set for one position never shows on
        // another.
        View itemView= LayoutInflater.from(mContext).inflate(R.layout.list_item_option,null);
        CheckedTextView option= itemView.findViewById(R.id.ctv_name);
        TextView content=itemView.findViewById(R.id.tv_option);
        AnswerBean answer=aListBean.getUnitAnswer().get(i);
        ImageView optionPic=itemView.findViewById(R.id.iv_option_pic);
        if (answer.getTitleimg()!=null&&!answer.getTitleimg().equals("")){
            Glide.with(viewGroup.getContext()).load(answer.getTitleimg()).into(optionPic);
            optionPic.setVisibility(View.VISIBLE);
        }else {
            optionPic.setVisibility(View.GONE);
        }

        option.setText(answer.getOptions());

        content.setText(answer.getAnswers()!=null?answer.getAnswers():"");
        this.updateBackground(i, option,aListBean);

        return itemView;
    }


    // Marks the user's own answer as wrong, then overrides with right for correct options
    public void updateBackground(int position, CheckedTextView option, VExamModel.DataBean.UnitListBean examDetail) {
        // With my answer "AB" and correct "B", row A gets card_wrong and row B is set to
        // card_wrong, then card_right. Row C keeps the background from the layout because neither
        // check matches.
        String tag = "";
        if (!StringUtils.isEmpty(examDetail.getUnitAnswer().get(position).getOptions())) {
            tag =  examDetail.getUnitAnswer().get(position).getOptions();
        }

        if(aListBean.getMyAnswer().contains(tag)) {
            option.setBackground(mContext.getResources().getDrawable(R.mipmap.card_wrong));
        }
        if (aListBean.getCorrect().contains(tag)) {
            option.setBackground(mContext.getResources().getDrawable(R.mipmap.card_right));
        }
    }


    public void setMap(boolean isCheck){
         this.isCheck=isCheck;
         // Makes the list call getView for each row again.
         notifyDataSetChanged();
    }
}
