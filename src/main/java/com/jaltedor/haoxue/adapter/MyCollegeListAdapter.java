/*
 * Shows CourseListModel.DataBean items as course cards with the class name, the lecturer and a
 * cover image, and a tap starts Navigation.startCoursesActivity with that item's id. The adapter
 * owns its list: setData copies the given items into it and redraws every row.
 */
package com.jaltedor.haoxue.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.jaltedor.haoxue.R;
import com.jaltedor.haoxue.model.CourseListModel;
import com.jaltedor.haoxue.utils.Navigation;

import java.util.ArrayList;
import java.util.List;

public class MyCollegeListAdapter extends RecyclerView.Adapter<MyCollegeListAdapter.MyCoLViewHolder> {
    /**
     * Created empty and never reassigned, so no rows show until setData is called.
     */
    private List<CourseListModel.DataBean> data = new ArrayList<>();

    @NonNull
    @Override
    public MyCoLViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyCoLViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.v_recommend_course, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyCoLViewHolder holder, int position) {
        // position indexes the list whose size getItemCount reported.
        CourseListModel.DataBean bean = data.get(position);
        holder.cName.setText(bean.getClassName());
        holder.cTag.setText(bean.getCourseLecturer());
        setImage(holder.itemView.getContext(), bean.getImgUrl(), holder.cCover, R.mipmap.holder_cover);
        holder.itemView.setOnClickListener(view -> {
            Navigation.getInstance().startCoursesActivity(holder.itemView.getContext(), bean.getId(), 0);
        });
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    /**
     * Replaces all rows with the given item references, which are copied into the adapter's own
     * list, so later edits to the caller's list don't show until setData runs again. The argument
     * must not be null, since ArrayList.addAll throws on null.
     */
    public void setData(List<CourseListModel.DataBean> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    private void setImage(Context context, String url, ImageView imageView, Integer error){
        // CenterCrop runs before RoundedCorners, so the corners are cut on the image already
        // cropped to fill the view; the same drawable serves as placeholder and error image.
        RequestOptions options = new RequestOptions().apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(10))).error(error).placeholder(error).diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    public class MyCoLViewHolder extends RecyclerView.ViewHolder{
        ImageView cCover;
        TextView cName, cTag, buy;
        public MyCoLViewHolder(View itemView) {
            super(itemView);
            cCover = itemView.findViewById(R.id.iv_class_bg_item);
            cName = itemView.findViewById(R.id.iv_class_name_item);
            cTag = itemView.findViewById(R.id.tv_class_tag_item);
            buy  = itemView.findViewById(R.id.tv_recommend_buy);
        }
    }
}
