/*
 * Shows a purchased course's chapters, opens one chapter at a time into its sections loaded from
 * the server, and plays the picked section in an embedded video player. initView reads the course
 * from the intent and asks the presenter for its chapters. onMyCourseAllDataSuccess then builds
 * the chapter list, a chapter click leads to showSeaction, and a section click leads to
 * coursePlay. The fields mData, mPosition, mCount, mSectionId and mvideoId describe what is
 * playing; coursePlay writes them and MakeNext, fed by EventBus messages, reads and advances them.
 * Watch progress is sent with SaveWatchTime when leaving by the back button, when switching
 * section, when a section completes and in onStop.
 */
package com.jaltedor.haoxue.ui.activity.college;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jaltedor.haoxue.App;
import com.jaltedor.haoxue.R;
import com.jaltedor.haoxue.base.XActivity;
import com.jaltedor.haoxue.http.ApiCallback;
import com.jaltedor.haoxue.model.CodeModel;
import com.jaltedor.haoxue.model.CourseChapterListModel;
import com.jaltedor.haoxue.model.MyCourseModel;
import com.jaltedor.haoxue.model.SeactionModel;
import com.jaltedor.haoxue.model.bean.MessageEvent;
import com.jaltedor.haoxue.mplayer.NiceVideoPlayer;
import com.jaltedor.haoxue.mplayer.NiceVideoPlayerManager;
import com.jaltedor.haoxue.mplayer.TxVideoPlayerController;
import com.jaltedor.haoxue.ui.presenter.MyCourseDesPresenter;
import com.jaltedor.haoxue.ui.view.IMyCourseDesView;
import com.jaltedor.haoxue.utils.AppUtils;
import com.jaltedor.haoxue.utils.PlayerUtil;
import com.jaltedor.haoxue.utils.SpUtils;
import com.jaltedor.haoxue.utils.StringUtils;
import com.jaltedor.haoxue.widget.dialog.DownLoadDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的课程Activity  (DRM)
 */
public class MyDrmCourseDesActivity extends XActivity<MyCourseDesPresenter> implements IMyCourseDesView {

    @BindView(R.id.rv_my_course_des)
    RecyclerView chapter;
    @BindView(R.id.iv_play_business_logo)
    ImageView logo;
    @BindView(R.id.iv_play_business_mobile)
    TextView mobile;
    /**
     * The player stays hidden behind the holder image until the first section is played, and the
     * holder comes back after the last section of a list completes.
     */
    @BindView(R.id.playerSurfaceView)
    NiceVideoPlayer player;
    @BindView(R.id.iv_holder)
    ImageView holder;
    /**
     * Read from the intent in initView. Its courseId picks the chapter list, with id used when
     * courseId is empty.
     */
    private MyCourseModel.DataBean dataBean;
    private String mvideoId;
    private String mSectionId;
    private String title;//课程的title
    private String imgUrl;
    /**
     * True once the player has replaced the holder. coursePlay and MakeNext set it, and MakeNext
     * clears it after the last section completes.
     */
    private boolean isPlay = false;
    private String userId = "";
    private String sectionName;
    /**
     * The section list being played, its size and the index of the current item. coursePlay sets
     * them from a click and MakeNext advances mPosition.
     */
    List<SeactionModel.DataBean> mData;
    private int mCount;
    private int mPosition;
    /**
     * Decides whether coursePlay or MakeNext loads and starts a new video. It is reset to false at
     * the start of both methods.
     */
    private boolean isNext;
    public List<String> mList;
    private App playDemoApplication;
    MyChildChapterAdapter myChildChapterAdapter;
    MySectionAdapter mySectionAdapter;
    private int mType = 0;
    /**
     * 1 means the video is set up with a null server. Any other value uses the DRM server from
     * App. The value is also passed on to downloads.
     */
    private int mIsYoumei;
    private int mChapterType = 0;
    TxVideoPlayerController txVideoPlayerController;

    /**
     * initView reads DATABEAN back with getSerializableExtra, so the bean goes in the Serializable
     * form.
     */
    public static Intent createIntent(Context context, MyCourseModel.DataBean dataBean, int isYouMei) {
        Intent intent = new Intent(context, MyDrmCourseDesActivity.class);
        intent.putExtra("DATABEAN", dataBean);
        intent.putExtra("isyoumei", isYouMei);
            return intent;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_drm_ijk_course;
    }

