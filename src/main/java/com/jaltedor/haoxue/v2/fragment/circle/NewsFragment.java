/*
 * Fetches the first page of news with no filters in one request and shows it through the nested
 * NewsAdapter, or reveals the empty text when nothing usable comes back. No presenter is used; the
 * request goes through addSubscription. The adapter keeps its own copy of the items, loads each
 * row's image with the launcher icon as the extra resource, and opens the item's id in the web
 * screen on tap.
 */
package com.jaltedor.haoxue.v2.fragment.circle;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jaltedor.haoxue.R;
import com.jaltedor.haoxue.base.BaseAdapter;
import com.jaltedor.haoxue.base.BasePresenter;
import com.jaltedor.haoxue.base.XFragment;
import com.jaltedor.haoxue.http.ApiCallback;
import com.jaltedor.haoxue.model.NewsMoreModel;
import com.jaltedor.haoxue.utils.Navigation;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯: the news list (first page, all types); a tap opens the item in the web screen.
 */
public class NewsFragment extends XFragment {

    /**
     * Created with the fragment rather than the view, so the same adapter is reattached if the
     * view is rebuilt.
     */
    private final NewsAdapter adapter = new NewsAdapter();

    @Override
    public void initView() {
        super.initView();
        RecyclerView recyclerView = getView().findViewById(R.id.rv_circle_list);
        TextView empty = getView().findViewById(R.id.tv_circle_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Page 1 with the other three parameters null; no later page is ever requested.
        addSubscription(apiStores().newsList(1, null, null, null), new ApiCallback<NewsMoreModel>() {
            @Override
            public void onSuccess(NewsMoreModel model) {
                // Status "0" with at least one item fills the list; any other status, or a null or
                // empty list, shows the empty text.
                if (model.getStatus().equals("0") && model.getData() != null && model.getData().size() > 0) {
                    adapter.setData(model.getData());
                } else {
                    empty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String msg) {
                empty.setVisibility(View.VISIBLE);
                Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    protected void attachView() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_circle_list;
    }

    /**
     * Static nested, so it holds no reference to the fragment; it takes its Context from each
     * row's view instead.
     */
    static class NewsAdapter extends BaseAdapter<NewsAdapter.NewsViewHolder> {

        private final List<NewsMoreModel.DataBean> data = new ArrayList<>();

        @NonNull
        @Override
        public NewsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new NewsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.dr_search_news_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull NewsViewHolder holder, int position) {
            NewsMoreModel.DataBean bean = data.get(position);
            setImage(holder.itemView.getContext(), bean.getImgUrl(), holder.icon, R.mipmap.ic_launcher);
            holder.title.setText(bean.getTitle());
            // The type name is written into the row's time field.
            holder.type.setText(bean.getTypename());
            // Each bind replaces the click so that a recycled row opens the item it now shows.
            holder.itemView.setOnClickListener(view ->
                    Navigation.getInstance().startWebActivity(holder.itemView.getContext(), bean.getId()));
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        /**
         * Replaces the whole list; it is called once per successful response.
         */
        void setData(List<NewsMoreModel.DataBean> list) {
            data.clear();
            data.addAll(list);
            notifyDataSetChanged();
        }

        static class NewsViewHolder extends RecyclerView.ViewHolder {
            ImageView icon;
            TextView title;
            TextView type;

            NewsViewHolder(View view) {
                super(view);
                icon = view.findViewById(R.id.iv_artical_icon_item);
                title = view.findViewById(R.id.tv_artical_name_item);
                type = view.findViewById(R.id.tv_artical_time_item);
            }
        }
    }
}
