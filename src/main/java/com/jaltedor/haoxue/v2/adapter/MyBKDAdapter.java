/*
 * Shows a list of video entries, each row holding a NiceVideoPlayer in 16:9 with its own
 * TxVideoPlayerController, a title and a share overlay. setData replaces the list; bindData fills
 * the controller, picks the player setup type from the company id and wires share buttons. From
 * the fourth row on, the overlay hides the video whenever the stored value for its video id is
 * non-zero. Tapping the overlay sends the row to IShareClock, and setShareSuccess then writes 0
 * for that row and the two after it.
 */
package com.jaltedor.haoxue.v2.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bokecc.sdk.mobile.drm.DRMServer;
import com.jaltedor.haoxue.R;
import com.jaltedor.haoxue.base.BaseAdapter;
import com.jaltedor.haoxue.model.BKDModel;
import com.jaltedor.haoxue.mplayer.NiceVideoPlayer;
import com.jaltedor.haoxue.mplayer.TxVideoPlayerController;
import com.jaltedor.haoxue.utils.AppUtils;
import com.jaltedor.haoxue.utils.DataSet;
import com.jaltedor.haoxue.utils.SpUtils;
import com.jaltedor.haoxue.utils.UMShareUtils;

import java.util.ArrayList;
import java.util.List;

public class MyBKDAdapter extends BaseAdapter<MyBKDAdapter.MyBKDViewHolder> {

    private static final String TAG = "MyBKDAdapter";
    private Activity activity;
    private List<BKDModel.DataBean> mData = new ArrayList<>();
    private DRMServer drmServer;
    /**
     * Assigned nowhere in this class; setShareSuccess takes its position as a parameter.
     */
    private int pos = -1;
    private IShareClock shareClock;

    public MyBKDAdapter(Activity activity, DRMServer drmServer) {
        this.activity = activity;
        this.drmServer = drmServer;
    }

    @Override
    public @NonNull
    MyBKDViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MyBKDViewHolder holder = new MyBKDViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.bkd_item, parent, false));
        // Each holder gets its own controller once at creation, so bindData only updates the same
        // controller when the row is reused.
        holder.setController(new TxVideoPlayerController(parent.getContext()));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyBKDViewHolder holder, int position) {
        holder.bindData(mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * The list is copied into mData, so later changes to the caller's list are not seen. A null
     * argument makes addAll throw.
     */
    public void setData(List<BKDModel.DataBean> list) {
        mData.clear();
        mData.addAll(list);

        notifyDataSetChanged();
    }


    /**
     * Example: with six items and pos 5, only item 5 is reset, because 6 is not below 6. The
     * rebind then hides the overlay for every reset row.
     */
    public void setShareSuccess(int pos) {
        DataSet.insertVideoPosition(mData.get(pos).getVideoId(), 0);
        if (pos + 1 < mData.size())
            DataSet.insertVideoPosition(mData.get(pos + 1).getVideoId(), 0);
        if (pos + 2 < mData.size())
            DataSet.insertVideoPosition(mData.get(pos + 2).getVideoId(), 0);
        notifyDataSetChanged();
    }

    public void setShareClock(IShareClock shareClock) {
        this.shareClock = shareClock;
    }

    public interface IShareClock {
        void share(int pos, String videoId, String subClassName, String title, String imgUrl);
    }


    public class MyBKDViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        FrameLayout share;
        public NiceVideoPlayer player;
        public TxVideoPlayerController mController;

        public MyBKDViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_bkd_title);
            player = itemView.findViewById(R.id.playerSurfaceView);
            share = itemView.findViewById(R.id.fl_bkd_share);
            // The height is screen width times 9/16, so a width of 1080 gives 607.5, cut to 607.
            // The same params object sizes the share overlay, so it covers the player exactly.
            ViewGroup.LayoutParams layoutParams = player.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = (int) (AppUtils.getScreenWidth(itemView.getContext()) * 9.0f / 16.0f);
            player.setLayoutParams(layoutParams);
            share.setLayoutParams(layoutParams);
        }

        public void setController(TxVideoPlayerController controller) {
            mController = controller;
            player.setController(mController);
        }

        public void bindData(BKDModel.DataBean bean, int position) {
            // Rows 0 to 2 never show the overlay; later rows show it only while the stored value
            // for the video id is non-zero. Both branches leave the centre start button visible.
            if (position > 2 && DataSet.getVideoPosition(bean.getVideoId(), true) != 0) {
                share.setVisibility(View.VISIBLE);
                mController.getmCenterStart().setVisibility(View.VISIBLE);
            } else {
                share.setVisibility(View.GONE);
                mController.getmCenterStart().setVisibility(View.VISIBLE);
            }
            //设置播放控制器title图标设置
            mController.setTitle("");
            //标题
            title.setText(bean.getTitle());
            setImage(itemView.getContext(), bean.getFirstImage(), mController.imageView(), R.mipmap.holder_cover);
            //时间长度
            mController.setLenght(bean.getTimes());

            mController.setLogo(bean.getLogos());

            mController.setMoblie(bean.getMobile());

            //设置播放资源和播放类型
            if (bean.getCompanyId() != null && !bean.getCompanyId().equals("")) {
                player.setUp(bean.getVideoId(), drmServer, 0);
            } else {
                player.setUp(bean.getVideoId(), drmServer, 1);
            }


            //隐藏电量图标
            mController.getmBattery().setVisibility(View.GONE);
            // The controller's share and time views both open the same share of the video's URL,
            // title and cover image.
            mController.getmShare().setOnClickListener(view -> {
                UMShareUtils.getInstance()
                        .share(activity, AppUtils.shareUrl(bean.getVideoId(), bean.getCourseTypeSubclassName()), bean.getTitle(), bean.getFirstImage());
            });
            mController.getmTime().setOnClickListener(view -> {
                UMShareUtils.getInstance()
                        .share(activity, (AppUtils.shareUrl(bean.getVideoId(), bean.getCourseTypeSubclassName())), bean.getTitle(), bean.getFirstImage());
            });
            share.setOnClickListener(view -> {
                // An empty stored user id counts as not logged in and stops the share with a
                // toast.
                if (SpUtils.getString(activity, "user_id", "").equals("")) {
                    Toast.makeText(activity, "请先登录!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The position captured here is the one from this bind, and no share is sent when
                // no listener has been set.
                if (shareClock != null)
                    shareClock.share(position, bean.getVideoId(), bean.getCourseTypeSubclassName(), bean.getTitle(), bean.getFirstImage());
            });
        }

    }
}