    @Override
    protected void initView() {
        // Kept for getDRMServer, which supplies the server for sections whose youmei flag is not
        // 1.
        playDemoApplication = (App) getApplication();
        // Registration lets MakeNext receive player messages. onDestroy unregisters the activity.
        EventBus.getDefault().register(this);
        initView1();
        userId = SpUtils.getString(this, "user_id", "");
        dataBean = (MyCourseModel.DataBean) getIntent().getSerializableExtra("DATABEAN");
        mList = new ArrayList<>();
        imgUrl = dataBean.getCourseImgUrl();
        title = dataBean.getCourseName();
        mobile.setText("");
        // Nothing is playable until a section is picked, so only the placeholder shows.
        player.setVisibility(View.GONE);
        holder.setVisibility(View.VISIBLE);
        if (!StringUtils.isEmpty(dataBean.getCourseId())) {
            // The presenter answers through onMyCourseAllDataSuccess or onMyCourseDataFailed.
            mvpPresenter.getMyCourseAllChapter(dataBean.getCourseId(),SpUtils.getString(this, "user_id", ""));
        } else {
            mvpPresenter.getMyCourseAllChapter(dataBean.getId(),SpUtils.getString(this, "user_id", ""));
        }
        // The back button, coursePlay, MakeNext and onStop read this controller's position and
        // duration, divided by 1000, as the progress to save.
        txVideoPlayerController = new TxVideoPlayerController(this);
        txVideoPlayerController.getmShare().setVisibility(View.GONE);
        txVideoPlayerController.getmTime().setVisibility(View.GONE);
        // The lambda reads mvideoId, sectionName and mIsYoumei when clicked, so it downloads
        // whichever section coursePlay or MakeNext set last.
        txVideoPlayerController.getmBattery().setOnClickListener(view ->
                PlayerUtil.downloadContextVideo(
                        this, mvideoId,"", imgUrl, title + "--" + sectionName, false, mIsYoumei));
        player.setController(txVideoPlayerController);
    }

