/*
 * Shows an expandable three-level tree of courses, chapters and sections, built from a course data
 * bean and two network requests. Tapping a course row, or binding one whose ishistory is "1",
 * requests its chapters and nests a list inside that row's ll_add container. Tapping or
 * auto-opening a chapter nests its sections the same way. viewList and viewSubList remember the
 * containers already filled, so each new expansion first empties and hides the earlier ones.
 * mCourseStatus, set when a course opens, decides whether a section tap plays the section or only
 * shows a toast. VideoModel events travel over EventBus in both directions to move the section
 * highlight.
 */
package com.jaltedor.haoxue.ui.fragment.courses;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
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

import com.jaltedor.haoxue.R;
import com.jaltedor.haoxue.base.BasePresenter;
import com.jaltedor.haoxue.base.XFragment;
import com.jaltedor.haoxue.http.ApiCallback;
import com.jaltedor.haoxue.model.CourseChapterListModel;
import com.jaltedor.haoxue.model.CourseClassModel;
import com.jaltedor.haoxue.model.SeactionModel;
import com.jaltedor.haoxue.model.VideoModel;
import com.jaltedor.haoxue.utils.AppUtils;
import com.jaltedor.haoxue.utils.SpUtils;
import com.jaltedor.haoxue.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的课件
 */
public class CoursesChapterFragment extends XFragment {

    private static final String TAG = "CoursesChapterFragment";
    @BindView(R.id.rv_class_chapter)
    RecyclerView chapter;

    /**
     * Course-row containers that have held a chapter list. Entries are appended and never removed,
     * so a container opened twice is listed twice.
     */
    List<LinearLayout> viewList = new ArrayList<>();
    /**
     * Chapter-row containers that have held a section list. They are collapsed by showSeaction in
     * the same way.
     */
    private List<LinearLayout> viewSubList = new ArrayList<>();
    private List<CourseClassModel.DataBean.CourselistBean> courselist;
    private MyCoursesChapterAdapter myCourseAdapter;
    /**
     * Status of the course opened last. MyCoursesChapterAdapter writes it and MySectionAdapter
     * reads it; 0 locks playback and shows a clock icon on every section.
     */
    private int mCourseStatus;
    /**
     * Adapter of the most recently shown section list. coursePlay forwards highlight changes to
     * it.
     */
    MySectionAdapter mySectionAdapter;
    private int isYoumei;

    /**
     * Stores the bean under "CLASSDATA", the key that initView reads back.
     */
    public static CoursesChapterFragment newInstance(CourseClassModel.DataBean dataBeans) {
        CoursesChapterFragment fragment = new CoursesChapterFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("CLASSDATA", dataBeans);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        super.initView();
        //注册事件
        EventBus.getDefault().register(this);
        CourseClassModel.DataBean data = (CourseClassModel.DataBean) getArguments().getSerializable("CLASSDATA");
        courselist = data.getCourselist();
        showClass();
    }

    private void showClass() {
        // A null or empty course list leaves the RecyclerView without an adapter, so nothing is
        // shown.
        if (courselist != null && courselist.size() > 0) {
            chapter.setLayoutManager(new LinearLayoutManager(getContext()));
            myCourseAdapter = new MyCoursesChapterAdapter(courselist);
            // Keeps up to 500 off-screen rows. A cached row comes back without onBindViewHolder
            // running again, so its nested lists and the automatic opening of ishistory rows are
            // not redone when scrolling.
            chapter.setItemViewCacheSize(500);
            chapter.setAdapter(myCourseAdapter);
            // The course name from the adapter is dropped. Only the row's container and the course
            // id are needed for the request.
            myCourseAdapter.setRootListener((ll_add, courseName, courseId) -> shouClassCourse(ll_add, courseId));
        }
    }

