/*
 * Starts app-wide state when the process starts: DataSet.init runs first, then one DRMServer is
 * built, started and kept for the app's lifetime.
 */
package com.jaltedor.haoxue;

import android.app.Application;

import com.bokecc.sdk.mobile.drm.DRMServer;
import com.jaltedor.haoxue.utils.DataSet;

/**
 * The application. Set as android:name in the manifest.
 */
public class App extends Application {

    private DRMServer drmServer;

    @Override
    public void onCreate() {
        super.onCreate();
        DataSet.init(this);
        drmServer = new DRMServer();
        drmServer.start();
    }

    /**
     * The app's one DRM server, started with the app; the players read DRM videos through it.
     */
    public DRMServer getDRMServer() {
        // Null only before onCreate has run.
        return drmServer;
    }
}
