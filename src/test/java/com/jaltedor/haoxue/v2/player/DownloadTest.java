/*
 * Robolectric tests that drive the video download flow end to end: PlayerUtil queues a video into
 * DownloadController's static downloading list, DownloadService is built from the intent that
 * request started, and it fetches the bytes from the MockWebServer named by the cc.video.url
 * property. Tests follow the status of each DownloaderWrapper (WAIT, DOWNLOAD, PAUSE, FINISH)
 * through an attached observer or by polling, then check the file under external storage. Other
 * tests cover the downloads fragment with swipe delete, reloading saved positions and the queue
 * through DataSet and DownloadController init, and the chapter download dialog. The static lists
 * are cleared before each test, and the observer and service are released after it.
 */
package com.jaltedor.haoxue.v2.player;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bokecc.sdk.mobile.download.Downloader;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.jaltedor.haoxue.R;
import com.jaltedor.haoxue.TestUtil;
import com.jaltedor.haoxue.model.CourseChapterListModel;
import com.jaltedor.haoxue.utils.DataSet;
import com.jaltedor.haoxue.utils.PlayerUtil;
import com.jaltedor.haoxue.v2.fragment.DrmDownloadFragment;
import com.jaltedor.haoxue.v2.player.download.DownloadService;
import com.jaltedor.haoxue.v2.player.downloadutil.DownloadController;
import com.jaltedor.haoxue.v2.player.downloadutil.DownloaderWrapper;
import com.jaltedor.haoxue.widget.dialog.DownLoadDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    /** Test-only host for the downloads list. */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled with 7 in setUp and served as /v1, then compared byte for byte with the file on disk,
     * so a short or altered write fails the first test.
     */
    private final byte[] video = new byte[40000];
    private MockWebServer cloud;
    private ServiceController<DownloadService> service;
    /**
     * Kept in a field so tearDown can detach it; DownloadController holds it statically and would
     * otherwise call it during later tests.
     */
    private DownloadController.Observer observer;

    @Before
    public void setUp() throws Exception {
        // Both lists are static and outlive a test, and the tests read entries by index, so
        // leftovers from an earlier test would shift get(0).
        DownloadController.downloadingList.clear();
        DownloadController.downloadedList.clear();
        Arrays.fill(video, (byte) 7);
        cloud = new MockWebServer();
        cloud.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                switch (request.getPath()) {
                    case "/v1":
                        return new MockResponse().setBody(new Buffer().write(video));
                    case "/slow":
                        // 100000 bytes throttled to 1024 per second take about 98 seconds, so this
                        // entry stays in DOWNLOAD for the whole test and can be seen mid-download,
                        // paused or deleted.
                        return new MockResponse().setBody(new Buffer().write(new byte[100000])).throttleBody(1024, 1, TimeUnit.SECONDS);
                    default:
                        // Any other path, such as the id "missing", gets a 404, which the second
                        // test uses to make a download fail.
                        return new MockResponse().setResponseCode(404);
                }
            }
        });
        cloud.start();
        // The root URL with its trailing slash; the ids "v1" and "slow" then arrive as the paths
        // /v1 and /slow handled above.
        System.setProperty("cc.video.url", cloud.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        if (observer != null) DownloadController.detach(observer);
        if (service != null) service.destroy();
        cloud.shutdown();
    }

    /**
     * The location the tests expect a download to be written to: external storage, folder
     * CCDownload, the title plus ".pcm".
     */
    private static File fileOf(String title) {
        return new File(Environment.getExternalStorageDirectory() + "/CCDownload", title + ".pcm");
    }

    /**
     * Must be called after a download has been requested, since it takes the service intent
     * Robolectric recorded for that request; with none recorded, getNextStartedService returns
     * null and this throws. It then creates the service and delivers one start command.
     */
    private void startService() {
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), intent.getComponent().getClassName());
        service = Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void downloadGoesWaitingDownloadingFinishedAndLandsOnDisk() throws Exception {
        // Queued before any service runs, so the entry waits.
        PlayerUtil.downloadContextVideo(app, "v1", "", "", "课程--第一节", false, 0);
        assertEquals("已加入下载列表", ShadowToast.getTextOfLatestToast());
        DownloaderWrapper wrapper = DownloadController.downloadingList.get(0);
        assertEquals(Downloader.WAIT, wrapper.getStatus());
        List<Integer> seen = new CopyOnWriteArrayList<>();
        // Adds a status only when it differs from the last one added, so repeated callbacks with
        // the same status count once; WAIT, set before attaching, is never recorded because
        // nothing calls back until the download starts.
        observer = () -> {
            if (seen.isEmpty() || seen.get(seen.size() - 1) != wrapper.getStatus()) seen.add(wrapper.getStatus());
        };
        DownloadController.attach(observer);
        startService();

        // A second request for the same video is refused with the already-listed toast; the single
        // request counted below shows it fetched nothing.
        PlayerUtil.downloadCurrentVideo(app, "v1", "", "", "课程--第一节", false, 0);
        assertEquals("已在下载列表中", ShadowToast.getTextOfLatestToast());
        TestUtil.waitFor(() -> seen.contains(Downloader.FINISH));
        assertTrue(DownloadController.downloadedList.contains(wrapper));
        assertEquals(Arrays.asList(Downloader.DOWNLOAD, Downloader.FINISH), seen);
        assertTrue(DownloadController.downloadingList.isEmpty());
        assertArrayEquals(video, Files.readAllBytes(fileOf("课程--第一节").toPath()));
        assertEquals(1, cloud.getRequestCount());
        // Nothing left to run: the service stops itself.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void failedDownloadPausesAskingAgainRequeuesAndStoppingPausesAll() throws Exception {
        // The id "missing" gets a 404 from the dispatcher.
        PlayerUtil.downloadContextVideo(app, "missing", "", "", "第二节", false, 0);
        startService();
        DownloaderWrapper wrapper = DownloadController.downloadingList.get(0);
        // A failed download ends in PAUSE and stays in the list; it is not removed, and no file is
        // left behind.
        TestUtil.waitFor(() -> wrapper.getStatus() == Downloader.PAUSE);
        assertFalse(fileOf("第二节").exists());

        // Stopping the service (VHomeActivity's cancel) pauses what waits as well.
        PlayerUtil.downloadContextVideo(app, "slow", "", "", "第三节", false, 0);
        // Same title as the paused entry, so the list stays at two and that entry goes back to
        // WAIT, while "slow", at index 1, is the one downloading.
        PlayerUtil.downloadContextVideo(app, "v1", "", "", "第二节", false, 0);
        assertEquals(2, DownloadController.downloadingList.size());
        assertEquals(Downloader.DOWNLOAD, DownloadController.downloadingList.get(1).getStatus());
        assertEquals(Downloader.WAIT, wrapper.getStatus());
        service.destroy();
        // Cleared so tearDown does not destroy the service a second time.
        service = null;
        for (DownloaderWrapper w : DownloadController.downloadingList) assertEquals(Downloader.PAUSE, w.getStatus());
    }

    @Test
    public void downloadsListShowsBothKindsAndSwipeDeletesEntryAndFile() throws Exception {
        // "甲" finishes quickly from /v1 while "乙" on /slow keeps downloading, so the list shows
        // one entry of each kind.
        PlayerUtil.downloadContextVideo(app, "v1", "", "", "甲", false, 0);
        startService();
        PlayerUtil.downloadContextVideo(app, "slow", "", "", "乙", false, 0);
        TestUtil.waitFor(() -> DownloadController.downloadedList.size() == 1
                && DownloadController.downloadingList.get(0).getStatus() == Downloader.DOWNLOAD);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new DrmDownloadFragment()).commitNow();
        RecyclerView list = activity.findViewById(R.id.rv_drm_download);
        // Without a measure and layout pass the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Downloading entries come first: "乙" at 0, then the finished "甲" at 1.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("乙", text(list, 0, R.id.tv_download_title));
        assertTrue(text(list, 0, R.id.tv_download_status).startsWith("下载中"));
        assertEquals("甲", text(list, 1, R.id.tv_download_title));
        assertEquals("已完成", text(list, 1, R.id.tv_download_status));

        // Deletes position 1 first so that "乙" stays at position 0 for the second delete.
        swipeDelete(list, 1);
        assertTrue(DownloadController.downloadedList.isEmpty());
        assertFalse(fileOf("甲").exists());
        swipeDelete(list, 0);
        assertTrue(DownloadController.downloadingList.isEmpty());
        assertEquals(0, list.getAdapter().getItemCount());
        // The finished file is gone at once, but the file of the entry that was downloading is
        // removed later, so this one is polled.
        TestUtil.waitFor(() -> !fileOf("乙").exists());
    }

    private static String text(RecyclerView list, int position, int id) {
        return TestUtil.text(list.findViewHolderForAdapterPosition(position).itemView, id);
    }

    /**
     * Scrolls the row by the width of its swipe_right menu to reveal the menu, then clicks the
     * menu's first child.
     */
    private static void swipeDelete(RecyclerView list, int position) {
        ViewGroup row = (ViewGroup) list.findViewHolderForAdapterPosition(position).itemView;
        ViewGroup menu = row.findViewById(R.id.swipe_right);
        row.scrollTo(menu.getWidth(), 0);
        menu.getChildAt(0).performClick();
        TestUtil.waitFor(() -> true);
    }

    @Test
    public void dataSetKeepsPositionsAndDownloadsAcrossNewInit() {
        DataSet.insertVideoPosition("v9", 5000);
        DataSet.saveUploadData();
        // Saves a position of 5000 for v9 and queues v9 before the simulated restart.
        DownloadController.add("v9", "第九节");

        // A new start of the app: nothing listed, a new application context on the same storage.
        DownloadController.downloadingList.clear();
        // A wrapper that returns itself as its application context, so DataSet starts again from a
        // new context over the same storage.
        DataSet.init(new ContextWrapper(app) {
            @Override
            public Context getApplicationContext() {
                return this;
            }
        });
        // Reloads the queue from storage; the entry comes back paused, not running.
        DownloadController.init(null);
        assertEquals(5000, DataSet.getVideoPosition("v9", true));
        // For an id with no saved position the answer is -1 when the flag is true and 0 when it is
        // false.
        assertEquals(-1, DataSet.getVideoPosition("v8", true));
        assertEquals(0, DataSet.getVideoPosition("v8", false));
        assertEquals(1, DownloadController.downloadingList.size());
        assertEquals("第九节", DownloadController.downloadingList.get(0).getDownloadInfo().getTitle());
        assertEquals(Downloader.PAUSE, DownloadController.downloadingList.get(0).getStatus());
    }

    @Test
    public void downloadDialogListsChapterSectionsAndHandsOnTheTappedOne() throws Exception {
        MockWebServer api = TestUtil.startServer();
        api.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Each chapter request names its courseChapterId, and the answer is one section
                // whose video id is "v" plus that id, so chapters 1 and 2 give v1 and v2.
                String chapter = request.getRequestUrl().queryParameter("courseChapterId");
                return new MockResponse().setBody("{\"status\":\"0\",\"data\":[{\"videoId\":\"v" + chapter
                        + "\",\"sectionName\":\"第" + chapter + "节\"}]}");
            }
        });
        Bundle bundle = new Bundle();
        // The two chapters are passed to the dialog as a serialized list under DOWN_COURSE.
        bundle.putSerializable("DOWN_COURSE", new Gson().fromJson("[{\"id\":\"1\"},{\"id\":\"2\"}]",
                new TypeToken<ArrayList<CourseChapterListModel.DataBean>>() {
                }.getType()));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DownLoadDialog dialog = (DownLoadDialog) DownLoadDialog.newInstance(DownLoadDialog.class, bundle);
        List<String> chosen = new ArrayList<>();
        dialog.setListener((videoId, name) -> chosen.add(videoId + "/" + name));
        dialog.show(activity.getSupportFragmentManager(), "DOWNLOAD");
        activity.getSupportFragmentManager().executePendingTransactions();
        ListView list = dialog.getView().findViewById(R.id.lv_download_section);
        // Two rows, one section per chapter, once both requests have answered.
        TestUtil.waitFor(() -> list.getCount() == 2);
        assertEquals("第1节", list.getItemAtPosition(0));
        // Tapping row 1 hands the listener that section's video id and name.
        list.performItemClick(null, 1, 1);
        assertEquals(Arrays.asList("v2/第2节"), chosen);
        api.shutdown();

        // The dev screen's button opens it with no arguments: an empty list.
        com.jaltedor.haoxue.Test dev = Robolectric.setupActivity(com.jaltedor.haoxue.Test.class);
        dev.findViewById(R.id.download_test).performClick();
        dev.getSupportFragmentManager().executePendingTransactions();
        DownLoadDialog empty = (DownLoadDialog) dev.getSupportFragmentManager().findFragmentByTag("DOWNLOAD");
        // Opened with no chapters, the dialog makes no requests and shows no rows.
        assertEquals(0, ((ListView) empty.getView().findViewById(R.id.lv_download_section)).getCount());
    }
}
