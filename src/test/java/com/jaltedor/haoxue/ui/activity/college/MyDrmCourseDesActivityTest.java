/*
 * Tests the course detail screen. Chapters load into a list, a tapped chapter shows its sections
 * inline, and a tapped section plays in place of the cover. Watch time is saved whenever playback
 * switches or ends, the next section starts on its own, and a download fragment opens. Playback
 * runs on ShadowMediaPlayer with 5000 ms videos, so advancing the main looper's clock drives
 * progress and completion.
 */
package com.jaltedor.haoxue.ui.activity.college;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bokecc.sdk.mobile.play.DWMediaPlayer;
import com.google.gson.Gson;
import com.jaltedor.haoxue.R;
import com.jaltedor.haoxue.TestUtil;
import com.jaltedor.haoxue.model.MyCourseModel;
import com.jaltedor.haoxue.mplayer.NiceVideoPlayerManager;
import com.jaltedor.haoxue.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyDrmCourseDesActivityTest {

    /**
     * A CopyOnWriteArrayList, because the dispatcher adds paths on the server's thread while the
     * test reads them on the main thread.
     */
    private final List<String> paths = new CopyOnWriteArrayList<>();
    private MockWebServer server;
    /**
     * Kept in a field so that tearDown can destroy the activity the test built.
     */
    private ActivityController<MyDrmCourseDesActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = TestUtil.startServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getPath());
                switch (request.getRequestUrl().encodedPath()) {
                    case "/api/course/courseChapterList":
                        // Two chapters; the second has no sections.
                        return new MockResponse().setBody("{\"status\":\"0\",\"data\":[{\"id\":\"ch1\",\"courseChapterName\":\"第一章\",\"courseSectionSize\":\"2\"},"
                                + "{\"id\":\"ch2\",\"courseChapterName\":\"第二章\",\"courseSectionSize\":\"0\"}]}");
                    case "/api/course/courseSectionList":
                        // s2 has a watchTime of 30 out of 120.
                        return new MockResponse().setBody("{\"status\":\"0\",\"data\":[{\"id\":\"s1\",\"videoId\":\"v1\",\"sectionName\":\"第一节\",\"sectionisyoumei\":1},"
                                + "{\"id\":\"s2\",\"videoId\":\"v2\",\"sectionName\":\"第二节\",\"sectionisyoumei\":1,\"watchTime\":30,\"watchTimeAll\":120}]}");
                    default:
                        return new MockResponse().setBody("{\"status\":\"0\"}");
                }
            }
        });
        // Video addresses resolve under /videos/ on the local server, and ShadowMediaPlayer needs
        // media info registered for each such data source.
        System.setProperty(DWMediaPlayer.VIDEO_URL_SETTING, server.url("/videos/").toString());
        for (String id : new String[]{"v1", "v2"}) {
            // Registers each video as 5000 ms long with a preparation delay of 0 ms.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.url("/videos/" + id).toString()),
                    new ShadowMediaPlayer.MediaInfo(5000, 0));
        }
    }

    @After
    public void tearDown() throws Exception {
        // Destroys the activity, then releases the player that the NiceVideoPlayerManager instance
        // keeps, and only then stops the server.
        controller.destroy();
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        server.shutdown();
    }

    private static void idle(long millis) {
        // Advances the main looper's clock by this many milliseconds and runs whatever falls due,
        // including the shadow player's progress.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void listsChaptersPlaysSectionsAndSavesWatchTime() {
        SpUtils.put(RuntimeEnvironment.getApplication(), "user_id", "7");
        MyCourseModel.DataBean bean = new Gson().fromJson("{\"id\":\"b2\",\"courseId\":\"k2\",\"courseName\":\"外科学\"}", MyCourseModel.DataBean.class);
        controller = Robolectric.buildActivity(MyDrmCourseDesActivity.class,
                MyDrmCourseDesActivity.createIntent(RuntimeEnvironment.getApplication(), bean, 1)).setup();
        MyDrmCourseDesActivity activity = controller.get();
        TestUtil.waitFor(() -> activity.chapter.getChildCount() == 2);
        // The token carries the stored user_id of 7.
        assertTrue(paths.contains("/api/course/courseChapterList?courseId=k2&token=7"));
        View chapterRow = activity.chapter.getChildAt(0);
        assertEquals("第一章", ((TextView) chapterRow.findViewById(R.id.tv_child_chapter_name)).getText().toString());
        // The count comes from courseSectionSize.
        assertEquals("共2节", ((TextView) chapterRow.findViewById(R.id.tv_child_chapter_count)).getText().toString());

        // A chapter shows its sections; a section plays in place of the cover.
        chapterRow.performClick();
        ViewGroup added = chapterRow.findViewById(R.id.ll_add);
        // Clicking adds one view into ll_add, a RecyclerView holding the two sections.
        TestUtil.waitFor(() -> added.getChildCount() == 1 && ((RecyclerView) added.findViewById(R.id.recyclerView)).getChildCount() == 2);
        RecyclerView sections = added.findViewById(R.id.recyclerView);
        // s2's 30 out of 120 gives 25%.
        assertEquals("已看25%", ((TextView) sections.getChildAt(1).findViewById(R.id.tv_schedule)).getText().toString());
        assertEquals(View.GONE, activity.player.getVisibility());
        sections.getChildAt(0).performClick();
        assertEquals("正在播放第一节", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.player.getVisibility());
        assertEquals(View.GONE, activity.holder.getVisibility());
        // s1 plays for 2500 ms.
        idle(2500);

        // Switching saves the progress of the section that played, also when going back to the first.
        sections.getChildAt(1).performClick();
        assertEquals("正在播放第二节", ShadowToast.getTextOfLatestToast());
        // Switching saves s1 at 2 of 5: the 2500 ms position and the 5000 ms length are sent in
        // whole seconds, rounded down.
        TestUtil.waitFor(() -> paths.contains("/api/course/saveWatchTime?token=7&sectionId=s1&watchTime=2&watchTimeAll=5&classId="));
        // s2 plays for 3500 ms, which is saved as 3 when playback returns to s1.
        idle(3500);
        sections.getChildAt(0).performClick();
        assertEquals("正在播放第一节", ShadowToast.getTextOfLatestToast());
        TestUtil.waitFor(() -> paths.contains("/api/course/saveWatchTime?token=7&sectionId=s2&watchTime=3&watchTimeAll=5&classId="));

        // At the end of a section the next one plays and the finished one is saved.
        idle(6000);
        assertEquals("正在播放第二节", ShadowToast.getTextOfLatestToast());
        TestUtil.waitFor(() -> paths.contains("/api/course/saveWatchTime?token=7&sectionId=s1&watchTime=5&watchTimeAll=5&classId="));
        // After the last section the cover comes back, until a section is picked again.
        idle(6000);
        assertEquals(View.VISIBLE, activity.holder.getVisibility());
        sections.getChildAt(0).performClick();
        assertEquals(View.GONE, activity.holder.getVisibility());

        // tv_zx adds a fragment tagged DOWNLOAD, and executePendingTransactions commits it before
        // the lookup.
        activity.findViewById(R.id.tv_zx).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("DOWNLOAD"));
    }
}
