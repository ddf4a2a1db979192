/*
 * Renders circle posts as title and summary rows from its own copy of the list, which setData
 * replaces as a whole. A delete control appears on a row only after setOnDeleteListener has
 * supplied both a non-empty user id and a listener, and only on posts whose author id equals that
 * user id. Tapping the control hands the post back to the listener.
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
import com.jaltedor.haoxue.model.AskExModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Circle posts: title and summary. With a delete listener, the user's own posts show 删除.
 */
public class ExAskAdapter extends BaseAdapter<ExAskAdapter.PostViewHolder> {

    /**
     * Adapter-owned copy: setData copies the caller's items in, so later changes to the caller's
     * list don't show until setData runs again.
     */
    private final List<AskExModel> data = new ArrayList<>();
    private String userId;
    private OnDeleteListener deleteListener;

    @NonNull
    @Override
    public PostViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PostViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.circle_post_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PostViewHolder holder, int position) {
        AskExModel bean = data.get(position);
        holder.title.setText(bean.getTitle());
        holder.content.setText(bean.getContent());
        // Example: with userId "12" and a listener, a post whose getUserId() is "12" shows 删除 and
        // a post by "13" hides it; an empty or null userId hides it on every row.
        boolean own = deleteListener != null && userId != null && !userId.isEmpty() && userId.equals(bean.getUserId());
        holder.delete.setVisibility(own ? View.VISIBLE : View.GONE);
        // The click is bound on every bind because holders are recycled between posts, so it must
        // capture the post now shown.
        holder.delete.setOnClickListener(view -> deleteListener.onDelete(bean));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setData(List<AskExModel> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnDeleteListener(String userId, OnDeleteListener listener) {
        this.userId = userId;
        this.deleteListener = listener;
    }

    public interface OnDeleteListener {
        void onDelete(AskExModel bean);
    }

    static class PostViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView content;
        TextView delete;

        PostViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_post_title);
            content = view.findViewById(R.id.tv_post_content);
            delete = view.findViewById(R.id.tv_post_delete);
        }
    }
}
