/*
 * Binds free-course rows to the home_class_item layout: name, teachers and a cover loaded through
 * BaseAdapter.setImage. setData replaces the whole list and redraws every row. Each bound row gets
 * a click handler that reads the current listener at tap time, so setCourseClick takes effect even
 * for rows already on screen.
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
import com.jaltedor.haoxue.model.FreeCourseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Free courses; a tap hands the course's id, name and cover to the click listener.
 */
public class MyFreeCourseAdapter extends BaseAdapter<MyFreeCourseAdapter.FreeViewHolder> {

    /**
     * The adapter's own copy of the rows; callers' lists are copied in, so later changes to them
     * do not reach the adapter.
     */
    private final List<FreeCourseModel.DataBean> data = new ArrayList<>();
    private ICourseClick courseClick;

    @NonNull
    @Override
    public FreeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FreeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_class_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FreeViewHolder holder, int position) {
        FreeCourseModel.DataBean bean = data.get(position);
        holder.name.setText(bean.getCourseName());
        holder.des.setText(bean.getTeachers());
        setImage(holder.itemView.getContext(), bean.getImgUrl(), holder.cover, R.mipmap.holder_cover);
        // The lambda captures this row's bean; a recycled holder gets a new listener on rebind, so
        // a tap always reports the bean now shown.
        holder.itemView.setOnClickListener(view -> {
            // With no listener set, taps do nothing.
            if (courseClick != null) {
                courseClick.courseClick(bean.getId(), bean.getCourseName(), bean.getImgUrl());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setData(List<FreeCourseModel.DataBean> list) {
        // Clearing before addAll makes this a replace, not an append; the list must not be null.
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void setCourseClick(ICourseClick courseClick) {
        this.courseClick = courseClick;
    }

    public interface ICourseClick {
        void courseClick(String id, String shareName, String shareImg);
    }

    static class FreeViewHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView name, des;

        FreeViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_class_bg_item);
            name = itemView.findViewById(R.id.iv_class_name_item);
            des = itemView.findViewById(R.id.tv_class_tag_item);
        }
    }
}
