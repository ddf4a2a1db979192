/*
 * RecyclerView adapter that creates no view holders, binds nothing and reports zero items, so a
 * list given it shows no rows.
 */
package com.jaltedor.haoxue.v2.drsearch;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.jaltedor.haoxue.base.BaseAdapter;

public class MyDrCircleSearchItemAdapter extends BaseAdapter<RecyclerView.ViewHolder> {
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // With zero items RecyclerView never calls onCreateViewHolder or onBindViewHolder.
        return 0;
    }
}
