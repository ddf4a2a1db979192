/*
 * Gives dialogs a reflective factory and a CompositeDisposable that collects request subscriptions
 * and clears them when the view is destroyed.
 */
package com.jaltedor.haoxue.widget.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.jaltedor.haoxue.http.ApiCallback;
import com.jaltedor.haoxue.http.ApiClient;
import com.jaltedor.haoxue.http.ApiStores;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the app's dialogs: made with their arguments by newInstance, with the requests of XFragment.
 */
public class BaseDialogFragment extends DialogFragment {

    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /** A new dialog of the class with args (may be null) as its arguments. */
    public static BaseDialogFragment newInstance(Class<? extends BaseDialogFragment> cls, Bundle args) {
        try {
            // Needs a public no-argument constructor; if there is none, the reflective error is
            // rethrown as IllegalArgumentException.
            BaseDialogFragment fragment = cls.newInstance();
            fragment.setArguments(args);
            return fragment;
        } catch (java.lang.InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public ApiStores apiStores() {
        // Creates a new ApiStores proxy on every call instead of keeping one.
        return ApiClient.retrofit().create(ApiStores.class);
    }

    /**
     * Runs the request off the main thread and answers on it; it is dropped when the view goes.
     */
    public <T> void addSubscription(Observable<T> observable, ApiCallback<T> callback) {
        mCompositeDisposable.add(ApiClient.subscribe(observable, callback));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear disposes pending requests so their callbacks stop reaching a view that is gone.
        // Unlike dispose, it keeps the composite usable if the view is built again.
        mCompositeDisposable.clear();
    }
}
