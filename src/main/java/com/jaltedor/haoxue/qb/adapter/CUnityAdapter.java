/*
 * Shows one unit's options in a MyListView, one row per AnswerBean from the unit answer list, each
 * with its letter, text and an optional Glide picture. updateBackground picks each row's card from
 * the unit's select id and correct strings, the list's check state and the isCheck flag. It also
 * writes the unit's correct state while rows are drawn. setMap switches between answering and
 * check mode and redraws all rows, so the correct state reflects the latest redraw.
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

public class CUnityAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Unit shared with the caller: updateBackground writes its correct state in place, so the
     * caller sees it change as rows are drawn.
     */
    private VExamModel.DataBean.UnitListBean aListBean;
    private boolean isCheck=false;
    private static final String TAG="CC";
    MyListView lv;
    public CUnityAdapter(Context mContext, VExamModel.DataBean.UnitListBean aListBean, MyListView lv) {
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
        // A new row is inflated on each call and convertView is ignored, so nothing carries over
        // from a recycled row.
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


    /**
     * Options are matched by substring. With selectId "AC" and correct "C", row A gets card_wrong
     * and row C gets card_right. Rows are drawn from the first, and each adds to the state of the
     * shared unit without undoing an earlier row: in check mode a wrong row (2) is not turned
     * right (3), and only the first row resets it to 0; while answering, a row is reset to 0 only
     * when no option is checked.
     */
    public void updateBackground(int position, CheckedTextView option, VExamModel.DataBean.UnitListBean examDetail) {
         // Kept for any row that no branch below changes.
         int res=R.mipmap.card_noanswer;
        String tag = "";
        if (!StringUtils.isEmpty(examDetail.getUnitAnswer().get(position).getOptions())) {
            tag =  examDetail.getUnitAnswer().get(position).getOptions();
        }
        if (this.isCheck) {

            String correctId =( examDetail.getCorrect());
            if((examDetail.getSelectId()).contains(tag)){
                if(!correctId.contains(tag)){
                    // 正确答案不包含，说明错误
                    res=R.mipmap.card_wrong;
                    aListBean.setCorrectState(2);
                }else{
                    if (aListBean.getCorrectState() != 2) aListBean.setCorrectState(3);
                    res = R.mipmap.card_right;//正确
                }
            }else{
                //选择不包含
                if(!correctId.contains(tag)){
                    if (position == 0) aListBean.setCorrectState(0);
                }else{
                    // An unselected correct option shows the right card but sets state 2, the same
                    // value a wrong pick sets.
                    aListBean.setCorrectState(2);
                    res=R.mipmap.card_right;//正确
                }
            }
        } else {

            // A letter in select id shows the chosen card without touching the state, while a row
            // that only the list has checked also sets state 1. With select id "A" and row B
            // checked, both rows get card_wjx and the state becomes 1.
            if (aListBean.getSelectId().contains(tag)) { //当前选项选择后状态被一直保存
                res = R.mipmap.card_wjx;
            } else if (lv.isItemChecked(position)) {
                res = R.mipmap.card_wjx;
                aListBean.setCorrectState(1);
            }else if (lv.getCheckedItemCount() == 0) {
                aListBean.setCorrectState(0);
            }
        }

        option.setBackgroundDrawable(mContext.getResources().getDrawable(res));
    }


    public void setMap(boolean isCheck){
         // notifyDataSetChanged makes the list call getView for each row again, which reruns
         // updateBackground under the new mode.
         this.isCheck=isCheck;
         notifyDataSetChanged();
    }
}
