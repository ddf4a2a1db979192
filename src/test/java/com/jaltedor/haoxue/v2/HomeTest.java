/*
 * Drives HomeFragment inside a bare FragmentActivity against a local mock server, and checks the
 * rv_home_bkd list, its share covers, the players embedded in its rows, and HomeVideoAdapter.
 * setUp queues one JSON page of five rows and stores the "pro" preference. It then attaches the
 * fragment and blocks until the adapter reports all five rows, so every test can address rows 0 to
 * 4. The test object subscribes to EventBus and collects HomePagerBean pages in pages. tearDown
 * unregisters it, releases the shared NiceVideoPlayerManager player and stops the server, so no
 * player or subscription carries into the next test.
 */
package com.jaltedor.haoxue.v2;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bokecc.sdk.mobile.play.DWMediaPlayer;
import com.jaltedor.haoxue.R;
import com.jaltedor.haoxue.TestUtil;
import com.jaltedor.haoxue.model.bean.HomePagerBean;
import com.jaltedor.haoxue.model.bean.PlayerPauseBean;
import com.jaltedor.haoxue.mplayer.NiceVideoPlayer;
import com.jaltedor.haoxue.mplayer.NiceVideoPlayerManager;
import com.jaltedor.haoxue.utils.SpUtils;
import com.jaltedor.haoxue.v2.adapter.HomeVideoAdapter;
import com.jaltedor.haoxue.v2.adapter.MyBKDAdapter;
import com.jaltedor.haoxue.v2.fragment.HomeFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private MockWebServer server;
    private FragmentActivity host;
    private RecyclerView list;
    /**
     * Page numbers from every HomePagerBean received while registered, in arrival order; JUnit
     * builds a fresh instance per test, so it starts empty each time.
     */
    private final List<Integer> pages = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = TestUtil.startServer();
        StringBuilder rows = new StringBuilder();
        // Builds rows k0 to k4 titled 知识点0 to 知识点4. Only row 0 has a non-empty companyId, and
        // every row has the courseTypeSubclassName that is also stored as "pro" below.
        for (int i = 0; i < 5; i++) {
            rows.append(i == 0 ? "" : ",").append("{\"videoId\":\"k").append(i).append("\",\"title\":\"知识点").append(i)
                    .append("\",\"companyId\":\"").append(i == 0 ? "haoxue" : "").append("\",\"courseTypeSubclassName\":\"护士\"}");
        }
        // The only queued response, so the fragment's first list request is the one the first test
        // reads back with takeRequest; the rows sit in data under status "0".
        server.enqueue(new MockResponse().setBody("{\"status\":\"0\",\"data\":[" + rows + "]}"));
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Stored before the fragment is added; the first test expects this value in the request's
        // courseTypeSubclassName parameter.
        SpUtils.put(host, "pro", "护士");
        // commitNow attaches the fragment synchronously, so its rv_home_bkd view can be looked up
        // on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment()).commitNow();
        list = host.findViewById(R.id.rv_home_bkd);
        // The list is filled from the server response, so this waits until all five rows are in
        // the adapter before any test touches them.
        TestUtil.waitFor(() -> list.getAdapter().getItemCount() == 5);
        // Registered only after loading, so pages holds only events caused by the test's own
        // steps.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(this);
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        server.shutdown();
    }

    @Subscribe
    public void onPage(HomePagerBean bean) {
        pages.add(bean.getPage());
    }

    /**
     * Scrolls the row into view and drains the main looper so the RecyclerView lays it out;
     * findViewHolderForAdapterPosition returns null for a row that has not been bound yet.
     */
    private MyBKDAdapter.MyBKDViewHolder row(int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return (MyBKDAdapter.MyBKDViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void homeListsVideosOfStoredProAndMoreOpensCollege() throws Exception {
        // The first recorded request is the list load made while the fragment was set up.
        RecordedRequest request = server.takeRequest();
        assertEquals("护士", request.getRequestUrl().queryParameter("courseTypeSubclassName"));
        assertEquals("haoxue", request.getRequestUrl().queryParameter("companyId"));
        assertEquals("1", request.getRequestUrl().queryParameter("page"));
        assertEquals("知识点0", ((TextView) row(0).itemView.findViewById(R.id.tv_bkd_title)).getText().toString());
        // Rows 0 to 2 show no share cover; row 3 is the first covered row, as the next test relies
        // on.
        assertEquals(View.GONE, row(2).itemView.findViewById(R.id.fl_bkd_share).getVisibility());

        // The "more" link posts a HomePagerBean for page 1, which onPage records;
        // VHomeActivityTest shows that page 1 selects the college tab.
        host.findViewById(R.id.tv_home_more).performClick();
        assertEquals(1, (int) pages.get(0));
    }

    @Test
    public void shareOnLockedRowUnlocksItAndNextRow() {
        // The cover view is fetched once and clicked twice, before and after a user_id is stored.
        View cover = row(3).itemView.findViewById(R.id.fl_bkd_share);
        assertEquals(View.VISIBLE, cover.getVisibility());
        // With no user_id stored, the click only shows the login toast and starts no activity.
        cover.performClick();
        assertEquals("请先登录!", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(host).getNextStartedActivity());

        SpUtils.put(host, "user_id", "u1");
        cover.performClick();
        // The started activity is a chooser whose EXTRA_INTENT holds the send intent. Its text is
        // the row title, a newline, then a share link on the server URL carrying videoId k3 and a
        // pro parameter.
        Intent send = shadowOf(host).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("知识点3\n" + server.url("/share?videoId=k3&pro=")));
        // After one share, both the shared row 3 and row 4 lose their covers.
        assertEquals(View.GONE, row(3).itemView.findViewById(R.id.fl_bkd_share).getVisibility());
        assertEquals(View.GONE, row(4).itemView.findViewById(R.id.fl_bkd_share).getVisibility());
    }

    @Test
    public void playerPauseBeanPausesAndResumesThePlayingVideo() {
        // Points DWMediaPlayer at the mock server so video k0 resolves to /videos/k0. The
        // MediaInfo keyed by that same URL gives the source a 5000 ms duration, which lets
        // ShadowMediaPlayer play it.
        System.setProperty(DWMediaPlayer.VIDEO_URL_SETTING, server.url("/videos/").toString());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.url("/videos/k0").toString()),
                new ShadowMediaPlayer.MediaInfo(5000, 0));
        NiceVideoPlayer player = row(0).player;
        player.start();
        shadowOf(Looper.getMainLooper()).idle();
        // PlayerPauseBean(true) pauses the playing video and false resumes it; afterwards the
        // manager still holds that same player.
        EventBus.getDefault().post(new PlayerPauseBean(true));
        assertTrue(player.isPaused());
        EventBus.getDefault().post(new PlayerPauseBean(false));
        assertFalse(player.isPaused());
        assertEquals(player, NiceVideoPlayerManager.instance().getCurrentNiceVideoPlayer());
    }

    @Test
    public void unlockingARowKeepsThePlayingVideo() {
        System.setProperty(DWMediaPlayer.VIDEO_URL_SETTING, server.url("/videos/").toString());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.url("/videos/k2").toString()),
                new ShadowMediaPlayer.MediaInfo(5000, 0));
        View cover = row(3).itemView.findViewById(R.id.fl_bkd_share);
        // Row 2's player is started before row 3 is unlocked. The pause event must still reach it
        // after the share click, which shows the unlock neither replaced nor released the playing
        // player.
        NiceVideoPlayer player = row(2).player;
        player.start();
        shadowOf(Looper.getMainLooper()).idle();
        SpUtils.put(host, "user_id", "u1");
        cover.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().post(new PlayerPauseBean(true));
        assertTrue(player.isPaused());
    }

    @Test
    public void homeVideoAdapterShowsTenRows() {
        // The adapter is given no data here, so its ten rows come from the adapter itself. A 320
        // by 5000 layout is tall enough for all ten to be laid out as children.
        RecyclerView videos = new RecyclerView(host);
        videos.setLayoutManager(new LinearLayoutManager(host));
        videos.setAdapter(new HomeVideoAdapter());
        videos.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        videos.layout(0, 0, 320, 5000);
        assertEquals(10, videos.getChildCount());
    }
}
