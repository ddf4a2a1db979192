/*
 * Robolectric test of the doctor flow: an office grid opens the doctor list for that office, a
 * list row's ask button opens the question form, and a row tap opens the doctor detail. One
 * MockWebServer, queued response by response, backs every screen, and each screen is built from
 * the intent the previous one started. The test keeps strict order: every response is queued
 * before the action whose request it answers.
 */
package com.jaltedor.haoxue.v2;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaltedor.haoxue.R;
import com.jaltedor.haoxue.TestUtil;
import com.jaltedor.haoxue.adapter.MyGridAdapter;
import com.jaltedor.haoxue.model.DoctorOfficeModel;
import com.jaltedor.haoxue.utils.SpUtils;
import com.jaltedor.haoxue.v2.doctor.AskDorActivity;
import com.jaltedor.haoxue.v2.doctor.DocDesActivity;
import com.jaltedor.haoxue.v2.doctor.DocListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DoctorTest {

    /**
     * Reads the text of a TextView found by id in an activity's own view tree.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void officeToDoctorListToAskAndDetail() throws Exception {
        MockWebServer server = TestUtil.startServer();
        // Answers the doctor-list request; signs "失眠,头痛" should become two tags.
        server.enqueue(new MockResponse().setBody("{\"status\":\"0\",\"data\":[{\"id\":\"d5\",\"name\":\"王医生\",\"professional\":\"主任医师\","
                + "\"grade\":\"4.9\",\"hospital\":\"人民医院\",\"offices\":\"内科\",\"signs\":\"失眠,头痛\"}]}"));
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        SpUtils.put(host, "user_id", "u1");
        // The grid adapter is used on its own in a plain RecyclerView; the 1 passed to it selects
        // the doctor-office mode whose data setDrData supplies.
        MyGridAdapter offices = new MyGridAdapter(host, 1);
        offices.setDrData(new Gson().fromJson("[{\"name\":\"内科\"},{\"name\":\"外科\"}]",
                new TypeToken<List<DoctorOfficeModel.DataBean>>() {}.getType()));
        RecyclerView grid = new RecyclerView(host);
        grid.setLayoutManager(new LinearLayoutManager(host));
        grid.setAdapter(offices);
        host.setContentView(grid);
        // Waits for both office rows to be laid out before tapping the first, "内科".
        TestUtil.waitFor(() -> grid.getChildCount() == 2);
        grid.getChildAt(0).performClick();

        DocListActivity list = Robolectric.buildActivity(DocListActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView doctors = list.findViewById(R.id.rv_circle_list);
        TestUtil.waitFor(() -> doctors.getChildCount() == 1);
        assertEquals("内科", text(list, R.id.tv_title_name));
        // The office name from the tapped row is sent UTF-8 percent-encoded, starting at page 1.
        assertEquals("/api/doctors/list?offices=%E5%86%85%E7%A7%91&page=1", server.takeRequest().getPath());
        // Hospital and office are joined with two spaces, a bar and two spaces.
        assertEquals("人民医院  |  内科", text(list, R.id.tv_drlist_ks_item));
        // The comma-separated signs are split into one tag view each: two tags here.
        assertEquals(2, ((ViewGroup) list.findViewById(R.id.tv_drlist_tag_item)).getChildCount());

        list.findViewById(R.id.tv_drlist_ask_item).performClick();
        AskDorActivity ask = Robolectric.buildActivity(AskDorActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        ask.findViewById(R.id.tv_ask_submit).performClick();
        // An empty question only toasts; the request count stays at 1, the list request alone.
        assertEquals("请输入您的问题", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.getRequestCount());
        // Queued before the second submit so the save gets a success answer and the form finishes.
        server.enqueue(new MockResponse().setBody("{\"status\":\"0\"}"));
        ((EditText) ask.findViewById(R.id.et_ask_content)).setText("失眠怎么办");
        ask.findViewById(R.id.tv_ask_submit).performClick();
        TestUtil.waitFor(ask::isFinishing);
        assertEquals("提问成功", ShadowToast.getTextOfLatestToast());
        RecordedRequest sent = server.takeRequest();
        assertEquals("/api/doctors/patient/saveUpdate", sent.getPath());
        // The question is posted as JSON with the logged-in user, the doctor's id from the list
        // row, and the typed text.
        assertEquals("{\"userId\":\"u1\",\"doctorId\":\"d5\",\"content\":\"失眠怎么办\"}", sent.getBody().readUtf8());

        server.enqueue(new MockResponse().setBody("{\"status\":\"0\",\"data\":{\"name\":\"王医生\",\"professional\":\"主任医师\","
                + "\"hospital\":\"人民医院\",\"introduce\":\"从医二十年\"}}"));
        // The tap on the row itself, not its ask button, opens the detail screen, which loads the
        // doctor by id.
        doctors.getChildAt(0).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        DocDesActivity des = Robolectric.buildActivity(DocDesActivity.class, detail).setup().get();
        // The introduction arrives last from the detail response, so waiting for it means the
        // other fields are filled too.
        TestUtil.waitFor(() -> text(des, R.id.tv_drdes_introduce).length() > 0);
        assertEquals("王医生", text(des, R.id.tv_drdes_name));
        // Only the start is checked, so any extra query parameters after the id are allowed.
        assertTrue(server.takeRequest().getPath().startsWith("/api/doctors/single?id=d5"));
        server.shutdown();
    }
}
