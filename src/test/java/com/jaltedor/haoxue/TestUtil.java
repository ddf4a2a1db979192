package com.jaltedor.haoxue;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jaltedor.haoxue.http.ApiClient;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared test helpers: a local server for the app's API and waiting on the main looper.
 */
public class TestUtil {

    /**
     * Starts a MockWebServer and points the app's base-URL setting at it.
     */
    public static MockWebServer startServer() throws IOException {
        MockWebServer server = new MockWebServer();
        server.start();
        System.setProperty(ApiClient.BASE_URL_SETTING, server.url("/").toString());
        return server;
    }

    /**
     * Runs the main looper until the condition holds (requests answer on it), 5 s at most.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /**
     * The text of the TextView with the id under root.
     */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
