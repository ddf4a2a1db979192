/*
 * Provides a fixed list of ten rows, each built from the home_video_item layout, with no data
 * model behind them. Binding does nothing, so every row shows the layout exactly as it is
 * inflated.
 */
package com.jaltedor.haoxue.v2.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltedor.haoxue.R;
import com.jaltedor.haoxue.base.BaseAdapter;

public class HomeVideoAdapter extends BaseAdapter<HomeVideoAdapter.VideoViewHolder> {


    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        return new VideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_video_item, parent, false));
    }

    @Override
    public int getItemCount() {
        // The count is fixed, so the list always shows ten rows whatever the data.
        return 10;
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {

    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
