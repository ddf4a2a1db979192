/*
 * Robolectric tests of the settings screen's rows: the version check, clearing the cache, logging
 * out, deregistering, and the account row. HTTP calls go to a MockWebServer from TestUtil, and
 * responses are enqueued in the order the clicks use them; the signed-in user is the "user_id"
 * value kept through SpUtils. Each click first idles the main looper, and tearDown idles it again
 * and destroys any host activity before stopping the server.
 */
package com.jaltedor.haoxue.v2.ui.set;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.jaltedor.haoxue.R;
import com.jaltedor.haoxue.TestUtil;
import com.jaltedor.haoxue.ui.activity.LoginActivity;
import com.jaltedor.haoxue.ui.activity.UserInfoActivity;
import com.jaltedor.haoxue.utils.AppUtils;
import com.jaltedor.haoxue.utils.SpUtils;
import com.jaltedor.haoxue.v2.fragment.UserFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /** Test-only host for the user tab. */
    private final Application app = RuntimeEnvironment.getApplication();
    private MockWebServer server;
    /**
     * Built only by the logout test, which needs the UserFragment to stay alive after
     * SettingActivity finishes; tearDown destroys it when set.
     */
    private ActivityController<FragmentActivity> host;

    @Before
    public void setUp() throws Exception {
        server = TestUtil.startServer();
    }

    @After
    public void tearDown() throws Exception {
        // Lets ButterKnife's debounced clicks enable again (its flag is static).
        shadowOf(Looper.getMainLooper()).idle();
        if (host != null) host.destroy();
        server.shutdown();
    }

    private SettingActivity open() {
        return Robolectric.setupActivity(SettingActivity.class);
    }

    /**
     * Idling first runs any posted work, including the re-enable described in tearDown, so a
     * second click on the same activity is not swallowed.
     */
    private static void click(SettingActivity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    @Test
    public void versionCheckShowsDialogUnlessStatusIsOne() throws Exception {
        // Used in order: the first check answers status 0 with a URL and text, so the dialog
        // opens; the second answers status 1, so it must not.
        server.enqueue(new MockResponse().setBody("{\"status\":\"0\",\"url\":\"http://dl.example/app.apk\",\"content\":\"修复问题\"}"));
        server.enqueue(new MockResponse().setBody("{\"status\":\"1\"}"));
        SettingActivity activity = open();
        click(activity, R.id.tv_setting_version);
        TestUtil.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("UPDATE") != null);
        // The request carries the app's version code and companyId=haoxue.
        assertEquals("/api/user/android/version?code=" + AppUtils.getVersionCode(activity) + "&companyId=haoxue", server.takeRequest().getPath());
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("UPDATE");
        assertEquals("修复问题", ((TextView) dialog.getView().findViewById(R.id.tv_update_content)).getText().toString());
        // The OK button opens the download URL with ACTION_VIEW.
        dialog.getView().findViewById(R.id.tv_update_ok).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("http://dl.example/app.apk"), view.getData());

        activity.getSupportFragmentManager().executePendingTransactions();
        click(activity, R.id.tv_setting_version);
        server.takeRequest();
        // With status 1 there is no fragment to wait for, so a fixed pause and an idle let the
        // response callback run before checking that no dialog is shown, including the first one.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("UPDATE"));
    }

    @Test
    public void clearCacheEmptiesTheCacheFolders() throws Exception {
        // 1024 KiB plus 512 KiB across both folders make 1.5 MiB, shown as "1.50 M".
        Files.write(new File(app.getCacheDir(), "img.tmp").toPath(), new byte[1024 * 1024]);
        new File(app.getExternalCacheDir(), "web").mkdirs();
        Files.write(new File(app.getExternalCacheDir(), "web/page.tmp").toPath(), new byte[512 * 1024]);
        SettingActivity activity = open();
        TextView cache = activity.findViewById(R.id.tv_cache_count);
        assertEquals("1.50 M", cache.getText().toString());
        click(activity, R.id.tv_setting_cache);
        // Both folders are emptied by the time the click returns, the "web" subfolder included.
        assertEquals(0, app.getCacheDir().list().length);
        assertEquals(0, app.getExternalCacheDir().list().length);
        // The label changes only after two seconds of looper time, and its text " 0 M" is
        // formatted unlike getTotalCacheSize's "0.00 M".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(" 0 M", cache.getText().toString());
        assertEquals("0.00 M", AppUtils.getTotalCacheSize(app));
    }

    @Test
    public void logOutClearsUserAndTheUserTabShowsIt() {
        // A user id and nickname in SpUtils are what mark a user as signed in.
        SpUtils.put(app, "user_id", "7");
        SpUtils.put(app, "user_nice", "小明");
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new UserFragment()).commitNow();
        TextView name = host.get().findViewById(R.id.tv_user_name);
        assertEquals("小明", name.getText().toString());
        host.get().findViewById(R.id.tv_user_setting).performClick();
        Intent intent = shadowOf(host.get()).getNextStartedActivity();
        // SettingActivity is started from the intent the user tab sent, as the app would do.
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        click(activity, R.id.tv_setting_exit);
        assertEquals("", SpUtils.getString(app, "user_id", ""));
        assertEquals("退出登录成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // The label on the still-attached UserFragment changes to the signed-out text without the
        // fragment being rebuilt.
        assertEquals("未登录", name.getText().toString());

        // With user_id now empty, exit only shows the please-log-in toast and the screen stays
        // open.
        SettingActivity again = open();
        click(again, R.id.tv_setting_exit);
        assertEquals("请登录之后再进行此操作", ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());
    }

    @Test
    public void deregisterClearsUserOnlyOnStatusZero() throws Exception {
        SpUtils.put(app, "user_id", "7");
        // The first deregister answers status 1, whose message is toasted and the user kept; the
        // second answers status 0, which clears the user.
        server.enqueue(new MockResponse().setBody("{\"status\":\"1\",\"message\":\"注销失败\"}"));
        server.enqueue(new MockResponse().setBody("{\"status\":\"0\"}"));
        SettingActivity activity = open();
        click(activity, R.id.tv_setting_logout);
        TestUtil.waitFor(() -> "注销失败".equals(ShadowToast.getTextOfLatestToast()));
        RecordedRequest request = server.takeRequest();
        assertEquals("/api/user/update", request.getPath());
        // The body sends the user id with isdisabled set to "1".
        assertEquals("{\"id\":\"7\",\"isdisabled\":\"1\"}", request.getBody().readUtf8());
        assertEquals("7", SpUtils.getString(app, "user_id", ""));

        click(activity, R.id.tv_setting_logout);
        TestUtil.waitFor(activity::isFinishing);
        assertEquals("", SpUtils.getString(app, "user_id", ""));
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Login is started as a new task that clears the old one, and with no other flags.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
    }

    @Test
    public void accountRowOpensLoginOrUserInfo() {
        SettingActivity activity = open();
        // With no user_id the account row opens LoginActivity.
        click(activity, R.id.tv_setting_account);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        SpUtils.put(app, "user_id", "7");
        // Enqueued before the click because the UserInfoActivity opened for a signed-in user loads
        // its profile from the server.
        server.enqueue(new MockResponse().setBody("{\"status\":\"0\",\"data\":{\"nickname\":\"小明\",\"mobile\":\"13800000000\"}}"));
        click(activity, R.id.tv_setting_account);
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        TextView phone = info.findViewById(R.id.tv_user_phone);
        TestUtil.waitFor(() -> phone.getText().length() > 0);
        assertEquals("13800000000", phone.getText().toString());
        assertEquals("小明", ((TextView) info.findViewById(R.id.tv_user_nickname)).getText().toString());
    }
}
