package com.belvitro.base.base;

import android.content.Context;

import com.belvitro.base.api.RxSubscriber;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * Presenter of a plain MvpView that needs a Context (preferences, dialogs). Each request keeps its
 * subscriber in subscriber. Answers can arrive after the view is gone, so callbacks check
 * getView().
 */
public class BasePresenterA<V extends MvpView> extends MvpBasePresenter<V> {

    protected Context context;
    protected RxSubscriber subscriber;

    public BasePresenterA(Context context) {
        this.context = context;
    }
}
