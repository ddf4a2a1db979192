/*
 * Lists points of interest from AMap search results, each showing its title, its address with an
 * address prefix, its distance in metres and a shop type. Tapping a row hands the PoiItem to
 * Navigation to open its detail screen. The adapter keeps a reference to the caller's list, so it
 * can be null and later changes to it show up on the next refresh.
 */
package com.jaltedor.haoxue.v2.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.jaltedor.haoxue.R;
import com.jaltedor.haoxue.base.BaseAdapter;
import com.jaltedor.haoxue.utils.Navigation;

import java.util.List;

public class NearByAdapter extends BaseAdapter<NearByAdapter.NearByViewHolder> {

    private List<PoiItem> poiItems;

    /**
     * Stores the list reference itself; null is allowed and gives zero rows.
     */
    public NearByAdapter(List<PoiItem> poiItems) {
        this.poiItems = poiItems;
    }

    @NonNull
    @Override
    public NearByViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NearByViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.nearby_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull NearByViewHolder holder, int position) {
        // Position comes from the RecyclerView and is always below getItemCount, so the list is
        // non-null here.
        PoiItem item = poiItems.get(position);
        //地址名称
        holder.name.setText(item.getTitle());
        //详细地址
        holder.address.setText("地址：" + item.getSnippet());
        //距离
        holder.dis.setText(item.getDistance() + "米");
        //店铺类型
        if (item.getTypeDes() != null && !item.getTypeDes().equals("")) {
            // Only the first segment of a multi-part type is shown, so "a;b;c" gives "a". A null
            // or empty type description clears the type text.
            String[] ss = item.getTypeDes().split(";");
            if (ss.length > 1)
                holder.type.setText("店铺类型：" + ss[0]);
            else
                holder.type.setText("店铺类型：" + item.getTypeDes());
        } else {
            // Clearing the text matters because holders are reused, and a row without a type would
            // otherwise show the previous item's type.
            holder.type.setText("");
        }
        //点击跳转
        holder.itemView.setOnClickListener(view -> {
            // The lambda captures this row's item, so the click opens the item bound most
            // recently.
            Navigation.getInstance().startNearByDesActivity(holder.itemView.getContext(), item);
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of a crash.
        return poiItems != null ? poiItems.size() : 0;
    }

    public class NearByViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        TextView address;
        TextView type;
        TextView dis;

        public NearByViewHolder(@NonNull View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.tv_nearby_title);
            address = itemView.findViewById(R.id.tv_nearby_address);
            type = itemView.findViewById(R.id.tv_nearby_type);
            dis = itemView.findViewById(R.id.tv_nearby_distance);
        }
    }
}
