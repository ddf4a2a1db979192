/*
 * Runs each page's setup once its view exists and undoes it when the view goes. onCreateView
 * inflates and binds; onViewCreated builds a new presenter, calls attachView so the subclass can
 * hand its view to the presenter, then calls initView. onDestroyView cancels the page's requests,
 * detaches the presenter and unbinds.
 */
package com.jaltedor.haoxue.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jaltedor.haoxue.http.ApiCallback;
import com.jaltedor.haoxue.http.ApiClient;
import com.jaltedor.haoxue.http.ApiStores;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of every page: inflates the layout, binds the views, creates the presenter (which may be
 * null), then calls attachView() and initView().
 */
public abstract class XFragment<P extends BasePresenter> extends Fragment {

    protected P mPresenter;
    protected Activity mActivity;
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context is cast to Activity, so the fragment must be hosted by an Activity.
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getContentViewId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new presenter is made each time the view is made, e.g. when the page comes back from
        // the back stack.
        mPresenter = createPresenter();
        attachView();
        initView();
    }

    public void initView() {
    }

    protected abstract void attachView();

    protected abstract P createPresenter();

    protected abstract int getContentViewId();

    /**
     * Builds a new interface on each call, using the current base URL.
     */
    public ApiStores apiStores() {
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
        // clear, not dispose, cancels the current requests but leaves the composite usable for
        // requests from a later view of the same fragment.
        mCompositeDisposable.clear();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        unbinder.unbind();
    }
}
