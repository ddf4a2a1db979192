/*
 * Drives one DWMediaPlayer behind a TextureView and tells its controller of every state change.
 * setUp only stores the video id and DRM server. start registers this view with
 * NiceVideoPlayerManager, builds the media player and prepares it asynchronously, after which the
 * player's callbacks move mState on through setState. The texture's Surface is made once and
 * handed to the player whenever both exist, and full screen moves the inner container, with its
 * texture view and controller, between this view and the activity's content view.
 */
package com.jaltedor.haoxue.mplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.bokecc.sdk.mobile.drm.DRMServer;
import com.bokecc.sdk.mobile.play.DWMediaPlayer;
import com.jaltedor.haoxue.base.XActivity;
import com.jaltedor.haoxue.model.bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

/**
 * The video view of the screens (id playerSurfaceView in layouts). It plays a CC video id through
 * DWMediaPlayer under its TxVideoPlayerController and posts MessageEvent("STATE_COMPLETED") on
 * EventBus when a video ends. One player plays at a time (NiceVideoPlayerManager).
 */
public class NiceVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener {

    /**
     * The states run in this order: IDLE, PREPARING, then PLAYING, which can go back and forth
     * with PAUSED, then COMPLETED; release returns to IDLE from any of them. The values reach the
     * controller through onPlayStateChanged.
     */
    static final int STATE_IDLE = 0;
    static final int STATE_PREPARING = 1;
    static final int STATE_PLAYING = 2;
    static final int STATE_PAUSED = 3;
    static final int STATE_COMPLETED = 4;

    private final FrameLayout mContainer;
    private final TextureView mTextureView;
    private TxVideoPlayerController mController;
    private DWMediaPlayer mMediaPlayer;
    private SurfaceTexture mSurfaceTexture;
    private Surface mSurface;
    private String mVideoId;
    private DRMServer mDrmServer;
    private int mState = STATE_IDLE;
    private boolean mFullScreen;

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContainer = new FrameLayout(context);
        mContainer.setBackgroundColor(Color.BLACK);
        mTextureView = new TextureView(context);
        mTextureView.setSurfaceTextureListener(this);
        mContainer.addView(mTextureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setController(TxVideoPlayerController controller) {
        if (mController != null) {
            mContainer.removeView(mController);
        }
        mController = controller;
        controller.setNiceVideoPlayer(this);
        // Added after the texture view, so the controller draws above the video.
        mContainer.addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The video to play next; another one that plays now stops, while the video already held is
     * left as it is (e.g. when its row is bound again). isyoumei 1 plays without DRM (no server).
     */
    public void setUp(String videoId, DRMServer drmServer, int isyoumei) {
        // The same id returns early even when idle, so the DRM server held before is kept and
        // start() plays the id already held.
        if (TextUtils.equals(videoId, mVideoId)) {
            return;
        }
        if (mState != STATE_IDLE) {
            release();
        }
        mVideoId = videoId;
        mDrmServer = drmServer;
    }

    /**
     * Plays the video set up, from its start, or goes on with a paused one.
     */
    public void start() {
        if (mState == STATE_PAUSED) {
            mMediaPlayer.start();
            setState(STATE_PLAYING);
            return;
        }
        if (mState == STATE_COMPLETED) {
            // A finished video is freed, so the state falls to IDLE and the code below plays it
            // again from its start.
            release();
        }
        // PREPARING or PLAYING means a start is already under way, so a second call does nothing.
        if (mState != STATE_IDLE) {
            return;
        }
        // Registered before the player is built, so the previous current player is released first.
        NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(this);
        mMediaPlayer = new DWMediaPlayer();
        mMediaPlayer.setOnPreparedListener(mp -> {
            // Once prepared, the video starts at once; pause() is ignored while PREPARING, so
            // playback still begins here.
            mp.start();
            setState(STATE_PLAYING);
        });
        // The event goes last: its subscribers may release this player and set up the next video.
        mMediaPlayer.setOnCompletionListener(mp -> {
            setState(STATE_COMPLETED);
            EventBus.getDefault().post(new MessageEvent("STATE_COMPLETED"));
        });
        mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
            fail();
            // fail() releases the player and shows a toast; true reports the error as handled.
            return true;
        });
        // If the texture is not ready yet, onSurfaceTextureAvailable hands over the surface later.
        if (mSurface != null) {
            mMediaPlayer.setSurface(mSurface);
        }
        try {
            mMediaPlayer.setVideoId(mVideoId, mDrmServer);
            mMediaPlayer.prepareAsync();
            // Reached only when neither call threw; any throw goes to fail(), which leaves the
            // state IDLE.
            setState(STATE_PREPARING);
        } catch (IOException | RuntimeException e) {
            fail();
        }
    }

    public void pause() {
        // Only a playing video pauses; in any other state the call does nothing.
        if (mState == STATE_PLAYING) {
            mMediaPlayer.pause();
            setState(STATE_PAUSED);
        }
    }

    public boolean isPaused() {
        return mState == STATE_PAUSED;
    }

    /**
     * Stops and frees the video and leaves full screen. The controller keeps the last progress.
     */
    public void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            // Nulling the reference makes getCurrentPosition and getDuration report 0 afterwards.
            mMediaPlayer = null;
        }
        exitFullScreen();
        // mVideoId is left as it is, so a start() after release plays the same video from its
        // beginning.
        setState(STATE_IDLE);
    }

    long getCurrentPosition() {
        return mMediaPlayer == null ? 0 : mMediaPlayer.getCurrentPosition();
    }

    long getDuration() {
        return mMediaPlayer == null ? 0 : mMediaPlayer.getDuration();
    }

    /**
     * Shows the video over the whole screen, in landscape; an XActivity host goes full screen.
     */
    public void enterFullScreen() {
        Activity activity = activity();
        // Already in full screen, or no Activity behind the context, makes this a no-op.
        if (mFullScreen || activity == null) {
            return;
        }
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        if (activity instanceof XActivity) {
            ((XActivity) activity).full();
        }
        // This view stays in its parent, empty, until exitFullScreen adds the container back.
        removeView(mContainer);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mFullScreen = true;
    }

    /**
     * Back in place and in portrait; false when it was not in full screen.
     */
    public boolean exitFullScreen() {
        if (!mFullScreen) {
            return false;
        }
        Activity activity = activity();
        // activity() is not checked for null here, because enterFullScreen sets mFullScreen only
        // after finding an Activity.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ((ViewGroup) mContainer.getParent()).removeView(mContainer);
        addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mFullScreen = false;
        return true;
    }

    private void fail() {
        release();
        Toast.makeText(getContext(), "视频播放失败", Toast.LENGTH_SHORT).show();
    }

    private void setState(int state) {
        mState = state;
        if (mController != null) {
            mController.onPlayStateChanged(state);
        }
    }

    private Activity activity() {
        Context context = getContext();
        // Unwraps wrappers such as a ContextThemeWrapper until an Activity appears; a context with
        // no Activity behind it ends the loop and gives null.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    // Moving the view to and from full screen makes a new texture; the first one is kept.
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        if (mSurfaceTexture == null) {
            mSurfaceTexture = texture;
            mSurface = new Surface(texture);
            if (mMediaPlayer != null) {
                mMediaPlayer.setSurface(mSurface);
            }
        } else {
            // Puts the saved texture into the re-attached view, so drawing goes on into the
            // Surface the media player already holds.
            mTextureView.setSurfaceTexture(mSurfaceTexture);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        // Returns false once a texture is kept, which under the TextureView contract means the
        // view does not release it, so it survives the full-screen move.
        return mSurfaceTexture == null;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
