/*
 * Shows search results as up to three stacked sections (news, jobs and asks), each section being
 * one row that holds its own nested RecyclerView. setData copies the bean's non-empty lists into
 * the fields and records one view-type code per section in type, always in the order 0, 1, 2.
 * getItemViewType reads that list, onCreateViewHolder inflates a layout for the code, and
 * onBindViewHolder gives the row's inner RecyclerView a fresh child adapter fed from the matching
 * list. Rows exist only for sections that had data on the last setData call.
 */
package com.jaltedor.haoxue.v2.drsearch;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltedor.haoxue.R;
import com.jaltedor.haoxue.base.BaseAdapter;
import com.jaltedor.haoxue.model.AskExModel;
import com.jaltedor.haoxue.model.DrSearchModel;
import com.jaltedor.haoxue.model.JobModel;

import java.util.ArrayList;
import java.util.List;

public class MyDrCircleSearchAdapter extends BaseAdapter<RecyclerView.ViewHolder> {
    private List<DrSearchModel.DataBean.NewsListBean> newsList = new ArrayList<>();
    private List<JobModel> jobList = new ArrayList<>();
    private List<AskExModel> paList = new ArrayList<>();
    /**
     * View-type code for each row, indexed by adapter position: 0 news, 1 job, 2 ask. Its size is
     * the item count.
     */
    private List<Integer> type = new ArrayList<>();

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Codes come only from the type list, which setData fills with 0, 1 or 2; any other code
        // returns null.
        switch (viewType) {
            case 0:
                return new NewsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.news_circle_search_root, parent, false));
            case 1:
                // 工作
                return new JobViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.job_circle_search_root, parent, false));
            case 2:
                return new ExAskViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ask_exr_search_item, parent, false));
            default:
                return null;
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each bind builds a new LinearLayoutManager and child adapter, so a recycled row never
        // keeps the previous section's inner list.
        switch (getItemViewType(position)) {
            case 0:
                NewsViewHolder newsViewHolder = (NewsViewHolder) holder;
                newsViewHolder.news.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext()));
                SearchCircleAdapter adapter = new SearchCircleAdapter();
                adapter.setData(newsList);
                newsViewHolder.news.setAdapter(adapter);
                break;
            case 1:
                JobViewHolder jobViewHolder = (JobViewHolder) holder;
                // jobList is only filled by setData when the bean's list is non-empty, and a job
                // row exists only then, so this guard and the one for paList return only when
                // there is nothing to bind.
                if (null == jobList || jobList.size() == 0) {
                    return;
                }
                jobViewHolder.news.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext()));
                MyCircleJobAdapter adapterList = new MyCircleJobAdapter();
                adapterList.setData(jobList);
                jobViewHolder.news.setAdapter(adapterList);
                break;
            case 2:
                if (null == paList || paList.size() == 0) {
                    return;
                }
                ExAskViewHolder exAskViewHolder = (ExAskViewHolder) holder;
                exAskViewHolder.news.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext()));
                ExAskAdapter exAskAdapter = new ExAskAdapter();
                exAskAdapter.setData(paList);
                exAskViewHolder.news.setAdapter(exAskAdapter);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Both onCreateViewHolder and onBindViewHolder switch on this value, so a row's layout and
        // its data source always agree.
        return type.get(position);
    }

    @Override
    public int getItemCount() {
        return type != null ? type.size() : 0;
    }

    private class NewsViewHolder extends RecyclerView.ViewHolder {
        RecyclerView news;
        TextView more;

        public NewsViewHolder(@NonNull View view) {
            super(view);
            news = view.findViewById(R.id.rv_circle_search);
        }
    }

    private class JobViewHolder extends RecyclerView.ViewHolder {
        RecyclerView news;
        TextView more;

        public JobViewHolder(@NonNull View view) {
            super(view);
            news = view.findViewById(R.id.rv_circle_search);
            more = view.findViewById(R.id.tv_circle_search_more);
        }
    }

    private class ExAskViewHolder extends RecyclerView.ViewHolder {
        RecyclerView news;

        public ExAskViewHolder(@NonNull View view) {
            super(view);
            news = view.findViewById(R.id.rv_circle_search);
        }
    }

    /**
     * Example: a bean with two news items and one ask gives type = [0, 2], so two rows, and
     * position 1 binds paList. A list that comes back null or empty is not cleared but gets no
     * row, so its old contents are never shown. The bean itself must not be null.
     */
    public void setData(DrSearchModel.DataBean bean) {
        type.clear();
        if (null != bean.getNewsList() && bean.getNewsList().size() > 0) {
            type.add(0);
            newsList.clear();
            newsList.addAll(bean.getNewsList());

        }
        if (null != bean.getJobList() && bean.getJobList().size() > 0) {
            type.add(1); //工作
            jobList.clear();
            jobList.addAll(bean.getJobList());
        }

        if (null != bean.getPaList() && bean.getPaList().size() > 0) {
            type.add(2);
            paList.clear();
            paList.addAll(bean.getPaList());
        }

        // One full refresh covers both the changed row count and every section's contents.
        notifyDataSetChanged();
    }

}
