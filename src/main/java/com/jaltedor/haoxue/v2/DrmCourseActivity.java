/*
 * Shows one course with a video player. initView reads the course id and purchase flag from the
 * intent and asks the presenter for the course. onCourseClassSuccess then builds the three tabs,
 * the buy or download button and the player controller. Section choices arrive over EventBus in
 * coursePlay, which records the playing section in mList, saves watch time for the section being
 * left and starts the new video. MakeNext reacts to a completion message by saving progress,
 * moving to the next section and posting a VideoModel. Watch time is also saved on a portrait back
 * press and in onStop.
 */
package com.jaltedor.haoxue.v2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;
import com.jaltedor.haoxue.App;
import com.jaltedor.haoxue.R;
import com.jaltedor.haoxue.adapter.MyTabPagerAdapter;
import com.jaltedor.haoxue.base.XActivity;
import com.jaltedor.haoxue.http.ApiCallback;
import com.jaltedor.haoxue.model.CodeModel;
import com.jaltedor.haoxue.model.CourseClassModel;
import com.jaltedor.haoxue.model.SeactionModel;
import com.jaltedor.haoxue.model.VideoModel;
import com.jaltedor.haoxue.model.bean.MessageEvent;
import com.jaltedor.haoxue.mplayer.NiceVideoPlayer;
import com.jaltedor.haoxue.mplayer.NiceVideoPlayerManager;
import com.jaltedor.haoxue.mplayer.TxVideoPlayerController;
import com.jaltedor.haoxue.ui.fragment.courses.ClassIntroduceFragment;
import com.jaltedor.haoxue.ui.fragment.courses.CoursesChapterFragment;
import com.jaltedor.haoxue.ui.fragment.courses.CoursesIntroduceFragment;
import com.jaltedor.haoxue.ui.presenter.CoursesClassPresenter;
import com.jaltedor.haoxue.ui.view.ICourseClassView;
import com.jaltedor.haoxue.utils.AppUtils;
import com.jaltedor.haoxue.utils.DataSet;
import com.jaltedor.haoxue.utils.Navigation;
import com.jaltedor.haoxue.utils.PlayerUtil;
import com.jaltedor.haoxue.utils.SpUtils;
import com.jaltedor.haoxue.utils.UMShareUtils;
import com.jaltedor.haoxue.widget.dialog.BaseDialogFragment;
import com.jaltedor.haoxue.widget.dialog.CourseBuyDialog;
import com.jaltedor.haoxue.widget.dialog.DownLoadClassDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DrmCourseActivity extends XActivity<CoursesClassPresenter> implements ICourseClassView {


    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.st_course)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.iv_cover_drm_class)
    ImageView cover;
    @BindView(R.id.tv_course_buy)
    TextView buyCourse;
    @BindView(R.id.playerSurfaceView)
    NiceVideoPlayer player;

    /**
     * Null until the course loads; the back handler and onStop return early while it is null. Its
     * position and duration feed every SaveWatchTime call here.
     */
    TxVideoPlayerController txVideoPlayerController;
    @BindView(R.id.backPlayList_cover)
    ImageView back;

    private String[] mTitles = {"课程简介", "课程章节", "班级介绍"};

    private List<Fragment> pager;

    /**
     * Holds the id of the section playing now (none before the first play since the last course
     * load). Only index 0 is ever read.
     */
    public List<String> mList;
    /**
     * Index into mData of the section now playing; MakeNext advances it by one after starting the
     * next section.
     */
    public int mPosition;
    public List<SeactionModel.DataBean> mData;
    /**
     * Section count from the last handled VideoModel; MakeNext stops advancing when mPosition + 1
     * reaches it.
     */
    public int mCount;
    public VideoModel mBean;

    @Override
    public void full() {
        super.full();
        // Keeps the screen on while in full-screen mode, on top of what the base class does.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    App playDemoApplication;

    /**
     * Starts true and turns false once a video is set to play; the page listener shows the cover
     * only while it is true.
     */
    private boolean isShow = true;
    /**
     * Decides whether the current event sets up and starts the player; it is reset at the start of
     * type-0 handling in coursePlay and at the start of MakeNext.
     */
    private boolean isNext;
    /**
     * Stays empty when no user id is stored; the buy button then asks the user to log in instead
     * of opening a dialog.
     */
    private String userId = "";
    private String videoId;
    private String id = "";
    private String className;
    /**
     * When this is 1, the player is set up with a null server argument; any other value passes the
     * app's getDRMServer().
     */
    private int isyoumei;
    private int isBuy = 0;//1:课程已购买,0:课程未购买
    /**
     * Sent with the watch time on back and in onStop; each coursePlay sets it, and MakeNext moves
     * it to the next section.
     */
    private String mSectionId;//播放到的小节id

    private static final String TAG = "DrmCourseActivity123";

    /**
     * Used in the now-playing toast and as the download title for the controller's battery view.
     */
    private String seactionName = "";

    /**
     * initView reads isbuy back. A value of 0 gives the buy label and the buy dialog, and 1 gives
     * the download label and the download dialog. Any other value shows the download label, but
     * the button opens nothing.
     */
    public static Intent createIntent(Context context, String id, int isbuy) {
        Intent intent = new Intent(context, DrmCourseActivity.class);
        intent.putExtra("ID", id);
        intent.putExtra("BUY", isbuy);
        return intent;
    }

    @Override
    protected void initView() {

        playDemoApplication = (App) getApplication();

        // Paired with unregister in onDestroy; coursePlay and MakeNext receive events only between
        // the two calls.
        EventBus.getDefault().register(this);
        DataSet.init(getApplicationContext());
        id = getIntent().getStringExtra("ID");
        isBuy = getIntent().getIntExtra("BUY",0);
        if (isBuy==0){
            buyCourse.setText("购买课程");
        }else {
            buyCourse.setText("下载课程");
        }
        userId = SpUtils.getString(this, "user_id", "");
        String pro = SpUtils.getString(this, "pro", "");
        // The reply arrives in onCourseClassSuccess; until then the back button finds no
        // controller and does nothing in portrait.
        mvpPresenter.getCourseClass(id, userId, pro);

        back.setOnClickListener(v -> {
            // In landscape, the first back press only rotates to portrait; a press in portrait
            // leaves the screen.
            if (PlayerUtil.isPortrait()) {

                if (txVideoPlayerController == null) {
                    return;
                }

                //获取播放进度，单位毫秒
                long position = txVideoPlayerController.position / 1000;
                long playerDuration = txVideoPlayerController.duration / 1000;

                // Integer division truncates, so a position below 1000 counts as 0; for example
                // 999 / 1000 is 0, and the screen closes without saving.
                if (position <= 0) {
                    finish();
                } else {
                    // finish waits for the save reply. Success and failure both close the screen,
                    // and a non-zero status also shows the server's message.
                    addSubscription(apiStores().SaveWatchTime(userId, mSectionId, position, playerDuration, id), new ApiCallback<CodeModel>() {
                        @Override
                        public void onSuccess(CodeModel model) {
                            if (model.getStatus().equals("0")) {
                                Log.e("DrmCourseActivity", "Save Success");
                                finish();
                            } else {
                                finish();
                                toastShow(model.getMessage());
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

            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        });
    }

    @Override
    protected CoursesClassPresenter createPresenter() {
        return new CoursesClassPresenter(this);
    }

    @Override
    public void onCourseClassSuccess(CourseClassModel.DataBean data) {
        mList = new ArrayList<>();

        className = data.getClassName();
        // Until a section is chosen, the flag comes from the first course entry; a null or empty
        // list keeps the previous value.
        if (data.getCourselist() != null && !data.getCourselist().isEmpty()) {
            isyoumei = data.getCourselist().get(0).getIsyoumei();
        }
        imgUrl = data.getImgUrl();
        Glide.with(DrmCourseActivity.this).load(imgUrl).into(cover);

        pager = new ArrayList<>();
        pager.add(CoursesIntroduceFragment.newInstance(data));
        pager.add(CoursesChapterFragment.newInstance(data));
        pager.add(ClassIntroduceFragment.newInstance(data));

        viewPager.setAdapter(new MyTabPagerAdapter(getSupportFragmentManager(), mTitles, pager));
        slidingTabLayout.setViewPager(viewPager, mTitles);

        // Opens on the chapter tab, index 1, without animation.
        viewPager.setCurrentItem(1, false);
        //buy
        buyCourse.setOnClickListener(v -> {

            // The listener is replaced on each course load, so the dialogs always receive the data
            // from the latest load.
            if (userId.equals("")) {
                toastShow("请先登录");
            } else {
                if (isBuy==0){
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("COURSE", data);
                    CourseBuyDialog buyDialog = (CourseBuyDialog) CourseBuyDialog.newInstance(CourseBuyDialog.class, bundle);
                    // The pay callback passes pay type, item and id straight to the payment
                    // screen; this id is the lambda's own parameter, not the field.
                    buyDialog.setListener((payType, item, id) -> Navigation.getInstance().startCoursePayActivity(DrmCourseActivity.this, payType, item, id));
                    buyDialog.show(DrmCourseActivity.this.getSupportFragmentManager(), "BUY");
                } else if (isBuy==1){
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("CLASS_DOWNLOAD", data);
                    DownLoadClassDialog downLoadClassDialog = (DownLoadClassDialog) BaseDialogFragment.newInstance(DownLoadClassDialog.class, bundle);
                    downLoadClassDialog.setListener((classUrl, className) -> {
                        // Uses the class URL and name chosen in the dialog. The thumbnail is the
                        // course image, and the flag is whatever isyoumei holds at tap time.
                        PlayerUtil.downloadCurrentVideo(DrmCourseActivity.this,classUrl,"",imgUrl,className,false,isyoumei);
                    });
                    downLoadClassDialog.show(DrmCourseActivity.this.getSupportFragmentManager(), "CLASS_DOWNLOAD");
                }
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            @Override
            public void onPageSelected(int position) {

                if (position != 1) {
                    // Whatever page is selected, the cover follows isShow: it is visible only
                    // until a video has been set to play.
                    if (isShow) {
                        cover.setVisibility(View.VISIBLE);
                    } else {
                        cover.setVisibility(View.GONE);
                    }

                } else {
                    if (isShow) {
                        cover.setVisibility(View.VISIBLE);
                    } else {
                        cover.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // A new controller is made on each course load; player.setController at the end of this
        // method attaches it.
        txVideoPlayerController = new TxVideoPlayerController(this);
        txVideoPlayerController.getmShare().setVisibility(View.GONE);
        txVideoPlayerController.getmTime().setVisibility(View.VISIBLE);//share
        txVideoPlayerController.setLogo(data.getLogos());
        txVideoPlayerController.setMoblie(data.getMobile());

        // The time view acts as the share button, sharing the videoId current at tap time.
        txVideoPlayerController.getmTime()
                .setOnClickListener(v -> {
                    UMShareUtils.getInstance().share(this, AppUtils.shareUrl(videoId, SpUtils.getString(this, "pro", "")), className, imgUrl);
                });
        // The battery view acts as a download button for the selected section, using its video id,
        // name and flag.
        txVideoPlayerController.getmBattery().setOnClickListener(v -> {

            PlayerUtil.downloadContextVideo(DrmCourseActivity.this, videoId, "", imgUrl, seactionName, false, isyoumei);
        });

        player.setController(txVideoPlayerController);
    }

    /**
     * Set on each course load and used as the share image and the download thumbnail.
     */
    private String imgUrl;

    /**
     * Only events with type 0 are handled; any other type is ignored.
     */
    @Subscribe
    public void coursePlay(VideoModel bean) {
        if (bean.type == 0) {
            isNext = false;
            isShow = false;
            cover.setVisibility(View.GONE);

            // mList is null until the course loads, so earlier events save nothing and leave
            // isNext false; the fields below are still updated.
            if (mList != null) {
                if (mList.size() > 0) {
                    // Choosing the section whose id is already recorded leaves isNext false, so
                    // the player is not restarted. Any other section saves progress under the
                    // recorded id, then plays and is recorded.
                    if (!mList.get(0).equals(bean.getModel().get(bean.getPosition()).getId())) {

                        // Progress of the section being left, saved under the id still held in
                        // mList before it is replaced.
                        long position = txVideoPlayerController.position / 1000;
                        long playerDuration = txVideoPlayerController.duration / 1000;

                        isNext = true;

                        addSubscription(apiStores().SaveWatchTime(userId, mList.get(0), position, playerDuration, id), new ApiCallback<CodeModel>() {
                            @Override
                            public void onSuccess(CodeModel model) {
                                if (model.getStatus().equals("0")) {
                                    Log.e("DrmCourseActivity", "Save Success");
                                } else {
                                    toastShow(model.getMessage());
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
                        mList.set(0, bean.getModel().get(bean.getPosition()).getId());
                    }
                } else {
                    // This is the first choice since the course loaded, so there is no earlier
                    // section to save: the id is recorded and the section plays.
                    mList.add(bean.getModel().get(bean.getPosition()).getId());
                    isNext = true;
                }
            }

            // Kept for MakeNext, which steps through mData from mPosition.
            mData = bean.getModel();
            mPosition = bean.getPosition();
            mCount = bean.getCount();

            this.mBean = bean;

            seactionName = bean.getModel().get(bean.getPosition()).getSectionName();
            videoId = bean.getModel().get(bean.getPosition()).getVideoId();
            isyoumei = bean.getModel().get(bean.getPosition()).getSectionisyoumei();

            mSectionId = bean.getModel().get(bean.getPosition()).getId();
            if (isNext) {
                toastShow("正在播放" + seactionName);
                if (isyoumei == 1) {
                    player.setUp(videoId, null, isyoumei);
                } else {
                    player.setUp(videoId, playDemoApplication.getDRMServer(), isyoumei);
                }
                player.start();
                // The player view is shown only after setup and start.
                player.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Moves on when the message is STATE_COMPLETED; any other message only resets isNext. Example:
     * with mCount 5 and mPosition 4, 4 + 1 == 5, so the cover returns and the player hides. With
     * mPosition 2, section 3 plays, mList[0] takes its id and mPosition becomes 3.
     */
    @Subscribe
    public void MakeNext(MessageEvent ms) {

        isNext = false;
        if ("STATE_COMPLETED".equals(ms.getMessage())) {
            long position = txVideoPlayerController.position / 1000;
            long playerDuration = txVideoPlayerController.duration / 1000;

            isNext = true;

            // Saves the finished section under its id in mData, read before mPosition changes.
            addSubscription(apiStores().SaveWatchTime(userId, mData.get(mPosition).getId(), position, playerDuration, id), new ApiCallback<CodeModel>() {
                @Override
                public void onSuccess(CodeModel model) {
                    if (model.getStatus().equals("0")) {
                        Log.e("DrmCourseActivity", "Save Success");
                    } else {
                        toastShow(model.getMessage());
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

            // The section that just finished was the last one.
            if (mPosition + 1 == mCount) {
                cover.setVisibility(View.VISIBLE);
                player.setVisibility(View.GONE);
            } else {
                // Releases the finished video before the same player is set up for the next one.
                player.release();
                isShow = false;
                cover.setVisibility(View.GONE);

                seactionName = mData.get(mPosition + 1).getSectionName();
                videoId = mData.get(mPosition + 1).getVideoId();
                isyoumei = mData.get(mPosition + 1).getSectionisyoumei();
                mSectionId = mData.get(mPosition + 1).getId();

                if (isNext) {
                    toastShow("正在播放" + seactionName);
                    if (isyoumei == 1) {
                        player.setUp(videoId, null, isyoumei);
                    } else {
                        player.setUp(videoId, playDemoApplication.getDRMServer(), isyoumei);
                    }

                    player.start();
                    player.setVisibility(View.VISIBLE);
                    // Keeps mList in step, so a later coursePlay compares against the section now
                    // playing.
                    mList.set(0, mSectionId);

                    // Posts the new position mPosition + 1 with the section count; mPosition
                    // itself is advanced only after the post.
                    EventBus.getDefault().post(new VideoModel(mPosition + 1, mData.size(), mData, isyoumei, 1));
                    mPosition++;
                }
            }
        }
    }


    @Override
    public void onBackPressed() {
        // When the player manager reports that it handled back, the activity stays open.
        if (NiceVideoPlayerManager.instance().onBackPressd()) return;
        super.onBackPressed();

    }

    @Override
    public void onCourseClassFailed() {

    }

    @Override
    protected void onStop() {
        // Releases the player before saving; the save below reads the position and duration stored
        // on the controller.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();

        super.onStop();

        if (txVideoPlayerController == null) {
            return;
        }

        //获取播放进度，单位毫秒
        long position = txVideoPlayerController.position / 1000;
        long playerDuration = txVideoPlayerController.duration / 1000;

        // When no progress is recorded, there is nothing to save.
        if (position <= 0) {
            return;
        }

        // Either status finishes the activity; a failure only logs.
        addSubscription(apiStores().SaveWatchTime(userId, mSectionId, position, playerDuration, id), new ApiCallback<CodeModel>() {
            @Override
            public void onSuccess(CodeModel model) {
                if (model.getStatus().equals("0")) {
                    Log.e("DrmCourseActivity", "Save Success");
                    finish();
                } else {
                    finish();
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

    @Override
    protected void onDestroy() {
        Log.e(TAG, "onDestroy: ");
        // Must match the register call in initView; otherwise the bus would keep delivering to
        // this destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_drm_course;
    }
}
