/*
 * Lists the knowledge-point videos for the stored user and "pro" through BKDPresenter, which
 * answers in onBkdSuccess or onBkdFailed. From initView until onDestroyView the fragment also
 * listens on EventBus for PlayerPauseBean: it pauses the current NiceVideoPlayer on request and
 * restarts it only when this fragment did the pausing. The 更多 link posts HomePagerBean(1) to move
 * the home pager to page 1.
 */
package com.jaltedor.haoxue.v2.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.jaltedor.haoxue.App;
import com.jaltedor.haoxue.R;
import com.jaltedor.haoxue.base.XFragment;
import com.jaltedor.haoxue.model.BKDModel;
import com.jaltedor.haoxue.model.CourseSubModel;
import com.jaltedor.haoxue.model.bean.HomePagerBean;
import com.jaltedor.haoxue.model.bean.PlayerPauseBean;
import com.jaltedor.haoxue.mplayer.NiceVideoPlayer;
import com.jaltedor.haoxue.mplayer.NiceVideoPlayerManager;
import com.jaltedor.haoxue.utils.AppUtils;
import com.jaltedor.haoxue.utils.SpUtils;
import com.jaltedor.haoxue.utils.UMShareUtils;
import com.jaltedor.haoxue.v2.adapter.MyBKDAdapter;
import com.jaltedor.haoxue.v2.presenter.BKDPresenter;
import com.jaltedor.haoxue.v2.view.IBKDView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

/**
 * 首页: the knowledge-point videos of the stored "pro", a player in each row. A locked row opens
 * after a share. The home screen's PlayerPauseBean pauses and resumes the playing video.
 */
public class HomeFragment extends XFragment<BKDPresenter> implements IBKDView {

    private MyBKDAdapter adapter;
    /** True while the playing video is paused by a PlayerPauseBean, so only that one resumes. */
    private boolean pausedByTab;

    @Override
    public void initView() {
        super.initView();
        RecyclerView recyclerView = getView().findViewById(R.id.rv_home_bkd);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter needs the application's DRM server, so the hosting activity's application
        // must be App.
        adapter = new MyBKDAdapter(getActivity(), ((App) getActivity().getApplication()).getDRMServer());
        // setShareSuccess runs as soon as share returns, without waiting for the share's outcome,
        // so the row is unlocked straight away.
        adapter.setShareClock((pos, videoId, subClassName, title, imgUrl) -> {
            UMShareUtils.getInstance().share(getActivity(), AppUtils.shareUrl(videoId, subClassName), title, imgUrl);
            adapter.setShareSuccess(pos);
        });
        recyclerView.setAdapter(adapter);
        getView().findViewById(R.id.tv_home_more).setOnClickListener(v -> EventBus.getDefault().post(new HomePagerBean(1)));
        // Paired with unregister in onDestroyView; EventBus throws on a second register of the
        // same object, so this must run once per view.
        EventBus.getDefault().register(this);
        // Page 1 only; empty stored values are sent as empty strings.
        mPresenter.getBkdList(SpUtils.getString(mActivity, "user_id", ""), SpUtils.getString(mActivity, "pro", ""), 1);
    }

    @Subscribe
    public void onPlayerPause(PlayerPauseBean bean) {
        // Only the player the manager reports as current is touched; with no such player the event
        // is ignored.
        NiceVideoPlayer player = NiceVideoPlayerManager.instance().getCurrentNiceVideoPlayer();
        if (player == null) {
            return;
        }
        if (bean.isPause()) {
            // A player the user already paused is left alone and not flagged, so the resume event
            // won't restart it; the flag is set only if the pause took effect.
            if (!player.isPaused()) {
                player.pause();
                pausedByTab = player.isPaused();
            }
        } else if (pausedByTab) {
            pausedByTab = false;
            player.start();
        }
    }

    @Override
    public void onBkdSuccess(List<BKDModel.DataBean> bkdList) {
        adapter.setData(bkdList);
    }

    @Override
    public void onBkdFailed() {
        Toast.makeText(mActivity, "暂无视频", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCourseSubSuccess(List<CourseSubModel.DataBean> data) {

    }

    @Override
    public void onCourseSubFailed() {

    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected void attachView() {

    }

    @Override
    protected BKDPresenter createPresenter() {
        return new BKDPresenter(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_home;
    }
}
