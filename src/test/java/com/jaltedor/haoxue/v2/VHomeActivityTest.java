/*
 * Starts VHomeActivity against a local server whose dispatcher answers the version check and the
 * ad image request with the JSON each test passes in, and any other path with status "1". The
 * tests check the bottom tabs and HomePagerBean paging, the update fragment and ad dialog, exiting
 * with a double back press, the confirmation asked while a download is queued, and the plus menu
 * entries. launch blocks until both startup requests have been made and their results applied.
 * tearDown stops the server and clears the static DownloadController.downloadingList, so a
 * download added in one test does not change back handling in another.
 */
package com.jaltedor.haoxue.v2;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.PopupWindow;

import com.jaltedor.haoxue.R;
import com.jaltedor.haoxue.TestUtil;
import com.jaltedor.haoxue.model.bean.HomePagerBean;
import com.jaltedor.haoxue.qb.DayAnswerCardActivity;
import com.jaltedor.haoxue.qb.VAnswerCardActivity;
import com.jaltedor.haoxue.qb.VWrongCardActivity;
import com.jaltedor.haoxue.ui.activity.WebUrlActivity;
import com.jaltedor.haoxue.v2.fragment.CollegeFragment;
import com.jaltedor.haoxue.v2.fragment.HomeFragment;
import com.jaltedor.haoxue.v2.fragment.UserFragment;
import com.jaltedor.haoxue.v2.player.downloadutil.DownloadController;
import com.jaltedor.haoxue.widget.CustomDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VHomeActivityTest {

    /**
     * Assigned in launch, which every test calls first; tearDown shuts it down.
     */
    private MockWebServer server;

    /**
     * Starts the launcher against a local server whose update check and ad image answer as given.
     */
    private VHomeActivity launch(String update, String image) throws Exception {
        server = TestUtil.startServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // Default body for every other path: status "1" with a no-data message.
                String body = "{\"status\":\"1\",\"message\":\"暂无数据\"}";
                // startsWith lets a request match even when a query string follows the path.
                if (path.startsWith("/api/user/android/version")) {
                    body = update;
                } else if (path.startsWith("/api/employee/getImage")) {
                    body = image;
                }
                return new MockResponse().setBody(body);
            }
        });
        VHomeActivity activity = Robolectric.buildActivity(VHomeActivity.class).setup().get();
        // Waits for at least the version and image requests, then sleeps and drains the looper so
        // their responses are handled, and any dialogs shown, before the test asserts.
        TestUtil.waitFor(() -> server.getRequestCount() >= 2);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        DownloadController.downloadingList.clear();
    }

    /**
     * A FragmentPagerAdapter tags each fragment "android:switcher:<pager id>:<position>", so
     * building that tag from the current item finds the fragment on screen.
     */
    private static Class<?> page(VHomeActivity activity) {
        ViewPager pager = activity.findViewById(R.id.v_vp);
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.v_vp + ":" + pager.getCurrentItem()).getClass();
    }

    @Test
    public void launcherShowsHomeAndEachButtonItsPage() throws Exception {
        VHomeActivity activity = launch("{\"status\":\"1\"}", "{\"status\":\"1\"}");
        assertEquals(HomeFragment.class, page(activity));
        activity.findViewById(R.id.rb_college).performClick();
        assertEquals(CollegeFragment.class, page(activity));
        activity.findViewById(R.id.rb_home_dr).performClick();
        assertEquals(DrCircleFragment.class, page(activity));
        activity.findViewById(R.id.rb_home_user).performClick();
        assertEquals(UserFragment.class, page(activity));
        activity.findViewById(R.id.rb_home).performClick();
        // Back on the home tab, HomePagerBean(1) switches the pager to the college page, the same
        // event the home "more" link posts.
        EventBus.getDefault().post(new HomePagerBean(1));
        assertEquals(CollegeFragment.class, page(activity));
        // No update offered, no ad.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("UPDATE"));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void updateDialogAndAdImageOpenTheirLinks() throws Exception {
        // Status "0" in both answers offers an update and an ad. The update appears as a fragment
        // tagged UPDATE and the ad as a CustomDialog.
        VHomeActivity activity = launch("{\"status\":\"0\",\"url\":\"http://localhost/app.apk\"}",
                "{\"status\":\"0\",\"data\":{\"imgUrl\":\"http://localhost/ad.png\",\"link\":\"http://localhost/ad.html\"}}");
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("UPDATE"));
        Dialog ad = null;
        // Several dialogs can be shown at once; the last CustomDialog among them is taken as the
        // ad.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof CustomDialog) {
                ad = shown;
            }
        }
        assertTrue(ad.isShowing());
        // Tapping the image dismisses the ad and opens WebUrlActivity with the link field as its
        // url, not imgUrl.
        ad.findViewById(R.id.iv_img).performClick();
        assertFalse(ad.isShowing());
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebUrlActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://localhost/ad.html", web.getStringExtra("url"));
    }

    @Test
    public void backTwiceExitsAndARunningDownloadAsksFirst() throws Exception {
        VHomeActivity activity = launch("{\"status\":\"1\"}", "{\"status\":\"1\"}");
        // The first back only shows the exit toast; the second finishes the activity.
        activity.onBackPressed();
        assertEquals("再次点击,退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        // A queued download makes back open a confirmation dialog instead of finishing. This
        // activity is built directly, without waiting for the server.
        DownloadController.add("v1", "第一节");
        VHomeActivity downloading = Robolectric.buildActivity(VHomeActivity.class).setup().get();
        downloading.onBackPressed();
        assertFalse(downloading.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void plusMenuOpensEachQuestionBankScreen() throws Exception {
        VHomeActivity activity = launch("{\"status\":\"1\"}", "{\"status\":\"1\"}");
        int[] items = {R.id.tv_pop_practice, R.id.tv_pop_day, R.id.tv_pop_wrong};
        Class<?>[] screens = {VAnswerCardActivity.class, DayAnswerCardActivity.class, VWrongCardActivity.class};
        // The popup closes after each pick, so it is reopened on every pass. The idle lets it show
        // before the latest popup window is looked up.
        for (int i = 0; i < 3; i++) {
            activity.findViewById(R.id.iv_home_add).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(popup.isShowing());
            popup.getContentView().findViewById(items[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
