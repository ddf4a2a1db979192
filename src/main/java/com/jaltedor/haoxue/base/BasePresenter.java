/*
 * Ties a view to request lifetimes: attachView stores the view and builds the API interface,
 * addSubscription tracks each running request, and detachView clears the view and cancels them
 * all.
 */
package com.jaltedor.haoxue.base;

import com.jaltedor.haoxue.http.ApiCallback;
import com.jaltedor.haoxue.http.ApiClient;
import com.jaltedor.haoxue.http.ApiStores;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Holds the view it reports to and the requests it runs for it. Subclasses take the view in their
 * constructor and call attachView with it.
 */
public class BasePresenter<V> {

    public V mvpView;
    protected ApiStores apiStores;
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public void attachView(V mvpView) {
        this.mvpView = mvpView;
        // Built from ApiClient.retrofit() on each attach, so it follows the base URL current at
        // that moment.
        apiStores = ApiClient.retrofit().create(ApiStores.class);
    }

    /**
     * Called when the screen goes: pending requests are dropped and no answer reaches the view.
     */
    public void detachView() {
        this.mvpView = null;
        // A disposed composite cancels anything added later at once, so a detached presenter
        // cannot run new requests.
        mCompositeDisposable.dispose();
    }

    /**
     * Runs the request off the main thread and answers on it.
     */
    public <T> void addSubscription(Observable<T> observable, ApiCallback<T> callback) {
        mCompositeDisposable.add(ApiClient.subscribe(observable, callback));
    }
}
