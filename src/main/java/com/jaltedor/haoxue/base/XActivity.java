/*
 * Runs each screen's setup in a fixed order and ends its resources together. onCreate sets the
 * layout, binds views with ButterKnife, builds the presenter, then calls initView, initListener
 * and the status bar setup. onDestroy cancels the screen's own requests, detaches the presenter,
 * closes the progress dialog and unbinds the views.
 */
package com.jaltedor.haoxue.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.jaltedor.haoxue.http.ApiCallback;
import com.jaltedor.haoxue.http.ApiClient;
import com.jaltedor.haoxue.http.ApiStores;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of every screen: sets the layout, binds the views, creates the presenter before initView()
 * and runs the screen's requests until it goes.
 */
public abstract class XActivity<P extends BasePresenter> extends AppCompatActivity {

    protected P mvpPresenter;
    protected Activity mActivity;
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private Unbinder unbinder;
    /**
     * Made on the first showProgressDialog and reused after that; one dialog serves every message.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        setContentView(getLayoutID());
        // Binding must follow setContentView, since ButterKnife looks the views up in the layout
        // just set.
        unbinder = ButterKnife.bind(this);
        // The presenter exists before initView, so subclasses can start requests through it there.
        mvpPresenter = createPresenter();
        initView();
        initListener();
        initImmersionBar();
    }

    protected abstract int getLayoutID();

    protected abstract void initView();

    protected abstract P createPresenter();

    public void initListener() {
    }

    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    /**
     * Full screen, e.g. while a video plays in full screen.
     */
    public void full() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Builds a new interface on each call from ApiClient.retrofit(), so it uses the current base
     * URL.
     */
    public ApiStores apiStores() {
        return ApiClient.retrofit().create(ApiStores.class);
    }

    /**
     * Runs the request off the main thread and answers on it; it is dropped when the screen goes,
     * unless the screen was finishing when it was made (e.g. a save in onStop after the back key).
     */
    public <T> void addSubscription(Observable<T> observable, ApiCallback<T> callback) {
        ApiCallback<T> subscription = ApiClient.subscribe(observable, callback);
        if (!isFinishing()) {
            mCompositeDisposable.add(subscription);
        }
    }

    public void toastShow(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void showProgressDialog(String text) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            // Not cancelable, so the back key cannot close it; being private, it is closed only by
            // dismissProgressDialog.
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(text);
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        // Does nothing when no dialog was made or it is already hidden, so onDestroy can call it
        // unconditionally.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void toClass(Context context, Class<?> cls) {
        startActivity(new Intent(context, cls));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any request added after this is cancelled at once, because the composite stays disposed.
        mCompositeDisposable.dispose();
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
        }
        dismissProgressDialog();
        unbinder.unbind();
    }
}