    /**
     * 显示课程章节
     * @param layout 原根布局
     * @param courById 课程ID
     */
    public void shouClassCourse(LinearLayout layout, final String courById) {
        //请求网络
        addSubscription(apiStores().courseChapterList(courById, SpUtils.getString(mActivity, "user_id", "")), new ApiCallback<CourseChapterListModel>() {
            @Override
            public void onSuccess(CourseChapterListModel model) {
                // Only status "0" with non-null data is handled. Any other response, or onFailure,
                // leaves the row as it was.
                if (model.getStatus().equals("0") && model.getData() != null) {
                    View v = View.inflate(layout.getContext(), R.layout.ui_item_recycleview, null);
                    RecyclerView recyclerView = v.findViewById(R.id.recyclerView);
                    // Empties and hides every container expanded earlier, so at most one course
                    // shows chapters. The new layout is made visible after its list is added.
                    if (viewList.size() > 0) {
                        for (int i = 0; i < viewList.size(); i++) {
                            viewList.get(i).removeAllViews();
                            viewList.get(i).setVisibility(View.GONE);
                        }
                    }
                    // Tapping the same course again works because its container went into viewList
                    // the first time. The loop above empties it before the new list is added.
                    layout.addView(v);
                    layout.setVisibility(View.VISIBLE);
                    viewList.add(layout);
                    ArrayList<CourseChapterListModel.DataBean> chapterChild = model.getData();
                    MyChildChapterAdapter adapter = new MyChildChapterAdapter(chapterChild);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    recyclerView.setAdapter(adapter);
                    // Chapter taps, and chapters bound with ishistory "1", nest their section list
                    // one level down.
                    adapter.setCourseChapterListener((ll_add, courseChapterName, chapterId) -> showSeaction(ll_add, courseChapterName, chapterId));
                }
            }

            @Override
            public void onFailure(String msg) {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 显示课程小节
     * @param lladd 小节根布局
     * @param courseChapterName 章节名称
     * @param courseByid 章节id
     */
    final void showSeaction(LinearLayout lladd, String courseChapterName, String courseByid) {
        // Sends the stored user id with the chapter id, or "" when no user id is saved.
        addSubscription(apiStores().courseSectionList(courseByid, SpUtils.getString(mActivity, "user_id", "")), new ApiCallback<SeactionModel>() {
            @Override
            public void onSuccess(SeactionModel seactionModel) {
                if (seactionModel.getStatus().equals("0") && seactionModel.getData() != null) {
                    View v = View.inflate(lladd.getContext(), R.layout.ui_item_recycleview, null);
                    RecyclerView recyclerView = v.findViewById(R.id.recyclerView);
                    // Collapses every chapter container that held sections, so at most one chapter
                    // across all courses shows its sections.
                    if (viewSubList.size() > 0) {
                        for (int i = 0; i < viewSubList.size(); i++) {
                            viewSubList.get(i).removeAllViews();
                            viewSubList.get(i).setVisibility(View.GONE);
                        }
                    }
                    lladd.addView(v);
                    lladd.setVisibility(View.VISIBLE);
                    viewSubList.add(lladd);
                    // The field is replaced, so coursePlay always targets the newest section list.
                    mySectionAdapter = new MySectionAdapter(seactionModel.getData());
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    recyclerView.setAdapter(mySectionAdapter);
                    //当一个RecyclerView上有多个Adapter后，由Adapter里的控件的点击事件回调到Fragment或者Activity里之后通过这个方法去更新这个RecyclerView指定位置的item
                    mySectionAdapter.setOnSeactionOnClick(new OnSeactionItemClick() {
                        @Override
                        public void ChangedItem(int position) {
                            // Sets every section's ishistory to "0" and then the one at position
                            // to "1". For example, with 4 sections and position 2 the flags become
                            // 0,0,1,0. A position outside the list leaves no section highlighted.
                            for (int i = 0; i < seactionModel.getData().size(); i++) {
                                seactionModel.getData().get(i).setIshistory("0");
                                if (position == i) {
                                    seactionModel.getData().get(position).setIshistory("1");
                                }
                            }
                            // A full refresh rebinds every row, clearing the old highlight as well
                            // as drawing the new one.
                            mySectionAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }

            @Override
            public void onFailure(String msg) {
            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * 接收事件传递课程Id
     *
     * @param courseReceive 课程播放item
     */
    @Subscribe
    public void coursePlay(VideoModel courseReceive) {
        // Only type 1 events move the highlight, using the event's position as an index into the
        // latest section list. Other types are ignored here.
        if (courseReceive.type == 1) {
            //当一个RecyclerView上有多个Adapter后，由Adapter里的控件的点击事件回调到Fragment或者Acitvity里之后通过这个方法去更新这个RecyclerView指定位置的item
            mySectionAdapter.onSeactionOnClick.ChangedItem(courseReceive.getPosition());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, the bus no longer delivers events to this fragment once its views are gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void attachView() {

    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; requests go straight through addSubscription and apiStores.
        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.courses_chapter_fragment;
    }

    /**
     * 课件章节适配器
     */
    private class MyCoursesChapterAdapter extends RecyclerView.Adapter<MyCoursesChapterAdapter.MyCourseChapterViewHolder> {
        /**
         * Set by showClass to open the chosen course through shouClassCourse.
         */
        private ICourseClickListener rootListener;
        private List<CourseClassModel.DataBean.CourselistBean> courselist;

        public void setRootListener(ICourseClickListener rootListener) {
            this.rootListener = rootListener;
        }

        public MyCoursesChapterAdapter(List<CourseClassModel.DataBean.CourselistBean> courselist) {
            this.courselist = courselist;
        }

        @NonNull
        @Override
        public MyCourseChapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyCourseChapterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.course_chapter_root_item, parent, false));
        }

        @SuppressLint("CheckResult")
        @Override
        public void onBindViewHolder(@NonNull MyCourseChapterViewHolder holder, int position) {
            CourseClassModel.DataBean.CourselistBean courselistBean = courselist.get(position);
            holder.titleName.setText(courselistBean.getCourseName());
            // Subtitle reads "本课程共N章", where N is the course's chapter count.
            holder.titleCount.setText("本课程共" + courselistBean.getCourseChapterSize() + "章");
            // A course marked ishistory "1" opens automatically every time its row is bound, as if
            // it had been tapped. All other rows start collapsed.
            if ("1".equals(courselistBean.getIshistory())) {
                // Set before the request, so the sections shown later use this course's status.
                mCourseStatus = courselistBean.getCourseStatus();
                rootListener.courseID(holder.ll_add, courselistBean.getCourseName(), courselistBean.getId());
            } else {
                holder.ll_add.setVisibility(View.GONE);
            }
            // A tap makes this course's status current and requests its chapters again, even if
            // the course is already open.
            holder.ll_chapter.setOnClickListener(v -> {
                if (rootListener != null) {
                    mCourseStatus = courselistBean.getCourseStatus();
                    rootListener.courseID(holder.ll_add, courselist.get(position).getCourseName(), courselist.get(position).getId());
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return courselist != null ? courselist.size() : 0;
        }

        public class MyCourseChapterViewHolder extends RecyclerView.ViewHolder {
            TextView titleName;
            RecyclerView childChapter;
            TextView titleCount;
            LinearLayout ll_chapter, ll_add;

            public MyCourseChapterViewHolder(@NonNull View itemView) {
                super(itemView);
                titleName = itemView.findViewById(R.id.title_name);
                childChapter = itemView.findViewById(R.id.rv_chapter_child);
                titleCount = itemView.findViewById(R.id.tv_title_chapter_count);
                ll_chapter = itemView.findViewById(R.id.ll_chapter);
                ll_add = itemView.findViewById(R.id.ll_add);
            }
        }
    }

    /**
     * 章节适配器
     */
    class MyChildChapterAdapter extends RecyclerView.Adapter<MyChildChapterAdapter.MyChildChapterViewHolder> {
        /**
         * Set by shouClassCourse to load the tapped chapter's sections into that chapter row's
         * container.
         */
        private ICourseClickListener courseChapterListener;
        private boolean isExpand = false;
        private List<CourseChapterListModel.DataBean> data;

        public void setCourseChapterListener(ICourseClickListener courseChapterListener) {
            this.courseChapterListener = courseChapterListener;
        }

        public MyChildChapterAdapter(List<CourseChapterListModel.DataBean> data) {
            this.data = data;
        }

        @NonNull
        @Override
        public MyChildChapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyChildChapterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.chapter_child_item, parent, false));
        }

        @SuppressLint("CheckResult")
        @Override
        public void onBindViewHolder(@NonNull MyChildChapterViewHolder holder, int position) {
            CourseChapterListModel.DataBean chapterChildBean = data.get(position);
            holder.name.setText(chapterChildBean.getCourseChapterName());
            holder.count.setText("共" + chapterChildBean.getCourseSectionSize() + "节");
            // The row's own inner list stays hidden; sections go into ll_add instead.
            holder.content.setVisibility(View.GONE);
            holder.linearLayout.setOnClickListener(v -> {
                if (courseChapterListener != null) {
                    courseChapterListener.courseID(holder.ll_add, chapterChildBean.getCourseChapterName(), chapterChildBean.getId());
                }
            });
            // Only an ishistory of exactly "1" opens the chapter automatically. Null, empty or any
            // other value collapses its container.
            if (!StringUtils.isEmpty(chapterChildBean.getIshistory())) {
                if ("1".equals(chapterChildBean.getIshistory())) {
                    courseChapterListener.courseID(holder.ll_add, chapterChildBean.getCourseChapterName(), chapterChildBean.getId());
                } else {
                    holder.ll_add.setVisibility(View.GONE);
                }
            } else {
                holder.ll_add.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return data != null ? data.size() : 0;
        }

        //调用此方法进行刷新
        public void setAll(boolean isExpand) {
            // Stores the flag and rebinds every row. Rebinding runs the automatic opening of
            // ishistory "1" chapters again.
            this.isExpand = isExpand;
            notifyDataSetChanged();
        }

        public class MyChildChapterViewHolder extends RecyclerView.ViewHolder {
            TextView name;
            TextView count;//视频个数
            RecyclerView content;
            LinearLayout linearLayout;//点击容器
            LinearLayout ll_add;

            public MyChildChapterViewHolder(@NonNull View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.tv_child_chapter_name);
                count = itemView.findViewById(R.id.tv_child_chapter_count);
                content = itemView.findViewById(R.id.rv_child_chapter);
                linearLayout = itemView.findViewById(R.id.ll_top_chapter);
                ll_add = itemView.findViewById(R.id.ll_add);

            }
        }
    }

    /**
     * 课程点击回调接口
     */
    interface ICourseClickListener {
        /**
         * @param ll_add            容器
         * @param courseChapterName 名字
         * @param courseByid        ID
         */
        void courseID(LinearLayout ll_add, String courseChapterName, String courseByid);
    }

    /**
     * 展开列表的小节的接口
     */
    private interface OnSeactionItemClick {
        /**
         * Receives a section index, which should become the only highlighted section. showSeaction
         * implements it.
         */
        void ChangedItem(int position);
    }


    /**
     * 视频列表适配器
     */
    private class MySectionAdapter extends RecyclerView.Adapter<MySectionAdapter.MySectionViewHolder> {
        private List<SeactionModel.DataBean> data;

        public MySectionAdapter(List<SeactionModel.DataBean> data) {
            this.data = data;
        }

        //当一个RecyclerView上有多个Adapter后，由Adapter里的控件的点击事件回调到Fragment或者Acitvity里之后通过这个方法去更新这个RecyclerView指定位置的item
        public OnSeactionItemClick onSeactionOnClick;
        private int position = -1;

        public void setOnSeactionOnClick(OnSeactionItemClick onSeactionOnClick) {
            this.onSeactionOnClick = onSeactionOnClick;
        }

        @NonNull
        @Override
        public MySectionViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new MySectionViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.section_item, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MySectionViewHolder holder, int i) {
            final SeactionModel.DataBean dataBean = data.get(i);
            holder.seactionName.setText(dataBean.getSectionName());
            // Schedule text is shown first and then overwritten below. A watch time of 0 gives
            // "已看0%", and a positive watch time gives the percentage AppUtils.txfloat computes
            // from watch time and total time. A negative watch time keeps the schedule text.
            holder.tvSchedule.setText("已看" + dataBean.getSchedule() + "%");
            if (dataBean.getWatchTime() == 0) {
                holder.tvSchedule.setText("已看0%");
            } else if (dataBean.getWatchTime() >= 0) {
                holder.tvSchedule.setText("已看" + AppUtils.txfloat(dataBean.getWatchTime(), dataBean.getWatchTimeAll()) + "%");
            }
            // Every section of a course with status 0 shows a clock icon, and the click handler
            // below blocks playback for it.
            if (mCourseStatus == 0) {
                holder.seactionShow.setVisibility(View.VISIBLE);
                holder.seactionShow.setImageResource(R.mipmap.class_video_clock);
            } else {
                holder.seactionShow.setVisibility(View.GONE);
            }
            // ishistory "1" marks the current section with a blue background, white text and a
            // visible play icon. Every other value, including empty, gets a white background,
            // tv_112 text and an invisible play icon that still takes up space.
            if (!StringUtils.isEmpty(dataBean.getIshistory())) {
                if ("1".equals(dataBean.getIshistory())) {
                    holder.root.setBackgroundColor(Color.parseColor("#1F75FF"));
                    holder.seactionName.setTextColor(getResources().getColor(R.color.white));
                    holder.tvSchedule.setTextColor(getResources().getColor(R.color.white));
                    holder.play.setVisibility(View.VISIBLE);
                } else {
                    holder.root.setBackgroundColor(getResources().getColor(R.color.white));
                    holder.seactionName.setTextColor(getResources().getColor(R.color.tv_112));
                    holder.tvSchedule.setTextColor(getResources().getColor(R.color.tv_112));
                    holder.play.setVisibility(View.INVISIBLE);
                }
            } else {
                holder.root.setBackgroundColor(getResources().getColor(R.color.white));
                holder.seactionName.setTextColor(getResources().getColor(R.color.tv_112));
                holder.tvSchedule.setTextColor(getResources().getColor(R.color.tv_112));
                holder.play.setVisibility(View.INVISIBLE);
            }
            // For a locked course a tap only shows a toast. Otherwise it highlights the bound
            // index i and posts a VideoModel carrying that index, the section count, the whole
            // list, the section's sectionisyoumei value and 0.
            holder.itemView.setOnClickListener(v -> {
                if (mCourseStatus == 0) {
                    Toast.makeText(mActivity, "当前不能播放,请先购买课程", Toast.LENGTH_SHORT).show();
                } else {
                    onSeactionOnClick.ChangedItem(i);
                    EventBus.getDefault().post(new VideoModel(i, data.size(), data, dataBean.getSectionisyoumei(), 0));
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return data != null ? data.size() : 0;
        }

        public class MySectionViewHolder extends RecyclerView.ViewHolder {
            TextView seactionName;
            ImageView seactionShow;
            TextView tvSchedule;
            ImageView play;
            LinearLayout root;

            public MySectionViewHolder(@NonNull View itemView) {
                super(itemView);
                seactionName = itemView.findViewById(R.id.tv_seaction_name);
                seactionShow = itemView.findViewById(R.id.iv_seaction_isshow);
                tvSchedule = itemView.findViewById(R.id.tv_schedule);
                play = itemView.findViewById(R.id.iv_play_icon_seaction);
                root = itemView.findViewById(R.id.ll_root);

            }
        }
    }
}
