/*
 * Robolectric tests of small screens and of the network callback. They cover the protocol screen's
 * title and back button, the privacy screen's text, the pay-state screen choosing its image from
 * the "1" or "0" it is started with, and ApiCallback on a JSON answer and on an HTTP error from a
 * local server.
 */
package com.jaltedor.haoxue;

import android.widget.ImageView;
import android.widget.TextView;

import com.jaltedor.haoxue.http.ApiCallback;
import com.jaltedor.haoxue.model.CodeModel;
import com.jaltedor.haoxue.v2.PayStateActivity;
import com.jaltedor.haoxue.v2.ProtocolActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FoundationTest {

    @Test
    public void protocolShowsTitleAndGoesBack() {
        ProtocolActivity activity = Robolectric.setupActivity(ProtocolActivity.class);
        assertEquals("用户协议", ((TextView) activity.findViewById(R.id.tv_title_name)).getText().toString());
        // Tapping back is expected to finish the screen rather than start another one.
        activity.findViewById(R.id.iv_title_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void privacyShowsTheAssetText() throws Exception {
        YszcActivity activity = Robolectric.setupActivity(YszcActivity.class);
        String text = ((TextView) activity.findViewById(R.id.tv_content)).getText().toString();
        // Only the start of the long text is compared.
        assertTrue(text.startsWith("好学隐私政策"));
        assertEquals("隐私政策", ((TextView) activity.findViewById(R.id.tv_title_name)).getText().toString());
    }

    @Test
    public void payStateShowsOutcomeAndClosesOnTap() {
        // Built from createIntent with "1". The image's resource is read back through the
        // Robolectric shadow of its drawable.
        PayStateActivity paid = Robolectric.buildActivity(PayStateActivity.class,
                PayStateActivity.createIntent(RuntimeEnvironment.getApplication(), "1")).setup().get();
        ImageView image = paid.findViewById(R.id.iv_pay_success);
        assertEquals(R.mipmap.paysuccess, shadowOf(image.getDrawable()).getCreatedFromResId());
        paid.findViewById(R.id.tv_pay_state).performClick();
        assertTrue(paid.isFinishing());

        // A second screen started with "0" must show the failure image instead.
        PayStateActivity failed = Robolectric.buildActivity(PayStateActivity.class,
                PayStateActivity.createIntent(RuntimeEnvironment.getApplication(), "0")).setup().get();
        image = failed.findViewById(R.id.iv_pay_success);
        assertEquals(R.mipmap.payfaild, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void apiCallbackReportsAnswerAndHttpFailure() throws Exception {
        // The two queued answers are served in order: the first request gets the JSON body and the
        // second gets a 500.
        MockWebServer server = TestUtil.startServer();
        server.enqueue(new MockResponse().setBody("{\"status\":\"0\",\"message\":\"已删除\"}"));
        server.enqueue(new MockResponse().setResponseCode(500));
        ProtocolActivity activity = Robolectric.setupActivity(ProtocolActivity.class);
        List<String> events = new ArrayList<>();
        activity.addSubscription(activity.apiStores().deletePublish("3", "7"), callback(events));
        // A size of 2 means both the outcome and the onFinish call have arrived, since the
        // recorder adds one entry for each.
        TestUtil.waitFor(() -> events.size() == 2);
        // onSuccess joins status and message, so status "0" followed by the message gives this
        // string.
        assertEquals("0已删除", events.get(0));
        // takeRequest returns the first recorded request, which shows that deletePublish sends its
        // two arguments as userId and id on this path.
        assertEquals("/api/doctors/deletepatient?userId=3&id=7", server.takeRequest().getPath());

        events.clear();
        activity.addSubscription(activity.apiStores().deletePublish("3", "7"), callback(events));
        TestUtil.waitFor(() -> events.size() == 2);
        // The 500 reaches onFailure with a message that carries the HTTP code.
        assertEquals("网络错误 500", events.get(0));
        server.shutdown();
    }

    /**
     * Records every callback in the order it arrives, so a test can check the outcome and then
     * count the onFinish that follows it.
     */
    private static ApiCallback<CodeModel> callback(List<String> events) {
        return new ApiCallback<CodeModel>() {
            @Override
            public void onSuccess(CodeModel model) {
                events.add(model.getStatus() + model.getMessage());
            }

            @Override
            public void onFailure(String msg) {
                events.add(msg);
            }

            @Override
            public void onFinish() {
                events.add("finish");
            }
        };
    }
}
