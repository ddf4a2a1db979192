/*
 * A FrameLayout of overlay views for a NiceVideoPlayer: it inflates its layout, wires the centre
 * start, the full-screen button and taps on the whole view to the player, and hands some child
 * views and text setters to the screens that host it. The player must be attached with
 * setNiceVideoPlayer before any tap or state change arrives, because every handler calls it
 * directly. onPlayStateChanged is the single entry point for player state. It switches the cover
 * and start visibility, and then either resets the progress values, samples them once, or keeps
 * sampling position and duration once a second on the main thread.
 */
package com.jaltedor.haoxue.mplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jaltedor.haoxue.R;

/**
 * The views over a NiceVideoPlayer: cover, title, length, logo and phone, share/time/battery views
 * (the screens use them for share and download), the centre start button and full screen. A tap on
 * the playing video pauses it. position and duration (ms) follow playback.
 */
public class TxVideoPlayerController extends FrameLayout {

    /**
     * Last sampled playback position in ms. It is zero after a preparing state; otherwise it holds
     * the value from the last updateProgress.
     */
    public long position;
    public long duration;

    private NiceVideoPlayer mNiceVideoPlayer;
    /**
     * Bound to the main looper, so the progress loop runs on the UI thread whichever thread starts
     * it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Reschedules itself every 1000 ms: each run samples progress and posts itself again. It keeps
     * going until removeCallbacks in onPlayStateChanged stops it.
     */
    private final Runnable mUpdateProgress = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            mHandler.postDelayed(this, 1000);
        }
    };
    private final ImageView mImage;
    private final ImageView mLogo;
    private final TextView mTitle;
    private final TextView mLength;
    private final TextView mMobile;
    private final View mShare;
    private final View mTime;
    private final View mBattery;
    private final View mCenterStart;

    public TxVideoPlayerController(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.tx_video_player_controller, this, true);
        mImage = findViewById(R.id.iv_controller_image);
        mLogo = findViewById(R.id.iv_controller_logo);
        mTitle = findViewById(R.id.tv_controller_title);
        mLength = findViewById(R.id.tv_controller_length);
        mMobile = findViewById(R.id.tv_controller_mobile);
        mShare = findViewById(R.id.iv_controller_share);
        mTime = findViewById(R.id.tv_controller_time);
        mBattery = findViewById(R.id.tv_controller_battery);
        mCenterStart = findViewById(R.id.tv_controller_center_start);
        // Each click handler dereferences mNiceVideoPlayer, so the player must be attached before
        // the first tap.
        mCenterStart.setOnClickListener(v -> mNiceVideoPlayer.start());
        findViewById(R.id.tv_controller_full).setOnClickListener(v -> {
            // The result of exitFullScreen decides the toggle: when it returns false, the button
            // enters full screen instead.
            if (!mNiceVideoPlayer.exitFullScreen()) {
                mNiceVideoPlayer.enterFullScreen();
            }
        });
        // Any tap on the controller that no child view takes pauses the player.
        setOnClickListener(v -> mNiceVideoPlayer.pause());
    }

    void setNiceVideoPlayer(NiceVideoPlayer player) {
        mNiceVideoPlayer = player;
    }

    /**
     * The cover and the centre start show until the video plays; progress is read while it plays.
     */
    void onPlayStateChanged(int state) {
        // The cover is hidden only while playing or paused. The start button is hidden while
        // playing or preparing, so a paused video shows the start button over its frame.
        boolean showing = state == NiceVideoPlayer.STATE_PLAYING || state == NiceVideoPlayer.STATE_PAUSED;
        mImage.setVisibility(showing ? GONE : VISIBLE);
        mCenterStart.setVisibility(state == NiceVideoPlayer.STATE_PLAYING || state == NiceVideoPlayer.STATE_PREPARING ? GONE : VISIBLE);
        // Removing the loop first means at most one progress loop is ever posted, even when
        // PLAYING is reported twice in a row.
        mHandler.removeCallbacks(mUpdateProgress);
        if (state == NiceVideoPlayer.STATE_PREPARING) {
            position = 0;
            duration = 0;
        } else if (state == NiceVideoPlayer.STATE_PLAYING) {
            // run() samples at once and schedules the next sample 1000 ms later.
            mUpdateProgress.run();
        } else if (state != NiceVideoPlayer.STATE_IDLE) {
            // Any other non-idle state takes one last sample, so position and duration keep the
            // values where playback stopped.
            updateProgress();
        }
    }

    private void updateProgress() {
        position = mNiceVideoPlayer.getCurrentPosition();
        duration = mNiceVideoPlayer.getDuration();
    }

    public View getmShare() {
        return mShare;
    }

    public View getmTime() {
        return mTime;
    }

    public View getmBattery() {
        return mBattery;
    }

    public View getmCenterStart() {
        return mCenterStart;
    }

    public ImageView imageView() {
        return mImage;
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setLenght(String length) {
        mLength.setText(length);
    }

    /**
     * Glide loads the logo address asynchronously into mLogo, using this view's context.
     */
    public void setLogo(String logo) {
        Glide.with(getContext()).load(logo).into(mLogo);
    }

    public void setMoblie(String mobile) {
        mMobile.setText(mobile);
    }
}
