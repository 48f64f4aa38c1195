/*
 * Model base that runs Rx requests for one screen. toSubscribe subscribes on the io scheduler,
 * delivers onNext and onError on the Android main thread, and tracks each subscription in one
 * CompositeDisposable. release disposes all of them at once.
 */
package com.priletor.core.base.model;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Request side of a screen: runs requests on the io scheduler, reports on the main thread to
 * mModelCallback, and disposes them on release.
 */
public class BasePresenter<L> {

    /**
     * Set by BaseMvpPresenter.attachView to the presenter itself; it stays null until then.
     */
    protected L mModelCallback;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void setModelCallback(L modelCallback) {
        mModelCallback = modelCallback;
    }

    /**
     * Errors go only to onError; the subscription is added to the composite so release can cancel
     * it if it is still running.
     */
    protected <T> void toSubscribe(Observable<T> observable, Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        disposables.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, onError));
    }

    public void release() {
        // clear disposes every tracked subscription but leaves the composite usable, so
        // toSubscribe still works after release.
        disposables.clear();
    }
}
