/*
 * Robolectric tests of the course screen: its tabs, course, chapter and section lists, locked
 * sections, watch-time saving while playing, buying, and downloading. A Dispatcher answers by path
 * substring and records every request, so tests read saves from that log through nextSave, which
 * remembers how far it has read. open() sets the prefs, starts the screen through the app's
 * navigation helper, and keeps its ActivityController so tearDown can destroy it. Playback runs on
 * ShadowMediaPlayer media of 5000 ms, so watch times follow directly from how long the main looper
 * is idled.
 */
package com.jaltedor.haoxue.v2;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bokecc.sdk.mobile.play.DWMediaPlayer;
import com.jaltedor.haoxue.R;
import com.jaltedor.haoxue.TestUtil;
import com.jaltedor.haoxue.mplayer.NiceVideoPlayerManager;
import com.jaltedor.haoxue.ui.fragment.courses.CoursesChapterFragment;
import com.jaltedor.haoxue.ui.activity.CoursePayActivity;
import com.jaltedor.haoxue.utils.Navigation;
import com.jaltedor.haoxue.utils.SpUtils;
import com.pay.OnlinePay;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Every test here runs at a fixed 360 by 900 dp screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class DrmCourseActivityTest {

    /**
     * Course c1 is open (courseStatus 1) and course c2 is locked (courseStatus 0); each has one
     * chapter.
     */
    private static final String CLASS = "{\"status\":\"0\",\"data\":{\"id\":\"k1\",\"className\":\"内科班\",\"classPrice\":199,"
            + "\"introduce\":\"内科全程\",\"properPeople\":\"医学生\",\"promises\":\"不过重学\",\"detail\":\"两门课\",\"courselist\":["
            + "{\"id\":\"c1\",\"courseName\":\"内科学\",\"courseChapterSize\":\"1\",\"courseStatus\":1,\"classUrl\":\"cv1\"},"
            + "{\"id\":\"c2\",\"courseName\":\"外科学\",\"courseChapterSize\":\"1\",\"courseStatus\":0}]}}";
    private static final String CHAPTERS = "{\"status\":\"0\",\"data\":[{\"id\":\"ch1\",\"courseChapterName\":\"第一章\",\"courseSectionSize\":\"2\"}]}";
    /**
     * s1 has watched 30 of 60, which the list shows as 50%; s2 has watched 0 of 60.
     */
    private static final String SECTIONS = "{\"status\":\"0\",\"data\":["
            + "{\"id\":\"s1\",\"videoId\":\"v1\",\"sectionName\":\"第一节\",\"watchTime\":30,\"watchTimeAll\":60},"
            + "{\"id\":\"s2\",\"videoId\":\"v2\",\"sectionName\":\"第二节\",\"watchTime\":0,\"watchTimeAll\":60}]}";

    private MockWebServer server;
    /**
     * The dispatcher runs on the server's thread, so requests are kept in a copy-on-write list.
     */
    private final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();
    /**
     * Kept so tearDown can destroy a screen the test left open; tests that destroy it themselves
     * set it to null.
     */
    private ActivityController<DrmCourseActivity> controller;
    /**
     * Index into requests before which every request has already been read by nextSave.
     */
    private int seen;

    @Before
    public void setUp() throws Exception {
        server = TestUtil.startServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request);
                String path = request.getPath();
                // Chooses the body by substring: class, chapters, sections, an order with id o1,
                // or a plain success for everything else, such as saves.
                String body = path.contains("courseclass/single") ? CLASS
                        : path.contains("courseChapterList") ? CHAPTERS
                        : path.contains("courseSectionList") ? SECTIONS
                        : path.contains("submitSingle") ? "{\"status\":\"0\",\"data\":{\"orderId\":\"o1\"}}"
                        : "{\"status\":\"0\"}";
                return new MockResponse().setBody(body);
            }
        });
        System.setProperty(DWMediaPlayer.VIDEO_URL_SETTING, server.url("/videos/").toString());
        // Both section videos resolve under /videos/ on the server and are given a 5000 ms
        // duration, which is why every save reports watchTimeAll=5.
        for (String id : new String[]{"v1", "v2"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.url("/videos/" + id).toString()),
                    new ShadowMediaPlayer.MediaInfo(5000, 0));
        }
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.destroy();
        }
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        server.shutdown();
    }

    /**
     * user_id "" means logged out; isBuy is passed to the navigation helper and decides between
     * the buy and download buttons. The "北京" pref is sent as the address of the class request.
     */
    private DrmCourseActivity open(String userId, int isBuy) {
        SpUtils.put(RuntimeEnvironment.getApplication(), "user_id", userId);
        SpUtils.put(RuntimeEnvironment.getApplication(), "pro", "北京");
        ProtocolActivity host = Robolectric.setupActivity(ProtocolActivity.class);
        Navigation.getInstance().startCoursesActivity(host, "k1", isBuy);
        controller = Robolectric.buildActivity(DrmCourseActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        DrmCourseActivity activity = controller.get();
        // The first course name appears only after the class response is parsed, so later taps can
        // find it.
        TestUtil.waitFor(() -> find(activity, "内科学") != null);
        return activity;
    }

    /** The view showing exactly this text, or null. */
    private static TextView find(DrmCourseActivity activity, String text) {
        // Each lookup advances the main looper by 20 ms, so a waitFor that polls find also moves
        // posted work and playback forward.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return find(activity.getWindow().getDecorView(), text);
    }

    /**
     * Depth-first search that matches a TextView by exact text but descends only into shown
     * ViewGroups, so rows inside collapsed lists are not found.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup && view.isShown()) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the row holding the text; a course or chapter row: waits for its list to open. */
    private static void tapRow(DrmCourseActivity activity, String row, boolean expands) {
        // The row is the TextView's parent. When it expands, the third child of the row's parent
        // is the nested list, which must gain children before the next row inside it can be found.
        View clicked = (View) find(activity, row).getParent();
        clicked.performClick();
        if (expands) {
            TestUtil.waitFor(() -> ((ViewGroup) ((ViewGroup) clicked.getParent()).getChildAt(2)).getChildCount() > 0);
        }
    }

    /** The query of the next watch-time save not read yet. */
    private String nextSave() {
        // Waits for a saveWatchTime request after the last one read, then moves seen past every
        // request so far, so each call returns a new save.
        TestUtil.waitFor(() -> save() != null);
        String path = save().getPath();
        seen = requests.size();
        return path.substring(path.indexOf('?') + 1);
    }

    /**
     * Returns the first save at or after seen, or null if none has arrived yet.
     */
    private RecordedRequest save() {
        for (int i = seen; i < requests.size(); i++) {
            if (requests.get(i).getPath().contains("saveWatchTime")) {
                return requests.get(i);
            }
        }
        return null;
    }

    @Test
    public void courseScreenShowsTabsChaptersAndLocksUnboughtCourse() {
        DrmCourseActivity activity = open("", 0);
        // Logged out, userId is sent empty, with the address pref UTF-8 percent-encoded.
        assertTrue(requests.get(0).getPath().contains("classId=k1&userId=&address=%E5%8C%97%E4%BA%AC"));
        assertEquals(3, activity.slidingTabLayout.getChildCount());
        assertEquals("课程章节", ((TextView) activity.slidingTabLayout.getChildAt(1)).getText().toString());
        // The screen opens on the middle tab, the chapter list.
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals("购买课程", activity.buyCourse.getText().toString());
        assertTrue(find(activity, "本课程共1章") != null);

        tapRow(activity, "内科学", true);
        tapRow(activity, "第一章", true);
        TextView first = find(activity, "第一节");
        // The progress label is the row's third child: 30 of 60 gives 50%.
        assertEquals("已看50%", ((TextView) ((ViewGroup) first.getParent()).getChildAt(2)).getText().toString());
        assertEquals("已看0%", ((TextView) ((ViewGroup) find(activity, "第二节").getParent()).getChildAt(2)).getText().toString());

        // The second course is locked (status 0): its sections show the clock and do not play.
        tapRow(activity, "外科学", true);
        tapRow(activity, "第一章", true);
        ViewGroup locked = (ViewGroup) find(activity, "第一节").getParent();
        // A locked section shows its clock as the row's first child, and tapping it toasts instead
        // of creating a player.
        assertEquals(View.VISIBLE, locked.getChildAt(0).getVisibility());
        locked.performClick();
        assertEquals("当前不能播放,请先购买课程", ShadowToast.getTextOfLatestToast());
        assertNull(NiceVideoPlayerManager.instance().getCurrentNiceVideoPlayer());

        activity.viewPager.setCurrentItem(0, false);
        assertTrue(find(activity, "内科全程") != null);
        activity.viewPager.setCurrentItem(2, false);
        assertTrue(find(activity, "不过重学") != null);

        // The chapter page stops taking play events once the screen is gone.
        Object chapters = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CoursesChapterFragment).findFirst().get();
        controller.destroy();
        controller = null;
        // Destroying the screen must unregister the chapter fragment from the default EventBus, or
        // it would keep getting play events.
        assertFalse(EventBus.getDefault().isRegistered(chapters));
    }

    @Test
    public void playingSectionsSavesTheWatchTimeOfTheOneLeft() {
        DrmCourseActivity activity = open("u1", 0);
        tapRow(activity, "内科学", true);
        tapRow(activity, "第一章", true);
        tapRow(activity, "第一节", false);
        assertEquals("正在播放第一节", ShadowToast.getTextOfLatestToast());
        assertSame(activity.player, NiceVideoPlayerManager.instance().getCurrentNiceVideoPlayer());
        // After 2000 ms of play, switching away saves s1 with watchTime 2 of 5 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));

        tapRow(activity, "第二节", false);
        assertEquals("token=u1&sectionId=s1&watchTime=2&watchTimeAll=5&classId=k1", nextSave());
        assertEquals("正在播放第二节", ShadowToast.getTextOfLatestToast());
        // s2 plays 3000 ms, so its save reports 3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));

        // Back to the first: the second's time is saved under its own id and the first plays again.
        tapRow(activity, "第一节", false);
        assertEquals("token=u1&sectionId=s2&watchTime=3&watchTimeAll=5&classId=k1", nextSave());
        assertEquals("正在播放第一节", ShadowToast.getTextOfLatestToast());

        // At its end the first is saved and the next one plays and is marked in the list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));
        assertEquals("token=u1&sectionId=s1&watchTime=5&watchTimeAll=5&classId=k1", nextSave());
        assertEquals("正在播放第二节", ShadowToast.getTextOfLatestToast());
        ViewGroup second = (ViewGroup) find(activity, "第二节").getParent();
        assertEquals(View.VISIBLE, second.getChildAt(3).getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        tapRow(activity, "第一节", false);
        // That first second plus the next 1000 ms gives s2 watchTime 2.
        assertEquals("token=u1&sectionId=s2&watchTime=2&watchTimeAll=5&classId=k1", nextSave());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        activity.back.performClick();
        // The back button saves the section being played: s1 after 1000 ms, so 1.
        assertEquals("token=u1&sectionId=s1&watchTime=1&watchTimeAll=5&classId=k1", nextSave());
        TestUtil.waitFor(activity::isFinishing);
    }

    @Test
    public void leavingByTheBackKeySavesTheWatchTime() {
        DrmCourseActivity activity = open("u1", 0);
        tapRow(activity, "内科学", true);
        tapRow(activity, "第一章", true);
        tapRow(activity, "第一节", false);
        // 2500 ms of play is saved as 2, so watch time counts whole seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        // The save made in onStop is sent only after onDestroy, as when its thread comes late.
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        try {
            activity.onBackPressed();
            controller.pause().stop().destroy();
            controller = null;
            io.triggerActions();
        } finally {
            // Resets the handler even on failure, so later tests get the default io scheduler.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        assertEquals("token=u1&sectionId=s1&watchTime=2&watchTimeAll=5&classId=k1", nextSave());
    }

    @Test
    public void buyingAsksToLogInThenPaysThroughTheStandIn() throws Exception {
        // Logged out, the buy button only toasts and opens no dialog.
        open("", 0).buyCourse.performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        controller.destroy();

        DrmCourseActivity activity = open("u1", 0);
        activity.buyCourse.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The buy dialog is a DialogFragment tagged "BUY" whose title joins the class name and
        // price.
        AlertDialog dialog = (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("BUY")).getDialog();
        assertEquals("内科班  ¥199", ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        // Picking list item 1 and confirming creates an order whose body carries payType "2".
        dialog.getListView().performItemClick(null, 1, 1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(CoursePayActivity.class.getName(), pay.getComponent().getClassName());

        assertEquals("0", payState(pay));
        // The order is the latest request, the submitSingle that answered with order id o1.
        String order = requests.get(requests.size() - 1).getBody().readUtf8();
        assertEquals("{\"userId\":\"u1\",\"classId\":\"k1\",\"payType\":\"2\"}", order);

        // Marks order o1 paid in OnlinePay, so a second pay screen built from the same intent
        // reports state "1" instead of "0".
        OnlinePay.setPaid("o1");
        assertEquals("1", payState(pay));
    }

    /**
     * Builds a pay screen from the intent, waits for it to finish on its own, and returns the
     * PAYSTATE extra of the screen it started.
     */
    private static String payState(Intent pay) {
        CoursePayActivity activity = Robolectric.buildActivity(CoursePayActivity.class, pay).setup().get();
        TestUtil.waitFor(activity::isFinishing);
        return shadowOf(activity).getNextStartedActivity().getStringExtra("PAYSTATE");
    }

    @Test
    public void boughtCourseDownloadsAChosenCourse() {
        // isBuy 1 turns the buy button into a download button.
        DrmCourseActivity activity = open("u1", 1);
        assertEquals("下载课程", activity.buyCourse.getText().toString());
        activity.buyCourse.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CLASS_DOWNLOAD")).getDialog();
        // The download dialog, tagged "CLASS_DOWNLOAD", lists course names in order, so item 1 is
        // the second course.
        assertEquals("外科学", dialog.getListView().getAdapter().getItem(1));
        dialog.getListView().performItemClick(null, 0, 0);
        assertEquals("已加入下载列表", ShadowToast.getTextOfLatestToast());
    }
}
