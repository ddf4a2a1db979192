package com.jaltedor.haoxue;

import android.app.Application;

/**
 * The application. Set as android:name in the manifest.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
