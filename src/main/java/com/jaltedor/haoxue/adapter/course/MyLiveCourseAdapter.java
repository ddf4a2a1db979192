/*
 * Binds live sessions to the live_item layout: name, lecturer, date and time range, cover, and a
 * state label chosen from the status code. setData swaps in a full copy of the list and redraws. A
 * tap passes the row's bean and its link to the listener, which is read at tap time, and does
 * nothing when none is set.
 */
package com.jaltedor.haoxue.adapter.course;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltedor.haoxue.R;
import com.jaltedor.haoxue.base.BaseAdapter;
import com.jaltedor.haoxue.model.LiveModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Lives with their state; a tap hands the live and its play address to the click listener.
 */
public class MyLiveCourseAdapter extends BaseAdapter<MyLiveCourseAdapter.LiveViewHolder> {

    private final List<LiveModel.DataBean> data = new ArrayList<>();
    private IFreeCourseClick courseClick;

    @NonNull
    @Override
    public LiveViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LiveViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.live_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LiveViewHolder holder, int position) {
        LiveModel.DataBean bean = data.get(position);
        holder.name.setText(bean.getLiveName());
        holder.tag.setText(bean.getLecturer());
        // Two spaces separate the date from the start-to-end text, so a date D and a range R read
        // as "D  R".
        holder.time.setText(bean.getDate() + "  " + bean.getStartToEnd());
        setImage(holder.itemView.getContext(), bean.getImgUrl(), holder.cover, R.mipmap.holder_cover);
        String status = bean.getStatus();
        // Status "1" shows the started label and "0" the not-started label; any other value, null
        // included, shows the ended label, e.g. "2" reads as ended.
        holder.start.setText("1".equals(status) ? "直播已开始" : "0".equals(status) ? "直播未开始" : "直播已结束");
        // The appointment view is hidden on every bind, whatever the status.
        holder.appoint.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(view -> {
            if (courseClick != null) {
                courseClick.freeInfo(bean, bean.getLink());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setData(List<LiveModel.DataBean> list) {
        // Replaces rather than appends; the new list must not be null.
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void setCourseClick(IFreeCourseClick courseClick) {
        this.courseClick = courseClick;
    }

    public interface IFreeCourseClick {
        void freeInfo(LiveModel.DataBean bean, String url);
    }

    static class LiveViewHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView name, tag, time, start, appoint;

        LiveViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_live_item);
            name = itemView.findViewById(R.id.tv_live_name_item);
            tag = itemView.findViewById(R.id.tv_class_tag_item);
            time = itemView.findViewById(R.id.tv_class_time_item);
            start = itemView.findViewById(R.id.tv_live_start);
            appoint = itemView.findViewById(R.id.tv_live_appoint);
        }
    }
}
