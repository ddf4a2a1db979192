/*
 * Binds each DownloaderWrapper to a row inflated from item_downloading. The row shows the title
 * from its DownloadInfo, a status text chosen by the wrapper's Downloader status, and a progress
 * bar. setData keeps the caller's list rather than a copy and redraws every row. Later changes to
 * that list therefore show only after the next notify or setData call.
 */
package com.jaltedor.haoxue.v2.adapter.download;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bokecc.sdk.mobile.download.Downloader;
import com.jaltedor.haoxue.R;
import com.jaltedor.haoxue.v2.player.downloadutil.DownloaderWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * The downloads: title, status and progress of each. The list given to setData is shown as it is,
 * so a redraw shows its entries' current status.
 */
public class DownloadingAdapter extends RecyclerView.Adapter<DownloadingAdapter.DownloadingViewHolder> {

    /**
     * Starts empty, so getItemCount is 0 until setData is first called.
     */
    private List<DownloaderWrapper> data = new ArrayList<>();

    @NonNull
    @Override
    public DownloadingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DownloadingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_downloading, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DownloadingViewHolder holder, int position) {
        DownloaderWrapper wrapper = data.get(position);
        holder.title.setText(wrapper.getDownloadInfo().getTitle());
        // A finished download always shows a full bar, whatever progress its DownloadInfo last
        // held; every other status shows the stored progress.
        holder.progress.setProgress(wrapper.getStatus() == Downloader.FINISH ? 100 : wrapper.getDownloadInfo().getProgress());
        switch (wrapper.getStatus()) {
            case Downloader.WAIT:
                holder.status.setText("等待中");
                break;
            case Downloader.DOWNLOAD:
                // Only a running download shows its percentage; for example, progress 42 reads
                // "下载中 42%".
                holder.status.setText("下载中 " + wrapper.getDownloadInfo().getProgress() + "%");
                break;
            case Downloader.PAUSE:
                holder.status.setText("已暂停");
                break;
            // Every status other than WAIT, DOWNLOAD and PAUSE, including the finished one, is
            // shown as done.
            default:
                holder.status.setText("已完成");
                break;
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setData(List<DownloaderWrapper> data) {
        this.data = data;
        // notifyDataSetChanged rebinds every row, since the new list is not compared with the old
        // one.
        notifyDataSetChanged();
    }

    public class DownloadingViewHolder extends RecyclerView.ViewHolder {
        TextView title, status;
        ProgressBar progress;

        public DownloadingViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_download_title);
            status = itemView.findViewById(R.id.tv_download_status);
            progress = itemView.findViewById(R.id.pb_download);
        }
    }
}
