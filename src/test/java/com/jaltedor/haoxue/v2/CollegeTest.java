/*
 * Robolectric tests for the college tab and the screens it opens: the course, free-course and live
 * lists, their "more" screens, the free-course player, and the live and replay rooms. Each test
 * feeds JSON through a MockWebServer that setUp starts and that tearDown shuts down after
 * releasing the shared video player. The helpers collegeTab, live and row build the tab and pick
 * rows out of it. page, rows, loadMore and footer drive the paging lists. Requests are read back
 * in FIFO order with takeRequest, so each test must read exactly the requests it queued responses
 * for.
 */
package com.jaltedor.haoxue.v2;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bokecc.sdk.mobile.play.DWMediaPlayer;
import com.jaltedor.haoxue.R;
import com.jaltedor.haoxue.TestUtil;
import com.jaltedor.haoxue.mplayer.NiceVideoPlayerManager;
import com.jaltedor.haoxue.utils.SpUtils;
import com.jaltedor.haoxue.v2.college.FreeCourseMoreActivity;
import com.jaltedor.haoxue.v2.college.LiveCourseMoreActivity;
import com.jaltedor.haoxue.v2.college.MoreCourseActivity;
import com.jaltedor.haoxue.v2.fragment.CollegeFragment;
import com.jaltedor.haoxue.v2.live.LivePlayActivity;
import com.jaltedor.haoxue.v2.live.ReplayPlayActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static com.jaltedor.haoxue.TestUtil.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CollegeTest {

    /**
     * Serves every request the screens make; tests queue one response per expected request.
     */
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = TestUtil.startServer();
        // Points the video SDK at the mock server, so a video id such as v9 resolves to /videos/v9
        // there; tests register ShadowMediaPlayer media under those URLs.
        System.setProperty(DWMediaPlayer.VIDEO_URL_SETTING, server.url("/videos/").toString());
        // The "pro" preference becomes the typeName query of the college request and the TYPE
        // extra of every "more" screen; user_id "u1" counts as logged in.
        SpUtils.put(RuntimeEnvironment.getApplication(), "pro", "中医");
        SpUtils.put(RuntimeEnvironment.getApplication(), "user_id", "u1");
    }

    @After
    public void tearDown() throws Exception {
        // The player manager is a process-wide singleton, so a player left from one test would
        // otherwise stay current in the next.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        server.shutdown();
    }

    /**
     * Queues the single college response, embedding the given live objects into "livelist" (""
     * gives an empty list), then mounts CollegeFragment in a bare FragmentActivity. It waits until
     * the free list has laid out a row, which proves the response was parsed, so callers can
     * assert on all three lists straight away.
     */
    private FragmentActivity collegeTab(String lives) {
        server.enqueue(new MockResponse().setBody("{\"status\":\"0\",\"data\":{"
                + "\"nofreelist\":[{\"id\":\"f1\",\"courseName\":\"中医基础\",\"teachers\":\"王老师\",\"imgUrl\":\"\"}],"
                + "\"courseClass\":[{\"id\":\"c1\",\"className\":\"精讲班\",\"classPrice\":199,\"classDiscountPrice\":99}],"
                + "\"livelist\":[" + lives + "]}}"));
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        // commitNow attaches the fragment synchronously, so the findViewById just below sees its
        // views.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CollegeFragment()).commitNow();
        RecyclerView free = host.findViewById(R.id.rv_college_free);
        TestUtil.waitFor(() -> free.getChildCount() > 0);
        return host;
    }

    /**
     * Builds one live JSON object whose other ids derive from id: liveId "l"+id, liveBackId "b"+id
     * and link /live/id. The start time is now + 7,000,000 ms (about 117 minutes), which the tab
     * is expected to show as 2 hours.
     */
    private static String live(String id, String status, String room) {
        return "{\"id\":\"" + id + "\",\"liveName\":\"直播" + id + "\",\"status\":\"" + status + "\",\"liveRoomId\":\"" + room
                + "\",\"liveId\":\"l" + id + "\",\"liveBackId\":\"b" + id + "\",\"link\":\"http://127.0.0.1/live/" + id + "\","
                + "\"starttime\":" + (System.currentTimeMillis() + 7_000_000L) + "}";
    }

    /**
     * getChildAt counts laid-out children, so position is a visible row, not an adapter position.
     */
    private static View row(Activity activity, int list, int position) {
        return ((RecyclerView) activity.findViewById(list)).getChildAt(position);
    }

    @Test
    public void collegeTabShowsTheThreeListsAndOpensTheirMoreScreens() throws Exception {
        FragmentActivity host = collegeTab(live("1", "0", "r1"));
        // The "中医" pref arrives UTF-8 percent-encoded as typeName, and the user_id pref as userId.
        assertEquals("/api/index/class?typeName=%E4%B8%AD%E5%8C%BB&address=&userId=u1&status=0&companyId=haoxue",
                server.takeRequest().getPath());
        assertEquals("中医基础", text(row(host, R.id.rv_college_free, 0), R.id.iv_class_name_item));
        View course = row(host, R.id.rv_college_class, 0);
        // classPrice 199 is shown as is, and the discount price 99 follows a slash in the second
        // tag.
        assertEquals("199", text(course, R.id.tv_class_tag_item));
        assertEquals("/99", text(course, R.id.tv_class_tag_item_one));
        View live = row(host, R.id.rv_college_live, 0);
        assertEquals("距离开播2小时", text(live, R.id.tv_live_start));
        assertEquals("预约直播", text(live, R.id.tv_live_appoint));

        // Parallel arrays: clicking links[i] must start screens[i], each carrying the pref value
        // as TYPE.
        Class<?>[] screens = {FreeCourseMoreActivity.class, MoreCourseActivity.class, LiveCourseMoreActivity.class};
        int[] links = {R.id.tv_free_more, R.id.tv_class_more, R.id.tv_live_more};
        for (int i = 0; i < 3; i++) {
            host.findViewById(links[i]).performClick();
            // getNextStartedActivity pops the intent, so each loop pass reads only the launch its
            // own click caused.
            Intent intent = shadowOf(host).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            assertEquals("中医", intent.getStringExtra("TYPE"));
        }

        // A live not yet started is booked.
        server.enqueue(new MockResponse().setBody("{\"status\":\"0\"}"));
        live.findViewById(R.id.tv_live_appoint).performClick();
        // Booking sends the live's id (1) as lineShowId; the toast and the label change happen
        // only after the queued response arrives.
        assertEquals("/api/course/acquire?userId=u1&lineShowId=1", server.takeRequest().getPath());
        TestUtil.waitFor(() -> "预约成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("成功", text(live, R.id.tv_live_appoint));
    }

    @Test
    public void freeCourseFromTheCollegeTabPlaysInThePlayerScreen() throws Exception {
        FragmentActivity host = collegeTab("");
        // Duration 5000 ms is registered for the URL that video id v9 maps to, so the player can
        // prepare without real media.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.url("/videos/v9").toString()),
                new ShadowMediaPlayer.MediaInfo(5000, 0));
        server.enqueue(new MockResponse().setBody("{\"status\":\"0\",\"data\":{\"videoId\":\"v9\",\"mobile\":\"13800000000\"}}"));
        // Drops the college request still at the head of the queue, so the next takeRequest reads
        // the detail request.
        server.takeRequest();
        // upload_address is read when the row is clicked and sent percent-encoded as address.
        SpUtils.put(host, "upload_address", "北京");
        row(host, R.id.rv_college_free, 0).performClick();
        TestUtil.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        assertEquals("/api/courseclass/nofreesingle?id=f1&address=%E5%8C%97%E4%BA%AC", server.takeRequest().getPath());

        // The intent the tap started is built into a real PlayerActivity, whose controller must
        // reach the registered 5000 ms duration.
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals("中医基础", text(player.getWindow().getDecorView(), R.id.tv_title_name));
        TestUtil.waitFor(() -> player.controller.duration == 5000);
    }

    @Test
    public void startedLiveOpensTheLiveRoomAndLoggedOutTapsAsksToLogIn() {
        // Status "1" marks a live that has started, so tapping the row opens the room instead of
        // booking.
        FragmentActivity host = collegeTab(live("1", "1", "r1"));
        row(host, R.id.rv_college_live, 0).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        LivePlayActivity room = Robolectric.buildActivity(LivePlayActivity.class, intent).setup().get();
        // The room title is built from liveRoomId, and the VideoView plays the live's link
        // directly.
        assertEquals("直播间 r1", text(room.getWindow().getDecorView(), R.id.tv_title_name));
        ShadowVideoView video = shadowOf((android.widget.VideoView) room.findViewById(R.id.vv_live));
        assertEquals("http://127.0.0.1/live/1", video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // Its play button opens the room too, and is not turned into a booking.
        View play = row(host, R.id.rv_college_live, 0).findViewById(R.id.tv_live_appoint);
        play.performClick();
        assertEquals(LivePlayActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // For a started live the button keeps its play label, unlike the booking case, where it
        // changes after the request.
        assertEquals("播放", ((TextView) play).getText().toString());

        // Clearing user_id makes the next tap a logged-out tap, which toasts and starts nothing.
        SpUtils.put(host, "user_id", "");
        row(host, R.id.rv_college_live, 0).performClick();
        assertEquals("您尚未登录，请登录后查看", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    /**
     * Body template for a list page; page() fills the array.
     */
    private static final String ROWS = "\"status\":\"0\",\"data\":[%s]";

    /**
     * Builds a page of count items with ids x{from}..x{from+count-1}, each carrying the name
     * fields that all three screens read. count 0 yields "data":[], the empty page that ends
     * paging; page(1, 2) yields x1 and x2.
     */
    private static MockResponse page(int from, int count) {
        StringBuilder items = new StringBuilder();
        for (int i = from; i < from + count; i++) {
            items.append(i > from ? "," : "").append("{\"id\":\"x").append(i).append("\",\"className\":\"x").append(i)
                    .append("\",\"courseName\":\"x").append(i).append("\",\"liveName\":\"x").append(i).append("\",\"status\":\"2\"}");
        }
        return new MockResponse().setBody("{" + String.format(ROWS, items) + "}");
    }

    /**
     * Paging lists append a footer item, so this subtracts 1: with page(1, 2) loaded, itemCount is
     * 3 and the result is 2.
     */
    private static int rows(SwipeMenuRecyclerView list) {
        return list.getAdapter().getItemCount() - 1; // less the load-more footer
    }

    /**
     * Scrolls to the footer and runs queued main-looper work, so the footer is laid out and its
     * views can be found.
     */
    private static void scrollToEnd(SwipeMenuRecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Emulates a user drag past the end: the drag state and then a scroll event make the list ask
     * its listener for the next page.
     */
    private static void loadMore(SwipeMenuRecyclerView list) {
        scrollToEnd(list);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_DRAGGING);
        list.onScrolled(0, 10);
    }

    /**
     * Reads the footer message; while the footer is not laid out it gives "", so waitFor keeps
     * polling.
     */
    private static String footer(SwipeMenuRecyclerView list) {
        scrollToEnd(list);
        TextView message = list.findViewById(com.yanzhenjie.recyclerview.swipe.R.id.tv_load_more_message);
        return message == null ? "" : message.getText().toString();
    }

    /**
     * Path and body together, so the page number matches whether a screen sends it in the query or
     * in a JSON body.
     */
    private String nextPageAsked() throws InterruptedException {
        RecordedRequest request = server.takeRequest();
        return request.getPath() + request.getBody().readUtf8();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void eachMoreScreenPagesUntilAnEmptyPageOrAFailure() throws Exception {
        // Parallel arrays: each more-screen and the id of its paging list; the two free/live
        // screens share rv_free_content.
        Class<?>[] screens = {MoreCourseActivity.class, FreeCourseMoreActivity.class, LiveCourseMoreActivity.class};
        int[] lists = {R.id.rv_load_more, R.id.rv_free_content, R.id.rv_free_content};
        for (int i = 0; i < 3; i++) {
            for (boolean fail : new boolean[]{false, true}) {
                // Each pass queues page 1 (2 rows), then either page 2 (1 row) and an empty page
                // 3, or a 500. It takes exactly as many requests as it queued, so the next pass
                // reads its own requests.
                server.enqueue(page(1, 2));
                server.enqueue(fail ? new MockResponse().setResponseCode(500) : page(3, 1));
                if (!fail) server.enqueue(page(4, 0));
                Intent intent = new Intent(RuntimeEnvironment.getApplication(), screens[i]).putExtra("TYPE", "");
                Activity activity = Robolectric.buildActivity((Class<? extends Activity>) screens[i], intent).setup().get();
                SwipeMenuRecyclerView list = activity.findViewById(lists[i]);
                // The first page must be shown before loadMore, or the scroll would not reach a
                // footer that asks for page 2.
                TestUtil.waitFor(() -> rows(list) == 2);
                loadMore(list);
                if (!fail) {
                    TestUtil.waitFor(() -> rows(list) == 3);
                    // Live rows put the name in tv_live_name_item; course rows use
                    // iv_class_name_item.
                    assertEquals("x3", text(list.getChildAt(2), i == 2 ? R.id.tv_live_name_item : R.id.iv_class_name_item));
                    loadMore(list);
                }
                // The empty page, or the failure, ends loading: the footer stops its spinner.
                TestUtil.waitFor(() -> "There is no data".equals(footer(list)));
                // A failed page adds nothing: 2 rows stay after the 500, and 3 after the empty
                // page.
                assertEquals(fail ? 2 : 3, rows(list));
                assertTrue(nextPageAsked().matches(".*(page=1|\"page\":1).*"));
                assertTrue(nextPageAsked().matches(".*(page=2|\"page\":2).*"));
                if (!fail) assertTrue(nextPageAsked().matches(".*(page=3|\"page\":3).*"));
            }
        }
    }

    @Test
    public void endedLiveOpensTheReplayAndAnEmptyRoomFails() {
        // Live 3 has status "3" (ended) and room r3; live 4 has started but has an empty room id.
        // The first should open the replay, the second nothing.
        server.enqueue(new MockResponse().setBody("{\"status\":\"0\",\"data\":[" + live("3", "3", "r3") + "," + live("4", "1", "") + "]}"));
        LiveCourseMoreActivity lives = Robolectric.buildActivity(LiveCourseMoreActivity.class,
                LiveCourseMoreActivity.createIntent(RuntimeEnvironment.getApplication(), "")).setup().get();
        SwipeMenuRecyclerView list = lives.findViewById(R.id.rv_free_content);
        TestUtil.waitFor(() -> rows(list) == 2);
        list.getChildAt(0).performClick();
        ReplayPlayActivity replay = Robolectric.buildActivity(ReplayPlayActivity.class, shadowOf(lives).getNextStartedActivity()).setup().get();
        assertEquals("直播间 r3", text(replay.getWindow().getDecorView(), R.id.tv_title_name));
        ShadowVideoView video = shadowOf((android.widget.VideoView) replay.findViewById(R.id.vv_live));
        // The replay plays liveBackId b3 resolved under the video URL set in setUp, not the live
        // link.
        assertEquals(server.url("/videos/b3").toString(), video.getVideoURIString());

        list.getChildAt(1).performClick();
        assertNull(shadowOf(lives).getNextStartedActivity());
        // The empty room ends in a login failure that is only logged under the activity's tag, so
        // the log is the only sign of it.
        assertTrue(ShadowLog.getLogsForTag("LiveCourseMoreActivity").stream().anyMatch(l -> l.msg.equals("onLoginFailed: 直播间不存在")));
    }
}
