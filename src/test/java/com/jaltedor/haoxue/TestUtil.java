/*
 * Helpers the tests share. startServer must run before an activity sends its first request,
 * because it sets the ApiClient.BASE_URL_SETTING system property. startAt prepares the permission,
 * the location and the places data before it launches anything. waitFor pumps the main looper
 * while it polls, so answers posted to that looper get handled.
 */
package com.jaltedor.haoxue;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jaltedor.haoxue.http.ApiClient;
import com.jaltedor.haoxue.v2.SplashActivity;
import com.jaltedor.haoxue.v2.VHomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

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
        // url("/") ends in a slash, so the app's relative API paths resolve under the server root.
        System.setProperty(ApiClient.BASE_URL_SETTING, server.url("/").toString());
        return server;
    }

    /**
     * Starts the app from its launcher on a device at this location, the location permission
     * granted, with the places of places.json around; returns the home screen that it starts.
     */
    public static VHomeActivity startAt(double latitude, double longitude) {
        // The path is relative, so the tests must run from the module directory for the file to be
        // found.
        System.setProperty("amap.poi.data", "src/test/resources/places.json");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // The fix carries the current time rather than 0.
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        // setupActivity runs the launcher through resume. The intent it started for the next
        // screen is then used to build VHomeActivity, so whatever extras the launcher passes reach
        // the home screen as they would on a device.
        SplashActivity launcher = Robolectric.setupActivity(SplashActivity.class);
        return Robolectric.buildActivity(VHomeActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
    }

    /**
     * Runs the main looper until the condition holds (requests answer on it), 5 s at most.
     */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is 5000 ms of wall-clock time. Each pass idles the main looper and then
        // sleeps 10 ms, giving the server and network threads time to post their results.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // One last idle and check after the loop. A condition that became true on the final pass
        // still gets its pending tasks run, and a timeout fails with this message instead of
        // returning quietly.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /**
     * The text of the TextView with the id under root.
     */
    public static String text(View root, int id) {
        // Throws ClassCastException if the view is not a TextView, and NullPointerException if the
        // id is not found under root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
