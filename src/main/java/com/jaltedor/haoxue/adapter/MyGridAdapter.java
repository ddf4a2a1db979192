/*
 * Serves two doctor lists, chosen by the type passed at construction: 1 shows office entries from
 * DoctorOfficeModel, and 2 shows doctor entries from DorListModel with tags and an ask button.
 * Each type has its own list field filled by its own setter, and type decides the holder class,
 * the list bound and the row count. Taps hand an office name or a doctor id to Navigation to open
 * another screen.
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
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.jaltedor.haoxue.R;
import com.jaltedor.haoxue.base.BaseAdapter;
import com.jaltedor.haoxue.model.DoctorOfficeModel;
import com.jaltedor.haoxue.model.DorListModel;
import com.jaltedor.haoxue.utils.Navigation;
import com.jaltedor.haoxue.widget.LabelsView;

import java.util.Arrays;
import java.util.List;

public class MyGridAdapter extends BaseAdapter<RecyclerView.ViewHolder> {
    private Context context;
    private int type;
    /**
     * Set only through setDrData for type 1, as model is only through setDorListData for type 2;
     * both start null, which getItemCount counts as zero rows.
     */
    private List<DoctorOfficeModel.DataBean> data;
    private List<DorListModel.DataBean> model;

    /**
     * Only the context and type are set here, so nothing shows until the setter matching type is
     * called.
     */
    public MyGridAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemCount returns 0 for a type other than 1 or 2, so no holder is requested for such
        // a type.
        switch (type){
            case 1:
                return new MyAskDoctorViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ask_dr_item, parent, false));
            case 2:
                return new MyDrListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.dr_list_item, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (type){
            case 1:
                MyAskDoctorViewHolder doctorViewHolder = (MyAskDoctorViewHolder) holder;
                // position indexes the office list that getItemCount sized for type 1.
                DoctorOfficeModel.DataBean office = data.get(position);
                doctorViewHolder.office.setText(office.getName());
                setImage(doctorViewHolder.itemView.getContext(), office.getImgUrl(), doctorViewHolder.icon, R.mipmap.ic_launcher);
                doctorViewHolder.itemView.setOnClickListener(view -> {
                    // The office name, not an id, is what the doctor list screen receives.
                    Navigation.getInstance().startDocListActivity(doctorViewHolder.itemView.getContext(), office.getName());
                });
                break;
            case 2:
                MyDrListViewHolder listViewHolder = (MyDrListViewHolder) holder;
                DorListModel.DataBean bean = model.get(position);
                // Loads the doctor's head image with a circle crop applied through
                // RequestOptions.bitmapTransform.
                Glide.with(listViewHolder.itemView.getContext()).load(bean.getHeadImg()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(listViewHolder.icon);
                listViewHolder.drname.setText(bean.getName());
                listViewHolder.zc.setText(bean.getProfessional());
                // Hospital and office are joined with a padded bar; for example, hospital A and
                // office B show as "A  |  B".
                listViewHolder.ksyy.setText(bean.getHospital() + "  |  " + bean.getOffices());
                listViewHolder.pf.setText(bean.getGrade());
                // getSigns must not be null. A comma-separated string such as "a,b" becomes ["a",
                // "b"], and an empty string yields a one-element list holding an empty string.
                // Arrays.asList returns a fixed-size list backed by the split array.
                List<String> textList = Arrays.asList(bean.getSigns().split(","));
                listViewHolder.labelsView.setLabels(textList);
                setImage(listViewHolder.itemView.getContext(), bean.getHeadImg(), listViewHolder.icon, R.mipmap.ic_launcher);
                // The ask button and the row both pass the doctor id but start different screens;
                // as a clickable child the button handles its own taps, so a tap on it does not
                // also fire the row's listener.
                listViewHolder.ask.setOnClickListener(view -> {
                    Navigation.getInstance().startAskDorActivity(listViewHolder.itemView.getContext(), bean.getId());
                });
                listViewHolder.itemView.setOnClickListener(view -> {
                    Navigation.getInstance().startDocDesActivity(listViewHolder.itemView.getContext(), bean.getId());
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Each type counts only its own list, and a null list gives zero rows.
        switch (type){
            case 1:
                return data != null ? data.size() : 0;
            case 2:
                return model != null ? model.size() : 0;
        }
        return 0;
    }

    /**
     * Keeps the caller's list itself, not a copy, and redraws every row; later edits to that list
     * show only after another notify call.
     */
    public void setDrData(List<DoctorOfficeModel.DataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Same as setDrData, but for the type 2 doctor list; it has no effect on screen unless type is
     * 2.
     */
    public void setDorListData(List<DorListModel.DataBean> model) {
        this.model = model;
        notifyDataSetChanged();
    }

    /**
     * Holds the office icon and name for type 1 rows, looked up once at creation.
     */
    private class MyAskDoctorViewHolder extends RecyclerView.ViewHolder{
        ImageView icon;
        TextView office;
        public MyAskDoctorViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.ask_dr_cover_item);
            office = itemView.findViewById(R.id.tv_office_name);
        }
    }

    /**
     * Holds a type 2 row's views: head image, name, title, hospital and office line, score, tag
     * labels and the ask button.
     */
    private class MyDrListViewHolder extends RecyclerView.ViewHolder{
        ImageView icon;
        LabelsView labelsView;
        TextView drname;
        TextView zc;
        TextView ksyy;
        TextView pf;
        TextView ask;
        public MyDrListViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_drlist_cover_item);
            drname = itemView.findViewById(R.id.tv_drlist_name_item);
            zc = itemView.findViewById(R.id.tv_drlist_zc_item);
            ksyy = itemView.findViewById(R.id.tv_drlist_ks_item);
            pf = itemView.findViewById(R.id.tv_drlist_score_item);
            labelsView = itemView.findViewById(R.id.tv_drlist_tag_item);
            ask = itemView.findViewById(R.id.tv_drlist_ask_item);
        }
    }
}
