/*
 * Shows the signed-in user's bought courses and a bar to resume the last watched video. Both
 * initView and onResume ask MyCoursePresenter for the course list and the watch record using the
 * stored user_id. The presenter answers through onMyCourseSuccess, SuccessRecord or ErrorRecord.
 * SuccessRecord stores either a class id or a course, and onViewClicked uses that state to open
 * the class or the course page. Without a user_id the fragment only shows a login toast and
 * requests nothing.
 */
package com.jaltedor.haoxue.v2.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.jaltedor.haoxue.R;
import com.jaltedor.haoxue.base.XFragment;
import com.jaltedor.haoxue.model.MyCourseModel;
import com.jaltedor.haoxue.model.bean.VideoSeeBean;
import com.jaltedor.haoxue.ui.presenter.MyCoursePresenter;
import com.jaltedor.haoxue.ui.view.IMyCourseView;
import com.jaltedor.haoxue.utils.Navigation;
import com.jaltedor.haoxue.utils.SpUtils;
import com.jaltedor.haoxue.utils.StringUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.Formatter;
import java.util.List;
import java.util.Locale;

/**
 * 我的课程购买课程 Fragment
 */
public class MyCourseBuyFragment extends XFragment<MyCoursePresenter> implements IMyCourseView {

    @BindView(R.id.rv_load_more)
    SwipeMenuRecyclerView course;
    @BindView(R.id.tv_empty_collect)
    TextView empty;

    @BindView(R.id.ll_see_video)
    LinearLayout llSeeVideo;
    @BindView(R.id.tv_couse_title)
    TextView tvCouseTitle;
    @BindView(R.id.tv_couse_time)
    TextView tvCouseTime;


    /**
     * Class of the last watched video; when non-empty it takes priority over mCourseData on a bar
     * click.
     */
    private String mClassId;
    private String courseId;
    Unbinder unbinder;
    /**
     * Starts as an empty bean rather than null, so the null check in onViewClicked only fails once
     * SuccessRecord has stored a null course.
     */
    MyCourseModel.DataBean mCourseData = new MyCourseModel.DataBean();
    /**
     * Passed along with mCourseData to the course page; set from the record's course in
     * SuccessRecord.
     */
    int isyoumei;

    @Override
    public void initView() {
        super.initView();
        if (StringUtils.isEmpty(SpUtils.getString(getContext(), "user_id", ""))) {
            Toast.makeText(getContext(), "请登陆后使用", Toast.LENGTH_SHORT).show();
            return;
        }
        mPresenter.myCourse(SpUtils.getString(getContext(), "user_id", ""));
        mPresenter.GetVideRecord(SpUtils.getString(getContext(), "user_id", ""));
    }

    @Override
    public void onResume() {
        // Repeats initView's requests, so the list and the resume bar reload each time the
        // fragment returns to the foreground; on first show both run.
        super.onResume();
        if (StringUtils.isEmpty(SpUtils.getString(getContext(), "user_id", ""))) {
            Toast.makeText(getContext(), "请登陆后使用", Toast.LENGTH_SHORT).show();
            return;
        }
        mPresenter.myCourse(SpUtils.getString(getContext(), "user_id", ""));
        mPresenter.GetVideRecord(SpUtils.getString(getContext(), "user_id", ""));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.rv_iv_loadmore;
    }

    @Override
    protected void attachView() {

    }

    @Override
    protected MyCoursePresenter createPresenter() {
        return new MyCoursePresenter(this);
    }

    @Override
    public void onMyCourseSuccess(List<MyCourseModel.DataBean> data) {
        // data must not be null, since size() is called on it directly. Every success replaces the
        // layout manager and adapter with new ones.
        if (data.size() != 0) {
            course.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
            course.setLayoutManager(new LinearLayoutManager(getContext()));
            course.setAdapter(new MyCourseAdapter(data));
        } else {
            course.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
            empty.setText("您尚未开课哦");
        }
    }

    @Override
    public void onMyCourseFailed() {

    }

    /**
     * Adapter over the list passed in; it keeps the caller's list rather than a copy.
     */
    private class MyCourseAdapter extends RecyclerView.Adapter<MyCourseAdapter.MyCourseViewHolder> {
        private List<MyCourseModel.DataBean> data;

        public MyCourseAdapter(List<MyCourseModel.DataBean> data) {
            this.data = data;
        }

