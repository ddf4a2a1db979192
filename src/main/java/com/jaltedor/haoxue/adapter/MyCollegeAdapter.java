/*
 * Shows one of three lists from a single CollegeBean.DataBean in a RecyclerView, chosen by the
 * type passed at construction: 1 for nofreelist courses, 2 for courseClass items with prices, 3
 * for livelist entries with a booking button. The same type drives onCreateViewHolder,
 * onBindViewHolder and getItemCount, so they agree on which holder class and which list serve
 * every row. Taps on type 1 and type 3 rows go out through listeners the host sets, while type 2
 * taps call Navigation directly. Type 3 rows change their own bean's isMark when a live is booked,
 * so the data object is shared and mutated in place.
 */
package com.jaltedor.haoxue.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.jaltedor.haoxue.R;
import com.jaltedor.haoxue.model.bean.CollegeBean;
import com.jaltedor.haoxue.utils.Navigation;
import com.jaltedor.haoxue.utils.SpUtils;
import com.jaltedor.haoxue.utils.StringUtils;

public class MyCollegeAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Fixed at construction with no setter, so one adapter instance always shows the same one of
     * the three lists.
     */
    private int type;
    /**
     * Held by reference and never replaced here; a null value makes getItemCount report zero rows.
     */
    private CollegeBean.DataBean data;
    /**
     * Optional, like liveClick below; while null, the taps that would use it do nothing after
     * their checks.
     */
    private ICollegeClickListener collegeClickListener;
    private ILiveClickListener liveClick;

    public MyCollegeAdapter(Context context, int type, CollegeBean.DataBean data) {
        this.context = context;
        this.type = type;
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemCount returns 0 for any type other than 1 to 3, so with such a type RecyclerView
        // never asks for a holder and this switch never falls through to the null.
        switch (type){
            case 1:
                return new FreeCourseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_class_item, parent, false));
            case 2:
                return new CourseClassViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_vclass_item, parent, false));
            case 3:
                return new LiveViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.live_item, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        switch (type){
            case 1:
                // position indexes the same list whose size getItemCount reported for type 1.
                CollegeBean.DataBean.NofreelistBean bean = data.getNofreelist().get(position);
                FreeCourseViewHolder holder1 = (FreeCourseViewHolder) holder;
                holder1.name.setText(bean.getCourseName());
                holder1.des.setText(bean.getTeachers());
                setImage(holder1.itemView.getContext(), bean.getImgUrl(), holder1.cover, R.mipmap.holder_cover);
                // The listener field is read at tap time, so a listener set after binding still
                // receives taps; the captured bean is the one bound here, and each rebind installs
                // a new lambda.
                holder1.itemView.setOnClickListener(view -> {
                    if(collegeClickListener != null){
                        collegeClickListener.collegeClick(bean.getId(), bean.getCourseName(), bean.getImgUrl());
                    }
                });
                break;
            case 2:
                CourseClassViewHolder holder2 = (CourseClassViewHolder) holder;
                CollegeBean.DataBean.CourseClassBean bean2 = data.getCourseClass().get(position);
                holder2.cName.setText(bean2.getClassName());
                // Strikethrough pricing applies only when the discount is positive and below the
                // list price. For example, price 199 and discount 99 show 199 struck through and
                // "/99". Every branch sets visibility and the strikethrough flag because holders
                // are recycled. A row bound after a discounted one would otherwise keep its
                // strikethrough.
                if(bean2.getClassDiscountPrice() > 0){
                    if(bean2.getClassDiscountPrice() < bean2.getClassPrice()){
                        holder2.cTagOne.setVisibility(View.VISIBLE);
                        holder2.cTagOne.setText("/" + bean2.getClassDiscountPrice());
                        holder2.cTag.setText(bean2.getClassPrice() + "");
                        holder2.cTag.setPaintFlags(holder2.cTag.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    }else {
                        // A discount equal to or above the list price shows only the plain price;
                        // for example, price 99 with discount 120 shows 99 with no strikethrough.
                        holder2.cTagOne.setVisibility(View.GONE);
                        holder2.cTagOne.setText(bean2.getClassDiscountPrice() + "");
                        holder2.cTag.setText(bean2.getClassPrice() + "");
                        holder2.cTag.setPaintFlags(holder2.cTag.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                }else {
                    // A zero or negative discount gets the same plain display; for example, price
                    // 199 with discount 0 shows just 199.
                    holder2.cTagOne.setVisibility(View.GONE);
                    holder2.cTagOne.setText(bean2.getClassDiscountPrice() + "");
                    holder2.cTag.setText(bean2.getClassPrice() + "");
                    holder2.cTag.setPaintFlags(holder2.cTag.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                }
                holder2.person.setText(bean2.getCourseLecturer());
                setImage(holder2.itemView.getContext(), bean2.getImgUrl(), holder2.cCover, R.mipmap.holder_cover);
                holder2.itemView.setOnClickListener(view -> {
                    // Unlike type 1, no listener is involved here; a tap always navigates with
                    // this class's id.
                    Navigation.getInstance().startCoursesActivity(holder2.itemView.getContext(), bean2.getId(), 0);
                });
                break;
            case 3:
                LiveViewHolder holder3 = (LiveViewHolder) holder;
                CollegeBean.DataBean.LivelistBean bean3 = data.getLivelist().get(position);
                holder3.cName.setText(bean3.getLiveName());
                setImage(holder3.itemView.getContext(), bean3.getImgUrl(), holder3.cCover, R.mipmap.holder_cover);
                // Captured as a final local so both click lambdas test the status seen at bind
                // time; a later status change on the bean shows only after a rebind.
                final String status = bean3.getStatus();
                holder3.cTag.setText(bean3.getLecturer());
                holder3.timeDuring.setText(bean3.getDate() + "  " + bean3.getStartToEnd());
                // The button starts from the layout's style, which a recycled holder may have lost.
                holder3.appoint.setTextColor(Color.parseColor("#FFFFFF"));
                holder3.appoint.setBackgroundResource(R.drawable.live_appoint);
                if (status != null) {
                    // Statuses 3, 4 and 2 set the same ended text and 1 the started text; all four
                    // put the play label on the button with the default style set just above.
                    if(status.equals("3")||status.equals("4")){
                        holder3.appoint.setText("播放");
                        holder3.startTime.setText("直播已结束");
                    }else if(status.equals("1")){
                        holder3.appoint.setText("播放");
                        holder3.startTime.setText("直播已开始");
                    }else if(status.equals("0")){
                        // Passes the time left from now until the bean's starttime, measured
                        // against System.currentTimeMillis; once that moment has passed the
                        // difference is negative.
                        holder3.startTime.setText("距离开播"+ StringUtils.generateTime1(bean3.getStarttime() - System.currentTimeMillis())+"小时");
                        //判断是否预订
                        if(bean3.getIsMark() == 0){
                            holder3.appoint.setText("预约直播");
                            holder3.appoint.setTextColor(Color.parseColor("#FFFFFF"));
                            holder3.appoint.setBackgroundResource(R.drawable.live_appoint);
                        }else{
                            holder3.appoint.setText("已预约");
                            holder3.appoint.setTextColor(Color.parseColor("#9A9A9A"));
                            holder3.appoint.setBackgroundResource(R.drawable.gray_full2);
                        }
                    }else if(status.equals("2")){
                        holder3.appoint.setText("播放");
                        holder3.startTime.setText("直播已结束");
                    }
                }
                holder3.itemView.setOnClickListener(view -> {
                    // Checks run in order: an empty user_id string from SpUtils stops with a login
                    // toast, then status 2 stops with an ended toast, and only then is the bean
                    // handed to liveClick.
                    if(SpUtils.getString(holder3.itemView.getContext(), "user_id", "").equals("")){
                        Toast.makeText(holder3.itemView.getContext(), "您尚未登录，请登录后查看", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if("2".equals(status)){
                        Toast.makeText(holder3.itemView.getContext(), "直播已结束,请等待回放", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if(liveClick != null){
                        liveClick.liveClick(bean3);
                    }
                });
                // Runs the same checks as the row tap, then also stops when isMark is 1, so a live
                // already booked is not passed to liveClick again from this button.
                holder3.appoint.setOnClickListener(v -> {
                    if(SpUtils.getString(holder3.itemView.getContext(), "user_id", "").equals("")){
                        Toast.makeText(holder3.itemView.getContext(), "您尚未登录，请登录后查看", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if("2".equals(status)){
                        Toast.makeText(holder3.itemView.getContext(), "直播已结束,请等待回放", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if(bean3.getIsMark() == 1){//已预约
                        Toast.makeText(context, "您已预约该直播", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if(liveClick != null){
                        liveClick.liveClick(bean3);
                    }
                    // Only a live not yet started is booked. After liveClick is called, its bean is
                    // marked booked, so a later rebind shows the booked style. The button is
                    // restyled at once. This runs whether or not a liveClick listener is set.
                    if(!"0".equals(status)) return;
                    bean3.setIsMark(1);
                    holder3.appoint.setText("成功");
                    holder3.appoint.setTextColor(Color.parseColor("#9A9A9A"));
                    holder3.appoint.setBackgroundResource(R.drawable.gray_full2);
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null data object, or a null list for the chosen type, gives zero rows instead of an
        // exception.
        if(data == null){
            return 0;
        }
        switch (type){
            case 1:
                return data.getNofreelist() != null ? data.getNofreelist().size() : 0;
            case 2:
                return data.getCourseClass() != null ? data.getCourseClass().size() : 0;
            case 3:
                return data.getLivelist() != null ? data.getLivelist().size() : 0;
        }
        // Any type other than 1 to 3 shows no rows.
        return 0;
    }

    /**
     * Loads url into imageView with corners rounded by 10 pixels. The error drawable doubles as
     * the placeholder while loading, and DiskCacheStrategy.ALL caches both the source and the
     * transformed image on disk.
     */
    private void setImage(Context context, String url, ImageView imageView, Integer error){
        RequestOptions options = new RequestOptions().apply(new RequestOptions().transforms(new RoundedCorners(10))).error(error).placeholder(error).diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * Looks up its views once at creation, so each bind only sets values.
     */
    private class FreeCourseViewHolder extends RecyclerView.ViewHolder{
        ImageView cover;
        TextView name, des;
        public FreeCourseViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_class_bg_item);
            name = itemView.findViewById(R.id.iv_class_name_item);
            des = itemView.findViewById(R.id.tv_class_tag_item);
        }
    }

    /**
     * cTag carries the list price and cTagOne the discount, which onBindViewHolder hides unless it
     * is below the price.
     */
    private class CourseClassViewHolder extends RecyclerView.ViewHolder{
        ImageView cCover;
        TextView cName, cTag, cTagOne, person;
        public CourseClassViewHolder(View itemView) {
            super(itemView);
            cCover = itemView.findViewById(R.id.iv_class_bg_item);
            cName = itemView.findViewById(R.id.iv_class_name_item);
            cTag = itemView.findViewById(R.id.tv_class_tag_item);
            cTagOne = itemView.findViewById(R.id.tv_class_tag_item_one);
            person = itemView.findViewById(R.id.tv_person);
        }
    }

    /**
     * appoint is the button that onBindViewHolder relabels and restyles by status; startTime gets
     * the status or countdown text and timeDuring the date range.
     */
    private class LiveViewHolder extends RecyclerView.ViewHolder{
        ImageView cCover;
        TextView cName, appoint, cTag, timeDuring, startTime;
        public LiveViewHolder(View itemView) {
            super(itemView);
            cCover = itemView.findViewById(R.id.iv_live_item);
            cName = itemView.findViewById(R.id.tv_live_name_item);
            cTag = itemView.findViewById(R.id.tv_class_tag_item);
            appoint = itemView.findViewById(R.id.tv_live_appoint);
            startTime = itemView.findViewById(R.id.tv_live_start);
            timeDuring = itemView.findViewById(R.id.tv_class_time_item);
        }
    }

    /**
     * Receives the id, course name and image url of a tapped type 1 row.
     */
    public interface ICollegeClickListener{
        void collegeClick(String id, String name, String url);
    }

    /**
     * Can be called before or after binding, since taps read the field when they happen.
     */
    public void setCollegeClickListener(ICollegeClickListener collegeClickListener) {
        this.collegeClickListener = collegeClickListener;
    }

    /**
     * Receives the tapped live's bean itself, the same object the appoint button may then mark as
     * booked.
     */
    public interface ILiveClickListener{
        void liveClick(CollegeBean.DataBean.LivelistBean bean);
    }

    public void setLiveClick(ILiveClickListener liveClick) {
        this.liveClick = liveClick;
    }
}
