/*
 * Tests UserFragment hosted in a bare FragmentActivity, and LoginActivity, against a local server.
 * The server answers each request by its encoded path from answers, or with 404, and records every
 * path with its query in paths. Tests fill answers before opening a screen, since loading starts
 * as soon as it is shown. They can replace an entry and call pause then resume on controller to
 * make the tab reload. The cases cover login storing the user, validation of empty fields, the
 * bought-course list and last-watched row with their targets, and an empty list with a class
 * record.
 */
package com.jaltedor.haoxue.v2.fragment;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.jaltedor.haoxue.R;
import com.jaltedor.haoxue.TestUtil;
import com.jaltedor.haoxue.model.MyCourseModel;
import com.jaltedor.haoxue.ui.activity.LoginActivity;
import com.jaltedor.haoxue.ui.activity.college.MyDrmCourseDesActivity;
import com.jaltedor.haoxue.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static com.jaltedor.haoxue.TestUtil.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserTabTest {

    /** Test-only host for the user tab. */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Maps an encoded path, without query, to the JSON returned for it; a test may overwrite an
     * entry so the next reload sees new data.
     */
    private final Map<String, String> answers = new HashMap<>();
    /**
     * MockWebServer runs the dispatcher on its own threads while the test reads this list, so a
     * CopyOnWriteArrayList is used.
     */
    private final List<String> paths = new CopyOnWriteArrayList<>();
    private MockWebServer server;
    private ActivityController<FragmentActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = TestUtil.startServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getPath());
                String body = answers.get(request.getRequestUrl().encodedPath());
                // A path the test did not prepare gets a 404 instead of a body.
                return body == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(body);
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        // Lets ButterKnife's debounced clicks enable again (its flag is static).
        shadowOf(Looper.getMainLooper()).idle();
        // controller is still null when a test never opened the user tab, as in
        // emptyFieldsAreRefused.
        if (controller != null) controller.destroy();
        server.shutdown();
    }

    /**
     * commitNow adds the fragment synchronously so its views can be found at once; the controller
     * is kept for pause, resume and destroy.
     */
    private FragmentActivity openUserTab() {
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new UserFragment()).commitNow();
        return controller.get();
    }

    /**
     * Returns false both for a view that does not exist yet and for one that is not visible, so
     * waitFor can poll before the layout is filled.
     */
    private static boolean shown(FragmentActivity host, int id) {
        View view = host.findViewById(id);
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    @Test
    public void loginStoresUserAndUserTabShowsNickname() throws Exception {
        answers.put("/api/user/login", "{\"status\":\"0\",\"data\":{\"id\":\"7\",\"nickname\":\"小明\",\"mobile\":\"13800000000\"}}");
        FragmentActivity host = openUserTab();
        // Before any login the name field shows 未登录.
        assertEquals("未登录", text(host.getWindow().getDecorView(), R.id.tv_user_name));
        host.findViewById(R.id.btn_user_login).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.et_login_phone)).setText("13800000000");
        ((EditText) login.findViewById(R.id.et_login_password)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        // LoginActivity finishes only after a successful reply, so waiting for that also waits for
        // the stored fields.
        TestUtil.waitFor(login::isFinishing);
        // The login body holds mobile then password, taken from the two fields.
        assertEquals("{\"mobile\":\"13800000000\",\"password\":\"123456\"}", server.takeRequest().getBody().readUtf8());
        // From the reply's data, id, mobile and nickname are stored under user_id, phone and
        // user_nice.
        assertEquals("7", SpUtils.getString(app, "user_id", ""));
        assertEquals("13800000000", SpUtils.getString(app, "phone", ""));
        assertEquals("小明", SpUtils.getString(app, "user_nice", ""));

        // Pause then resume makes the tab read the stored user again, so it shows the nickname and
        // hides the login button.
        controller.pause().resume();
        assertEquals("小明", text(host.getWindow().getDecorView(), R.id.tv_user_name));
        assertEquals(View.GONE, host.findViewById(R.id.btn_user_login).getVisibility());
    }

    @Test
    public void emptyFieldsAreRefused() {
        // No answers are set; validation stops before any request, as the request count of 0
        // confirms.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.et_login_phone)).setText("13800000000");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void myCoursesListsBoughtCoursesAndOpensThem() {
        SpUtils.put(app, "user_id", "7");
        // Row b1 is a class with classId c9 and schedule 30; row b2 is a course with courseId k2
        // and courseisyoumei 1. The tests below show that classes and courses open different
        // screens.
        answers.put("/api/userbuycourse/select", "{\"status\":\"0\",\"data\":["
                + "{\"id\":\"b1\",\"classId\":\"c9\",\"courseName\":\"内科班\",\"schedule\":30},"
                + "{\"id\":\"b2\",\"courseId\":\"k2\",\"courseName\":\"外科学\",\"courseisyoumei\":1}]}");
        // A watchTime of "125" seconds is shown as 02:05, since 125 = 2 × 60 + 5.
        answers.put("/api/course/getWatchTime", "{\"status\":\"0\",\"data\":{\"courseId\":\"k2\",\"videoId\":\"v2\","
                + "\"courseChapterName\":\"第二章\",\"watchTime\":\"125\",\"course\":{\"id\":\"b2\",\"courseId\":\"k2\",\"isyoumei\":1}}}");
        FragmentActivity host = openUserTab();
        // Waits both for the last-watched row to appear and for the two course rows to be laid
        // out, since they come from separate requests.
        TestUtil.waitFor(() -> shown(host, R.id.ll_see_video) && ((RecyclerView) host.findViewById(R.id.rv_load_more)).getChildCount() == 2);
        RecyclerView list = host.findViewById(R.id.rv_load_more);
        // The course request carries the stored user_id as userId plus a fixed companyId.
        assertTrue(paths.contains("/api/userbuycourse/select?userId=7&companyId=haoxue"));
        assertEquals("内科班", text(list.getChildAt(0), R.id.tv_course_title_item));
        // A schedule of 30 is shown as 已看到30%.
        assertEquals("已看到30%", text(list.getChildAt(0), R.id.tv_course_count_item));

        list.getChildAt(0).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        // A class row opens DrmCourseActivity with its classId as ID and BUY set to 1; a course
        // row opens MyDrmCourseDesActivity carrying the whole DataBean.
        assertEquals("com.jaltedor.haoxue.v2.DrmCourseActivity", intent.getComponent().getClassName());
        assertEquals("c9", intent.getStringExtra("ID"));
        assertEquals(1, intent.getIntExtra("BUY", 0));
        list.getChildAt(1).performClick();
        intent = shadowOf(host).getNextStartedActivity();
        assertEquals(MyDrmCourseDesActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("外科学", ((MyCourseModel.DataBean) intent.getSerializableExtra("DATABEAN")).getCourseName());

        // The last-watched row: its chapter and time, and it opens the course it belongs to.
        assertEquals("第二章", text(host.getWindow().getDecorView(), R.id.tv_couse_title));
        assertEquals("02:05", text(host.getWindow().getDecorView(), R.id.tv_couse_time));
        host.findViewById(R.id.ll_see_video).performClick();
        intent = shadowOf(host).getNextStartedActivity();
        assertEquals(MyDrmCourseDesActivity.class.getName(), intent.getComponent().getClassName());
        // The record's nested course supplies courseId k2, and its isyoumei 1 is passed on as the
        // isyoumei extra.
        assertEquals("k2", ((MyCourseModel.DataBean) intent.getSerializableExtra("DATABEAN")).getCourseId());
        assertEquals(1, intent.getIntExtra("isyoumei", 0));
    }

    @Test
    public void emptyCourseListAndClassRecord() {
        SpUtils.put(app, "user_id", "7");
        answers.put("/api/userbuycourse/select", "{\"status\":\"0\",\"data\":[]}");
        // A record with only a classId points at a class; watchTime "5" is shown as 00:05.
        answers.put("/api/course/getWatchTime", "{\"status\":\"0\",\"data\":{\"classId\":\"c3\",\"videoId\":\"v1\",\"watchTime\":\"5\"}}");
        FragmentActivity host = openUserTab();
        TestUtil.waitFor(() -> shown(host, R.id.ll_see_video) && shown(host, R.id.tv_empty_collect));
        // An empty data array shows the empty message in tv_empty_collect instead of rows.
        assertEquals("您尚未开课哦", text(host.getWindow().getDecorView(), R.id.tv_empty_collect));
        host.findViewById(R.id.ll_see_video).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals("com.jaltedor.haoxue.v2.DrmCourseActivity", intent.getComponent().getClassName());
        // A class record opens DrmCourseActivity with its classId c3 as ID and the BUY extra
        // present.
        assertEquals("c3", intent.getStringExtra("ID"));
        assertTrue(intent.hasExtra("BUY"));

        // A later record of a course opens that course, not the class of the earlier one.
        answers.put("/api/course/getWatchTime", "{\"status\":\"0\",\"data\":{\"videoId\":\"v2\",\"watchTime\":\"65\",\"course\":{\"courseId\":\"k2\"}}}");
        // Resume fetches the watch record again. Waiting for 01:05 (65 = 1 × 60 + 5) confirms the
        // new record is shown before the row is clicked.
        controller.pause().resume();
        TestUtil.waitFor(() -> "01:05".equals(text(host.getWindow().getDecorView(), R.id.tv_couse_time)));
        host.findViewById(R.id.ll_see_video).performClick();
        assertEquals(MyDrmCourseDesActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
