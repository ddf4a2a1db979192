/*
 * An eagerly built singleton holds one reference to the player last started; NiceVideoPlayer.start
 * registers itself here before building its media player.
 */
package com.jaltedor.haoxue.mplayer;

/**
 * Keeps the player that plays now, so one plays at a time and a screen can release it or hand it
 * the back press.
 */
public class NiceVideoPlayerManager {

    private static final NiceVideoPlayerManager INSTANCE = new NiceVideoPlayerManager();

    private NiceVideoPlayer mVideoPlayer;

    public static NiceVideoPlayerManager instance() {
        return INSTANCE;
    }

    public NiceVideoPlayer getCurrentNiceVideoPlayer() {
        return mVideoPlayer;
    }

    /**
     * The player starting now; the one before it is released.
     */
    void setCurrentNiceVideoPlayer(NiceVideoPlayer player) {
        // A player that registers again while it is current is not released, so replaying it keeps
        // it in place.
        if (mVideoPlayer != player) {
            releaseNiceVideoPlayer();
            mVideoPlayer = player;
        }
    }

    public void releaseNiceVideoPlayer() {
        if (mVideoPlayer != null) {
            NiceVideoPlayer player = mVideoPlayer;
            // Cleared before release, so the slot is empty once this returns.
            mVideoPlayer = null;
            player.release();
        }
    }

    /**
     * True when the player took the back press to leave full screen.
     */
    public boolean onBackPressd() {
        // False with no current player, or when that player is not in full screen, so the screen
        // then handles back itself.
        return mVideoPlayer != null && mVideoPlayer.exitFullScreen();
    }
}
