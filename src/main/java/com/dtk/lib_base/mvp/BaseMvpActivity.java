/*
 * The base for screens paired with a BasePresenter: onCreate wires the view and the presenter
 * together in a fixed order, and onDestroy undoes it.
 */
package com.dtk.lib_base.mvp;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import butterknife.ButterKnife;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Sets the layout, binds the views, attaches the presenter, then lets the screen set itself up.
 */
public abstract class BaseMvpActivity<V, P extends BasePresenter<V>> extends AppCompatActivity {
    protected Context mContext;
    private P presenter;
    private final CompositeDisposable disposables = new CompositeDisposable();

    protected abstract P newPresenter();

    protected abstract void initViews();

    protected abstract int getLayoutId();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // The views are bound before the presenter is made and attached, so initViews can use
        // both.
        presenter = newPresenter();
        // An unchecked cast: the subclass itself must implement V.
        presenter.attachView((V) this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Clears this screen's subscriptions and detaches the presenter, which disposes its work,
        // before unbinding, so no callback touches unbound views.
        disposables.clear();
        presenter.detachView();
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    public P getPresenter() {
        return presenter;
    }

    public Context getContext() {
        return this;
    }

    /**
     * The default for views such as InviteView: failures are only logged, under the subclass's
     * name.
     */
    public void showError(Throwable throwable) {
        Log.e(getClass().getSimpleName(), "request failed", throwable);
    }

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }
}
