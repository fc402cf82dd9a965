/*
 * The package-private attach and detach are driven by BaseMvpActivity's onCreate and onDestroy.
 */
package com.dtk.lib_base.mvp;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Holds the attached view; the work it started is disposed when the view goes.
 */
public class BasePresenter<V> {
    private V view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    void attachView(V view) {
        this.view = view;
    }

    void detachView() {
        // clear disposes pending work but keeps the container usable for another attach; getView
        // returns null from here on.
        disposables.clear();
        view = null;
    }

    protected V getView() {
        return view;
    }

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }
}
