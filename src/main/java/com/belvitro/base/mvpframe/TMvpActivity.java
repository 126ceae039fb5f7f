/*
 * Each lifecycle callback calls super first and then forwards to one Mosby
 * ActivityMvpDelegateImpl, made on first use, with the activity itself as the view. The delegate
 * gets the presenter from createPresenter and stores and reads it through setPresenter and
 * getPresenter. The presenter is kept across a configuration change only when retainInstance is
 * set, through the non-configuration-instance hooks. Those hooks are final, so a subclass keeps
 * its own extra object through onRetainNonMosbyCustomNonConfigurationInstance instead.
 */
package com.belvitro.base.mvpframe;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.hannesdorfmann.mosby.mvp.delegate.ActivityMvpDelegate;
import com.hannesdorfmann.mosby.mvp.delegate.ActivityMvpDelegateCallback;
import com.hannesdorfmann.mosby.mvp.delegate.ActivityMvpDelegateImpl;

/**
 * Mosby's MvpActivity on TAutoLayoutActivity: the presenter from createPresenter is attached in
 * onCreate and detached in onDestroy.
 */
public abstract class TMvpActivity<V extends MvpView, P extends MvpPresenter<V>> extends TAutoLayoutActivity
        implements ActivityMvpDelegateCallback<V, P>, MvpView {

    /**
     * Null until getMvpDelegate first runs; always go through that getter rather than this field.
     */
    protected ActivityMvpDelegate mvpDelegate;
    /**
     * Set by the delegate through setPresenter; null before onCreate has forwarded to it.
     */
    protected P presenter;
    /**
     * False by default, so the presenter is made anew after a rotation unless
     * setRetainInstance(true) is called.
     */
    protected boolean retainInstance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getMvpDelegate().onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getMvpDelegate().onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getMvpDelegate().onSaveInstanceState(outState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        getMvpDelegate().onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getMvpDelegate().onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        getMvpDelegate().onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        getMvpDelegate().onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        getMvpDelegate().onRestart();
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        getMvpDelegate().onContentChanged();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getMvpDelegate().onPostCreate(savedInstanceState);
    }

    @NonNull
    public abstract P createPresenter();

    @NonNull
    protected ActivityMvpDelegate<V, P> getMvpDelegate() {
        if (mvpDelegate == null) {
            mvpDelegate = new ActivityMvpDelegateImpl<>(this);
        }
        return mvpDelegate;
    }

    @NonNull
    @Override
    public P getPresenter() {
        return presenter;
    }

    @Override
    public void setPresenter(@NonNull P presenter) {
        this.presenter = presenter;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public V getMvpView() {
        // The unchecked cast holds only when the subclass itself implements V.
        return (V) this;
    }

    @Override
    public boolean isRetainInstance() {
        return retainInstance;
    }

    @Override
    public boolean shouldInstanceBeRetained() {
        // Example: with retainInstance set, a rotation gives true; finishing the activity gives
        // false, so the presenter is dropped.
        return retainInstance && isChangingConfigurations();
    }

    @Override
    public void setRetainInstance(boolean retainInstance) {
        this.retainInstance = retainInstance;
    }

    @Override
    public Object onRetainNonMosbyCustomNonConfigurationInstance() {
        // Null means no extra object of the subclass is kept; a subclass overrides this to keep
        // one.
        return null;
    }

    @Override
    public final Object onRetainCustomNonConfigurationInstance() {
        // The delegate bundles the retained presenter with the object from
        // onRetainNonMosbyCustomNonConfigurationInstance.
        return getMvpDelegate().onRetainCustomNonConfigurationInstance();
    }

    @Override
    public final Object getNonMosbyLastCustomNonConfigurationInstance() {
        return getMvpDelegate().getNonMosbyLastCustomNonConfigurationInstance();
    }
}
