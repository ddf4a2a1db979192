/*
 * Builds and caches one Retrofit instance and runs requests on it. retrofit() reads the base URL
 * on every call and rebuilds only when it differs from the cached one, so a changed setting takes
 * effect for the next interface created. subscribe puts the work on the IO scheduler and delivers
 * results on the main thread.
 */
package com.jaltedor.haoxue.http;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Retrofit for the app's server. The base URL is the setting "haoxue.api.url" (a system property),
 * ApiStores.API_SERVER_URL when it is not set.
 */
public class ApiClient {

    public static final String BASE_URL_SETTING = "haoxue.api.url";

    private static Retrofit mRetrofit;

    /**
     * The app server's address: the setting, else ApiStores.API_SERVER_URL.
     */
    public static String baseUrl() {
        return System.getProperty(BASE_URL_SETTING, ApiStores.API_SERVER_URL);
    }

    /**
     * synchronized so that the check and the rebuild happen as one step across threads.
     */
    public static synchronized Retrofit retrofit() {
        String baseUrl = baseUrl();
        if (mRetrofit == null || !mRetrofit.baseUrl().toString().equals(baseUrl)) {
            // Scalars comes first, so String return types get the raw body; other types fall
            // through to Gson.
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return mRetrofit;
    }

    /**
     * Runs the request off the main thread; the callback answers on it.
     */
    public static <T> ApiCallback<T> subscribe(Observable<T> observable, ApiCallback<T> callback) {
        // subscribeWith returns the callback itself, which is the Disposable that callers add to
        // their composite.
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(callback);
    }
}
