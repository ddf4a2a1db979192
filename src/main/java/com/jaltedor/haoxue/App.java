package com.jaltedor.haoxue;

import android.app.Application;

import com.jaltedor.haoxue.utils.DataSet;

/**
 * The application. Set as android:name in the manifest.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        DataSet.init(this);
    }
}
