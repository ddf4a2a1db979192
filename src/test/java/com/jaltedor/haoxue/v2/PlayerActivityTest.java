/*
 * Exercises PlayerActivity started from the intent Navigation builds, with video v1 served from a
 * local MockWebServer and given a 5000 ms duration through ShadowMediaPlayer. Tests move playback
 * by advancing the main looper clock with play. They then check the controller's position,
 * duration and centre start button, pause and resume, the completion MessageEvent, back handling
 * in full screen, and the share text. Messages from MessageEvent are collected in events. tearDown
 * unregisters, releases the shared player and stops the server.
 */
package com.jaltedor.haoxue.v2;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.bokecc.sdk.mobile.play.DWMediaPlayer;
import com.jaltedor.haoxue.R;
import com.jaltedor.haoxue.http.ApiClient;
import com.jaltedor.haoxue.model.bean.MessageEvent;
import com.jaltedor.haoxue.mplayer.NiceVideoPlayerManager;
import com.jaltedor.haoxue.utils.Navigation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

    /**
     * Created when the test object is built, but started only in setUp, after its single response
     * is queued.
     */
    private final MockWebServer server = new MockWebServer();
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server.enqueue(new MockResponse().setBody("video"));
        server.start();
        // Set before any player is built, so v1 resolves to /videos/v1, the same URL the MediaInfo
        // below is keyed by. If the two differ, the shadow player has no media for the source.
        System.setProperty(DWMediaPlayer.VIDEO_URL_SETTING, server.url("/videos/").toString());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.url("/videos/v1").toString()),
                new ShadowMediaPlayer.MediaInfo(5000, 0));
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(this);
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        server.shutdown();
    }

    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event.getMessage());
    }

    /**
     * Starts the player as the app does: Navigation fires an intent from a ProtocolActivity, the
     * test takes that intent and builds PlayerActivity from it, then drains the looper so playback
     * has begun.
     */
    private PlayerActivity open() {
        ProtocolActivity host = Robolectric.setupActivity(ProtocolActivity.class);
        Navigation.getInstance().startPlayerActivity(host, "v1", null, "13800000000", "内科课程", null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Advances the main looper clock by millis; the shadow player's position moves forward by the
     * same amount.
     */
    private static void play(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void playerScreenPlaysVideoAndReportsCompletion() {
        PlayerActivity activity = open();
        assertEquals("内科课程", ((TextView) activity.findViewById(R.id.tv_title_name)).getText().toString());
        assertEquals("13800000000", ((TextView) activity.findViewById(R.id.tv_controller_mobile)).getText().toString());
        assertSame(activity.player, NiceVideoPlayerManager.instance().getCurrentNiceVideoPlayer());
        assertEquals(View.GONE, activity.controller.getmCenterStart().getVisibility());

        play(2000);
        // Allows 50 ms of slack around the 2000 ms that were advanced.
        assertEquals(2000, activity.controller.position, 50);
        assertEquals(5000, activity.controller.duration);

        // A tap on the video pauses it; the centre start goes on from there.
        activity.controller.performClick();
        assertTrue(activity.player.isPaused());
        // While the video is paused, advancing the clock another 2000 ms must leave the position
        // unchanged.
        long paused = activity.controller.position;
        play(2000);
        assertEquals(paused, activity.controller.position);
        activity.controller.getmCenterStart().performClick();
        assertFalse(activity.player.isPaused());

        // Resumed at about 2000 ms, a further 3000 ms reaches the 5000 ms end, so completion is
        // reported exactly once.
        play(3000);
        assertEquals(1, events.size());
        assertEquals("STATE_COMPLETED", events.get(0));
        assertEquals(5000, activity.controller.position);
        assertEquals(View.VISIBLE, activity.controller.getmCenterStart().getVisibility());
        // Screens read the progress after releasing the player (onStop).
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        assertEquals(5000, activity.controller.position);
    }

    @Test
    public void backPressLeavesFullScreenFirst() {
        PlayerActivity activity = open();
        activity.findViewById(R.id.tv_controller_full).performClick();
        // Full screen sets FLAG_FULLSCREEN on the window and moves the player's content out,
        // leaving the player with no children.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(0, activity.player.getChildCount());

        // The first back only leaves full screen and returns the child view. The manager then has
        // nothing left to handle, so the second back finishes the activity.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(1, activity.player.getChildCount());
        assertFalse(NiceVideoPlayerManager.instance().onBackPressd());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareSendsTheVideoLink() {
        // Set before open, so the share link is built on the mock server's URL.
        System.setProperty(ApiClient.BASE_URL_SETTING, server.url("/").toString());
        PlayerActivity activity = open();
        activity.controller.getmShare().performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("内科课程\n" + server.url("/share?videoId=v1&pro=")));
    }
}
