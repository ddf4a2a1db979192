/*
 * Runs the app once, end to end, with native graphics so that drawing the window gives real pixels
 * for the screenshot. start installs canned answers and launches at a fixed location through
 * TestUtil.startAt. It waits until the video list is bound before it reads the screen.
 */
package com.jaltedor.haoxue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltedor.haoxue.v2.VHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Starts the app (README: the start command; not run by `mvn test`). It does the host's part only:
 * a local server answers the home screen's requests, the device has a location and the places
 * around it, the launcher starts under Robolectric and then the home screen that it starts, the
 * texts on screen are printed and a screenshot is saved as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        MockWebServer server = TestUtil.startServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Every endpoint except the video list gets status "1" with a message, so those
                // parts of the home screen take their non-"0" path. Only the video list returns
                // two items.
                String body = "{\"status\":\"1\",\"message\":\"暂无数据\"}";
                if (request.getPath().startsWith("/api/knowledgeVideo/list")) {
                    body = "{\"status\":\"0\",\"data\":[{\"videoId\":\"v1\",\"title\":\"心肺复苏要点\",\"times\":\"05:20\"},"
                            + "{\"videoId\":\"v2\",\"title\":\"静脉输液操作\",\"times\":\"08:10\"}]}";
                }
                return new MockResponse().setBody(body);
            }
        });
        // Coordinates near 39.9 N, 116.4 E. The surrounding places come from places.json.
        VHomeActivity activity = TestUtil.startAt(39.9, 116.4);
        RecyclerView videos = activity.findViewById(R.id.rv_home_bkd);
        // Two children means both served videos are bound. Without this wait the screenshot could
        // catch an empty list.
        TestUtil.waitFor(() -> videos.getChildCount() == 2);
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // The bitmap takes the decor view's laid-out size. createBitmap rejects a zero width or
        // height, so the view must be laid out by this point.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // The quality value of 100 is ignored for PNG, which is lossless.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/start.png");
        server.shutdown();
    }

    /**
     * Walks the tree depth first and prints non-empty texts in child order. A view that is not
     * shown or that lies wholly off screen is skipped together with all its children.
     */
    private static void printTexts(View view) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
