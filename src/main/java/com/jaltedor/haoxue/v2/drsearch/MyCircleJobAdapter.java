/*
 * Shows job results as title and summary rows, reusing the circle post row layout, from a private
 * list that setData replaces in full before redrawing.
 */
package com.jaltedor.haoxue.v2.drsearch;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltedor.haoxue.R;
import com.jaltedor.haoxue.base.BaseAdapter;
import com.jaltedor.haoxue.model.JobModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Job results: title and summary.
 */
public class MyCircleJobAdapter extends BaseAdapter<MyCircleJobAdapter.JobViewHolder> {

    /**
     * Adapter-owned copy; the caller's list is copied in by setData and not kept.
     */
    private final List<JobModel> data = new ArrayList<>();

    @NonNull
    @Override
    public JobViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so that the RecyclerView adds the row itself.
        return new JobViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.circle_post_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull JobViewHolder holder, int position) {
        JobModel bean = data.get(position);
        holder.title.setText(bean.getTitle());
        holder.content.setText(bean.getContent());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Replaces rather than appends: a second call shows only the new items, and an empty list
     * leaves the view empty.
     */
    public void setData(List<JobModel> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    static class JobViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView content;

        JobViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_post_title);
            content = view.findViewById(R.id.tv_post_content);
        }
    }
}
