/*
 * Reads its five extras from createIntent and titles the screen with the share name. It then sets
 * up a TxVideoPlayerController with the logo, phone and cover image, hides its clock and battery,
 * and hands it to the NiceVideoPlayer. The player is given the video id and the application's DRM
 * server and started at once. Back presses go first to NiceVideoPlayerManager, and each stop of
 * the screen releases the player.
 */
package com.jaltedor.haoxue.v2;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jaltedor.haoxue.App;
import com.jaltedor.haoxue.R;
import com.jaltedor.haoxue.base.BasePresenter;
import com.jaltedor.haoxue.base.XActivity;
import com.jaltedor.haoxue.mplayer.NiceVideoPlayer;
import com.jaltedor.haoxue.mplayer.NiceVideoPlayerManager;
import com.jaltedor.haoxue.mplayer.TxVideoPlayerController;
import com.jaltedor.haoxue.utils.AppUtils;
import com.jaltedor.haoxue.utils.SpUtils;
import com.jaltedor.haoxue.utils.UMShareUtils;

/**
 * Plays one free course: its video with the logo and phone over it, shared through the share
 * sheet. There is no presenter.
 */
public class PlayerActivity extends XActivity {

    /**
     * Both are kept as fields once initView has built them.
     */
    NiceVideoPlayer player;
    TxVideoPlayerController controller;

    public static Intent createIntent(Context context, String videoId, String logos, String mobile, String shareName, String shareImg) {
        Intent intent = new Intent(context, PlayerActivity.class);
        intent.putExtra("VIDEO_ID", videoId);
        intent.putExtra("LOGOS", logos);
        intent.putExtra("MOBILE", mobile);
        intent.putExtra("SHARE_NAME", shareName);
        intent.putExtra("SHARE_IMG", shareImg);
        return intent;
    }

    @Override
    protected void initView() {
        String videoId = getIntent().getStringExtra("VIDEO_ID");
        String shareName = getIntent().getStringExtra("SHARE_NAME");
        String shareImg = getIntent().getStringExtra("SHARE_IMG");
        ((TextView) findViewById(R.id.tv_title_name)).setText(shareName);
        findViewById(R.id.iv_title_back).setOnClickListener(v -> finish());

        controller = new TxVideoPlayerController(this);
        controller.getmTime().setVisibility(View.GONE);
        controller.getmBattery().setVisibility(View.GONE);
        controller.setLogo(getIntent().getStringExtra("LOGOS"));
        controller.setMoblie(getIntent().getStringExtra("MOBILE"));
        Glide.with(this).load(shareImg).into(controller.imageView());
        // The link is built on each tap, so it uses the stored pro value current at that moment.
        controller.getmShare().setOnClickListener(v -> UMShareUtils.getInstance()
                .share(this, AppUtils.shareUrl(videoId, SpUtils.getString(this, "pro", "")), shareName, shareImg));

        player = findViewById(R.id.playerSurfaceView);
        player.setController(controller);
        player.setUp(videoId, ((App) getApplication()).getDRMServer(), 0);
        player.start();
    }

    @Override
    public void onBackPressed() {
        // When the manager takes the back press, it returns true and the activity stays open.
        if (NiceVideoPlayerManager.instance().onBackPressd()) return;
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The player is released each time the screen stops, not only when it is destroyed.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_player;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