        @NonNull
        @Override
        public MyCourseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyCourseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.free_course_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MyCourseViewHolder holder, int position) {
            MyCourseModel.DataBean bean = data.get(position);
            holder.name.setText(bean.getCourseName());
            holder.des.setText("" + bean.getAddtime());
            // A schedule above 0 is shown as a watched percentage, e.g. 35 gives 已看到35%; 0 or less
            // counts as not watched.
            if (bean.getSchedule() > 0) {
                holder.count.setText("已看到" + bean.getSchedule() + "%");
                holder.tvVideoSee.setText("继续上次观看");
            } else {
                holder.count.setText("未看");
                holder.tvVideoSee.setText("点击观看");
            }

            Glide.with(holder.itemView.getContext()).load(bean.getCourseImgUrl()).into(holder.cover);
            holder.itemView.setOnClickListener(view -> {
                // A course with a non-empty class id opens the class page with 1; otherwise the
                // course detail page gets the bean and its courseisyoumei.
                if (bean.getClassId() != null && !bean.getClassId().equals("")) {
                    Navigation.getInstance().startCoursesActivity(holder.itemView.getContext(), bean.getClassId(), 1);
                } else {
                    Navigation.getInstance().startMyCourseDesActivity(holder.itemView.getContext(), bean, bean.getCourseisyoumei());
                }

            });

        }

        @Override
        public int getItemCount() {
            return data != null ? data.size() : 0;
        }

        public class MyCourseViewHolder extends RecyclerView.ViewHolder {
            ImageView cover;
            TextView name;
            TextView des;
            TextView count;
            TextView tvVideoSee;

            public MyCourseViewHolder(View view) {
                super(view);
                cover = view.findViewById(R.id.iv_course_cover_item);
                name = view.findViewById(R.id.tv_course_title_item);
                des = view.findViewById(R.id.tv_course_des_item);
                count = view.findViewById(R.id.tv_course_count_item);
                tvVideoSee = view.findViewById(R.id.tv_course_see);
            }
        }
    }

    @Override
    public void SuccessRecord(VideoSeeBean videoSeeBean) {
        // A non-empty classId wins. Only without it is the course taken (null when the record has
        // none), with its courseId and isyoumei, and the class of an earlier record is dropped.
        if (videoSeeBean != null) {
            if (!StringUtils.isEmpty(videoSeeBean.classId)) {
                mClassId = videoSeeBean.classId;
            } else {
                mClassId = null;
                mCourseData = videoSeeBean.course;
                if (videoSeeBean.course != null) {
                    courseId = videoSeeBean.courseId ;
                    isyoumei =videoSeeBean.course.getIsyoumei();
                }

            }
            // The bar shows only when the record names a video. watchTime is read as whole seconds
            // and must parse as a long, or parseLong throws NumberFormatException.
            if (StringUtils.isEmpty(videoSeeBean.videoId)) {
                llSeeVideo.setVisibility(View.GONE);
            }else {
                tvCouseTitle.setText(videoSeeBean.courseChapterName);
                // Example: watchTime "125" becomes 125000 ms and shows as 02:05.
                tvCouseTime.setText(formatTime(Long.parseLong(videoSeeBean.watchTime) * 1000));
                llSeeVideo.setVisibility(View.VISIBLE);
            }
        } else {
            llSeeVideo.setVisibility(View.GONE);

        }
    }

    @Override
    public void ErrorRecord(String error) {
        Toast.makeText(mActivity, error, Toast.LENGTH_LONG).show();
    }

    /**
     * Resumes from the stored record: the class when SuccessRecord kept one, else the stored
     * course, else a toast.
     */
    @OnClick(R.id.ll_see_video)
    public void onViewClicked() {
        if (!StringUtils.isEmpty(mClassId)) {//是班级
            Navigation.getInstance().startCoursesActivity(getContext(), mClassId, 1);
        }else{
            if (mCourseData!=null){//是课程
                Navigation.getInstance().startMyCourseDesActivity(getContext(), mCourseData, isyoumei);
            }else {
                Toast.makeText(getContext(),"视频不存在！",Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * 时间转换
     */
    public static String formatTime(long timeMs) {
        // Values of 0 or below, and of a full day (86400000 ms) or more, all show 00:00.
        if (timeMs <= 0 || timeMs >= 24 * 60 * 60 * 1000) {
            return "00:00";
        }
        // Example: 3725000 ms is 3725 s, giving 1 hour, 2 minutes and 5 seconds, shown as 1:02:05.
        // Under an hour only minutes and seconds show, as in 01:05 for 65000.
        long totalSeconds = timeMs / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        StringBuilder stringBuilder = new StringBuilder();
        // The Formatter writes into stringBuilder. A new one per call keeps this static method
        // free of shared state, and Locale.getDefault decides the digits used.
        Formatter mFormatter = new Formatter(stringBuilder, Locale.getDefault());
        if (hours > 0) {
            return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return mFormatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

}