    @Override
    public void onMyCourseAllDataSuccess(ArrayList<CourseChapterListModel.DataBean> data) {
        // Runs on each successful chapter load and replaces the layout manager and adapter every
        // time.
        chapter.setLayoutManager(new LinearLayoutManager(MyDrmCourseDesActivity.this));
        myChildChapterAdapter = new MyChildChapterAdapter(data);
        chapter.setAdapter(myChildChapterAdapter);
        // The isyoumei argument is dropped. Only the chapter's ll_add container, name and id reach
        // showSeaction.
        myChildChapterAdapter.setCourseChapterListener((linearLayout, chapterName, chapterId, isyoumei) -> {
            showSeaction(linearLayout, chapterName, chapterId);
        });

        // The download dialog receives the whole chapter list. Each item it reports is downloaded
        // with the title "course--item".
        findViewById(R.id.tv_zx).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("DOWN_COURSE", data);
            DownLoadDialog dialog = (DownLoadDialog) DownLoadDialog.newInstance(DownLoadDialog.class, bundle);
            dialog.setListener((string, name) -> {
                PlayerUtil.downloadContextVideo(
                        this, string,"", imgUrl, title + "--" + name, false, mIsYoumei);
            });
            dialog.show(getSupportFragmentManager(), "DOWNLOAD");
        });
    }

    @Override
    protected MyCourseDesPresenter createPresenter() {
        return new MyCourseDesPresenter(this);
    }

    @Override
    public void onMyCourseDataFailed() {

    }

    @Override
    public void initListener() {
        super.initListener();
        findViewById(R.id.iv_courses_back).setOnClickListener(v -> {
            // In landscape the first back press only rotates to portrait. A later press in
            // portrait saves progress and leaves.
            if (!PlayerUtil.isPortrait()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                long currentPosition = txVideoPlayerController.position / 1000;
                long duration = txVideoPlayerController.duration / 1000;
                // With no playback position there is nothing to save, so the activity finishes at
                // once.
                if (currentPosition <= 0) {
                    finish();
                    return;
                }
                // finish is called in onSuccess for any status and in onFailure, so the activity
                // closes whatever the server answers. The save uses mSectionId, the section last
                // played.
                addSubscription(
                        apiStores().SaveWatchTime(
                                SpUtils.getString(this, "user_id", ""),
                                mSectionId,
                                currentPosition, duration,""),
                        new ApiCallback<CodeModel>() {
                            @Override
                            public void onSuccess(CodeModel codeModel) {
                                if (codeModel.getStatus().equals("0")) {
                                    Log.e("MyDrmCourseActivity", "Save Success");
                                    finish();
                                } else {
                                    finish();
                                    toastShow(codeModel.getMessage());
                                }
                            }

                            @Override
                            public void onFailure(String msg) {
                                Log.e("DrmCourseActivity", "Save Error");
                                finish();
                            }

                            @Override
                            public void onFinish() {
                                Log.e("DrmCourseActivity", "onFinish");
                            }
                        });
            }
        });
    }


    /**
     * Loads the sections of chapter id and inflates a RecyclerView holding them into lladd, the
     * chapter row's container.
     */
    private void showSeaction(LinearLayout lladd, String name, String id) {

        addSubscription(apiStores().courseSectionList(id, SpUtils.getString(mActivity, "user_id", "")), new ApiCallback<SeactionModel>() {
            @Override
            public void onSuccess(SeactionModel seactionModel) {
                // On a non-"0" status, a null list or a failure nothing changes, and the chapter
                // opened earlier stays open.
                if (seactionModel.getStatus().equals("0") && seactionModel.getData() != null) {
                    View view = View.inflate(lladd.getContext(), R.layout.ui_item_recycleview, null);
                    RecyclerView recyclerview = view.findViewById(R.id.recyclerView);
                    // Every container expanded earlier is emptied and hidden first, so only the
                    // newest chapter shows its sections.
                    if (ViewList.size() > 0) {
                        for (int i = 0; i < ViewList.size(); i++) {
                            ViewList.get(i).removeAllViews();
                            ViewList.get(i).setVisibility(View.GONE);
                        }
                    }
                    lladd.addView(view);
                    lladd.setVisibility(View.VISIBLE);
                    // Each container is recorded so the next expansion can clear it. The list only
                    // grows, and the same container can appear more than once.
                    ViewList.add(lladd);
                    // Replaced on every expansion. MakeNext advances the highlight through it
                    // while it holds the list that is playing.
                    mySectionAdapter = new MySectionAdapter(seactionModel.getData());
                    recyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
                    recyclerview.setAdapter(mySectionAdapter);
                    // Marks exactly one section as current. For example, clicking position 2 of
                    // four items sets ishistory to "0","0","1","0", and the rebind then shows only
                    // item 2 highlighted.
                    mySectionAdapter.setOnSeactionOnClick(new OnSeactionItemClick() {
                        @Override
                        public void ChangedItem(int position) {
                            for (int i = 0; i < seactionModel.getData().size(); i++) {
                                seactionModel.getData().get(i).setIshistory("0");
                                if (position == i) {
                                    seactionModel.getData().get(position).setIshistory("1");
                                }
                            }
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

    private interface OnSeactionItemClick {
        void ChangedItem(int position);
    }

    /**
     * Containers that showSeaction has filled. Each new expansion empties and hides all of them
     * first.
     */
    private List<LinearLayout> ViewList = new ArrayList<>();

    /**
     * Lists a chapter's sections with their watch percentage. Only the row whose ishistory is "1"
     * is highlighted with a play icon.
     */
    private class MySectionAdapter extends RecyclerView.Adapter<MySectionAdapter.MySectionViewHolder> {
        public OnSeactionItemClick onSeactionOnClick;

        public void setOnSeactionOnClick(OnSeactionItemClick onSeactionOnClick) {
            this.onSeactionOnClick = onSeactionOnClick;
        }

        private List<SeactionModel.DataBean> data;

        public MySectionAdapter(List<SeactionModel.DataBean> data) {
            this.data = data;
        }

        @NonNull
        @Override
        public MySectionViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new MySectionViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.section_item, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MySectionViewHolder mySectionViewHolder, int position) {
            SeactionModel.DataBean temp = data.get(position);
            mySectionViewHolder.seactionName.setText(temp.getSectionName());
            mySectionViewHolder.play.setVisibility(View.INVISIBLE);
            // A zero watch time shows 0%, and a positive one shows the percentage from
            // AppUtils.txfloat over getWatchTimeAll. A negative value matches neither branch, so a
            // recycled row keeps its old text.
            if (temp.getWatchTime() == 0) {
                mySectionViewHolder.tvSchedule.setText("已看0%");
            } else if (temp.getWatchTime() >= 0) {
                mySectionViewHolder.tvSchedule.setText("已看" + AppUtils.txfloat(temp.getWatchTime(), temp.getWatchTimeAll()) + "%");
            }
            // An empty value and any value other than "1" get the same plain white style.
            if (StringUtils.isEmpty(temp.getIshistory())) {
                mySectionViewHolder.llRoot.setBackgroundColor(getResources().getColor(R.color.white));
                mySectionViewHolder.seactionName.setTextColor(getResources().getColor(R.color.tv_112));
                mySectionViewHolder.tvSchedule.setTextColor(getResources().getColor(R.color.tv_112));
                mySectionViewHolder.play.setVisibility(View.INVISIBLE);
            } else {
                if ("1".equals(temp.getIshistory())) {
                    mySectionViewHolder.llRoot.setBackgroundColor(Color.parseColor("#1F75FF"));
                    mySectionViewHolder.seactionName.setTextColor(getResources().getColor(R.color.white));
                    mySectionViewHolder.tvSchedule.setTextColor(getResources().getColor(R.color.white));
                    mySectionViewHolder.play.setVisibility(View.VISIBLE);
                } else {
                    mySectionViewHolder.llRoot.setBackgroundColor(getResources().getColor(R.color.white));
                    mySectionViewHolder.seactionName.setTextColor(getResources().getColor(R.color.tv_112));
                    mySectionViewHolder.tvSchedule.setTextColor(getResources().getColor(R.color.tv_112));
                    mySectionViewHolder.play.setVisibility(View.INVISIBLE);
                }
            }
            // The position is captured at bind time. A click first moves the highlight and then
            // calls coursePlay with mType 0.
            mySectionViewHolder.itemView.setOnClickListener(v -> {
                onSeactionOnClick.ChangedItem(position);
                coursePlay(data, data.size(), position, 0);
            });
        }

        @Override
        public int getItemCount() {
            return data != null ? data.size() : 0;
        }

        public class MySectionViewHolder extends RecyclerView.ViewHolder {
            TextView seactionName;
            ImageView seactionShow;
            ImageView play;
            LinearLayout llRoot;
            TextView tvSchedule;

            public MySectionViewHolder(@NonNull View itemView) {
                super(itemView);
                seactionName = itemView.findViewById(R.id.tv_seaction_name);
                seactionShow = itemView.findViewById(R.id.iv_seaction_isshow);
                play = itemView.findViewById(R.id.iv_play_icon_seaction);
                llRoot = itemView.findViewById(R.id.ll_root);
                tvSchedule = itemView.findViewById(R.id.tv_schedule);
            }
        }
    }

    /**
     * Lists the chapters with their section counts. A click on a row hands its ll_add container to
     * the listener, which fills it with sections.
     */
    private class MyChildChapterAdapter extends RecyclerView.Adapter<MyChildChapterAdapter.MyChildChapterViewHolder> {
        private boolean isExpand = false;
        private List<CourseChapterListModel.DataBean> data;
        private ICourseClickListener courseChapterListener;

        public MyChildChapterAdapter(List<CourseChapterListModel.DataBean> data) {
            this.data = data;
        }

        public void setCourseChapterListener(ICourseClickListener courseChapterListener) {
            this.courseChapterListener = courseChapterListener;
        }

        @NonNull
        @Override
        public MyChildChapterViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewtype) {
            return new MyChildChapterViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.chapter_child_item, viewGroup, false));
        }

        @SuppressLint("CheckResult")
        @Override
        public void onBindViewHolder(@NonNull MyChildChapterViewHolder myChildChapterViewHolder, int position) {
            CourseChapterListModel.DataBean temp = data.get(position);
            myChildChapterViewHolder.name.setText(temp.getCourseChapterName());
            myChildChapterViewHolder.count.setText("共" + temp.getCourseSectionSize() + "节");
            // The row's own nested list is always hidden, because sections are inflated into
            // ll_add instead.
            myChildChapterViewHolder.content.setVisibility(View.GONE);
            myChildChapterViewHolder.itemView.setOnClickListener(view ->
            {
                if (courseChapterListener != null) {
                    courseChapterListener.courseID(myChildChapterViewHolder.ll_add, temp.getCourseChapterName(), temp.getId(), temp.getIsyoumei());
                }
            });
            // A chapter whose ishistory is "1" expands itself while being bound. Every rebind of
            // that row therefore starts another section request.
            if (!StringUtils.isEmpty(temp.getIshistory())) {
                if ("1".equals(temp.getIshistory())) {
                    courseChapterListener.courseID(myChildChapterViewHolder.ll_add, temp.getCourseChapterName(), temp.getId(), temp.getIsyoumei());
                }
            }
        }

        @Override
        public int getItemCount() {
            return data != null ? data.size() : 0;
        }

        /**
         * Stores the flag and rebinds every row.
         */
        public void setAll(boolean isExpand) {
            this.isExpand = isExpand;
            notifyDataSetChanged();
        }

        public class MyChildChapterViewHolder extends RecyclerView.ViewHolder {
            TextView name;
            TextView count;
            RecyclerView content;
            LinearLayout linearLayout, ll_add;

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

    private interface ICourseClickListener {
        void courseID(LinearLayout linearLayout, String name, String id, int isyoumei);
    }

    /**
     * Only mType 0 does anything. mList only records that a section has been started.
     */
    private void coursePlay(List<SeactionModel.DataBean> mData, int mCount, int mPosition, int mType) {
        // Every shown caller passes mType 0.
        if (mType == 0) {
            isNext = false;
            // On the first pick of this activity, mList is empty. The id is recorded and playback
            // starts without saving anything.
            if (mList != null) {
                if (mList.size() > 0) {
                    // Picking a section other than the one playing (mSectionId) saves its progress
                    // before switching. Picking the same id leaves isNext false, so playback is not
                    // restarted.
                    if (!mSectionId.equals(mData.get(mPosition).getId())) {
                        // The progress is captured before mSectionId is overwritten below, so it
                        // is saved under the section that was playing.
                        long currentPosition = txVideoPlayerController.position / 1000;
                        long duration = txVideoPlayerController.duration / 1000;
                        isNext = true;
                        addSubscription(
                                apiStores().SaveWatchTime(userId, mSectionId, currentPosition, duration, ""),
                                new ApiCallback<CodeModel>() {
                                    @Override
                                    public void onSuccess(CodeModel codeModel) {
                                        if (codeModel.getStatus().equals("0")) {
                                            Log.e("DrmCourseActivity", "Save Success");
                                        } else {
                                            toastShow(codeModel.getMessage());
                                        }
                                    }

                                    @Override
                                    public void onFailure(String msg) {
                                        Log.e("DrmCourseActivity", "Save Error");
                                    }

                                    @Override
                                    public void onFinish() {
                                        Log.e("DrmCourseActivity", "onFinish");
                                    }
                                });
                    }
                } else {
                    mList.add(mData.get(mPosition).getId());
                    isNext = true;
                }
            }
            // These fields are updated even when isNext stays false. Re-picking the playing
            // section therefore refreshes them without restarting the video.
            this.mData = mData;
            this.mPosition = mPosition;
            this.mCount = mCount;
            mvideoId = mData.get(mPosition).getVideoId();
            mSectionId = mData.get(mPosition).getId();
            sectionName = mData.get(mPosition).getSectionName();
            mIsYoumei = mData.get(mPosition).getSectionisyoumei();
            // The first play swaps the holder image for the player.
            if (!isPlay) {
                isPlay = true;
                player.setVisibility(View.VISIBLE);
                holder.setVisibility(View.GONE);
            }
            if (isNext) {
                toastShow("正在播放" + sectionName);
                // Youmei sections get a null server, and all others get the application's DRM
                // server.
                if (mIsYoumei == 1) {
                    player.setUp(mvideoId, null, mIsYoumei);
                } else {
                    player.setUp(mvideoId, playDemoApplication.getDRMServer(), mIsYoumei);
                }
                player.start();
            }
        }
    }

    //播放完成后保存观看时间并自动播放下一节
    @Subscribe
    public void MakeNext(MessageEvent message) {
        // Only STATE_COMPLETED advances playback. Any other message just leaves isNext false.
        isNext = false;
        if ("STATE_COMPLETED".equals(message.getMessage())) {
            long currentPosition = txVideoPlayerController.position / 1000;
            long duration = txVideoPlayerController.duration / 1000;
            isNext = true;
            // The save uses the index into mData rather than mSectionId. Both name the same
            // section after coursePlay or a previous advance.
            addSubscription(
                    apiStores().SaveWatchTime(userId, mData.get(mPosition).getId(), currentPosition, duration, ""),
                    new ApiCallback<CodeModel>() {
                        @Override
                        public void onSuccess(CodeModel codeModel) {
                            if (codeModel.getStatus().equals("0")) {
                                Log.e("DrmCourseActivity", "Save Success");
                            } else {
                                toastShow(codeModel.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            Log.e("DrmCourseActivity", "Save Error");
                        }

                        @Override
                        public void onFinish() {
                            Log.e("DrmCourseActivity", "onFinish");
                        }
                    });
            // Stops at the last item. With mCount 5, finishing mPosition 4 shows the placeholder
            // and plays nothing more, until a pick swaps the placeholder for the player again.
            if (mPosition + 1 == mCount) {
                holder.setVisibility(View.VISIBLE);
                // The player is not released here. The last video's state stays until the next
                // pick.
                player.isPaused();
                isPlay = false;
                return;
            }
            // The finished video is released before the next section is set up. For example, with
            // mPosition 1 and mCount 5, item 2 is loaded.
            player.release();
            sectionName = mData.get(mPosition + 1).getSectionName();
            mvideoId = mData.get(mPosition + 1).getVideoId();
            mSectionId = mData.get(mPosition + 1).getId();
            mIsYoumei = mData.get(mPosition + 1).getSectionisyoumei();
            // isNext is always true at this point, because the completed branch set it above.
            if (isNext) {
                toastShow("正在播放" + sectionName);
                if (!isPlay) {
                    isPlay = true;
                    player.setVisibility(View.VISIBLE);
                    holder.setVisibility(View.GONE);
                }
                if(mIsYoumei==1){
                    player.setUp(mvideoId, null,mIsYoumei);
                }else{
                    player.setUp(mvideoId, playDemoApplication.getDRMServer(),mIsYoumei);
                }
                player.start();
                // The highlight moves before mPosition is incremented, so mPosition ends on the
                // section now playing. It moves only in the list that is playing.
                if (mySectionAdapter.data == mData) mySectionAdapter.onSeactionOnClick.ChangedItem(mPosition + 1);
                mPosition++;
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The player is released before progress is read from the controller. A zero position
        // skips the save, and the activity then stays open.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        long currentPosition = txVideoPlayerController.position / 1000;
        long duration = txVideoPlayerController.duration / 1000;
        if (currentPosition <= 0) return;
        addSubscription(
                apiStores().SaveWatchTime(SpUtils.getString(this, "user_id", ""), mSectionId, currentPosition, duration, ""),
                new ApiCallback<CodeModel>() {
                    @Override
                    public void onSuccess(CodeModel codeModel) {
                        if (codeModel.getStatus().equals("0")) {
                            Log.e("DrmCourseActivity", "Save Success");
                            // The activity finishes after any server answer or failure, so
                            // stopping it with progress saved also closes it.
                            finish();
                        } else {
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        Log.e("DrmCourseActivity", "Save Error");
                        finish();
                    }

                    @Override
                    public void onFinish() {
                        Log.e("DrmCourseActivity", "onFinish");
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // When the player manager handles the back press, the activity neither saves progress nor
        // closes.
        if (NiceVideoPlayerManager.instance().onBackPressd()) return;
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        Log.e("MyDrmCourseDesActivity", "onDestroy: ");
        // Pairs with the registration in initView, so MakeNext receives no messages after
        // destruction.
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    private void initView1() {
    }
}
