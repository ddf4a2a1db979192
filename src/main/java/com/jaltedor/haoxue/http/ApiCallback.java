/*
 * Turns an RxJava observer's events into three callbacks; onFinish follows both a failure and a
 * completion.
 */
package com.jaltedor.haoxue.http;

import io.reactivex.observers.DisposableObserver;
import retrofit2.HttpException;

/**
 * Answer of one request: onSuccess with the parsed body or onFailure with a message, then onFinish.
 */
public abstract class ApiCallback<M> extends DisposableObserver<M> {

    public abstract void onSuccess(M model);

    public abstract void onFailure(String msg);

    public abstract void onFinish();

    @Override
    public void onNext(M model) {
        onSuccess(model);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof HttpException) {
            // An HTTP error reports its status code, e.g. a 404 reply gives "网络错误 404"; other
            // errors pass the throwable's message, which may be null.
            onFailure("网络错误 " + ((HttpException) e).code());
        } else {
            onFailure(e.getMessage());
        }
        onFinish();
    }

    @Override
    public void onComplete() {
        onFinish();
    }
}
