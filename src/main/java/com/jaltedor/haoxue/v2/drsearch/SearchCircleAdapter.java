/*
 * Lists news search results, one row per bean. setData copies the given list into newsList and
 * refreshes. Each bind fills the icon, title and type name from the bean and sets a tap that opens
 * a web page for the bean's id. MyDrCircleSearchAdapter creates one of these per news section and
 * calls setData once.
 */
package com.jaltedor.haoxue.v2.drsearch;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltedor.haoxue.R;
import com.jaltedor.haoxue.base.BaseAdapter;
import com.jaltedor.haoxue.model.DrSearchModel;
import com.jaltedor.haoxue.utils.Navigation;

import java.util.ArrayList;
import java.util.List;

public class SearchCircleAdapter extends BaseAdapter<SearchCircleAdapter.MySeachNewsViewHolder> {
    List<DrSearchModel.DataBean.NewsListBean> newsList = new ArrayList<>();

    @NonNull
    @Override
    public MySeachNewsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MySeachNewsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.dr_search_news_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MySeachNewsViewHolder holder, int position) {
        // position is always within newsList because getItemCount reports its size.
        DrSearchModel.DataBean.NewsListBean bean = newsList.get(position);
        setImage(holder.itemView.getContext(), bean.getImgUrl(), holder.icon, R.mipmap.ic_launcher);
        holder.title.setText(bean.getTitle());
        // The view held in the field named time shows the bean's type name.
        holder.time.setText(bean.getTypename());
        // Every bind replaces the listener, so on a reused holder a tap opens the id of the bean
        // it is currently bound to.
        holder.itemView.setOnClickListener(view ->
                Navigation.getInstance().startWebActivity(holder.itemView.getContext(), bean.getId())
        );
    }

    @Override
    public int getItemCount() {
        return newsList != null ? newsList.size() : 0;
    }

    /**
     * Copies rather than keeps the caller's list, so later changes to that list are not seen; a
     * null list makes addAll throw NullPointerException.
     */
    public void setData(List<DrSearchModel.DataBean.NewsListBean> list) {
        newsList.clear();
        newsList.addAll(list);
        notifyDataSetChanged();
    }

    public class MySeachNewsViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;
        TextView time;
        LinearLayout item;

        public MySeachNewsViewHolder(@NonNull View view) {
            super(view);
            icon = view.findViewById(R.id.iv_artical_icon_item);
            title = view.findViewById(R.id.tv_artical_name_item);
            time = view.findViewById(R.id.tv_artical_time_item);
            item = view.findViewById(R.id.ll_search_news);
        }
    }
}
