package com.belvitro.base.base;

import com.belvitro.base.api.RxSubscriber;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

/**
 * Presenter of an LCE view showing M. Each request keeps its subscriber in subscriber. Answers can
 * arrive after the view is gone, so callbacks check getView().
 */
public class BasePresenter<V extends MvpLceView<M>, M> extends MvpBasePresenter<V> {

    protected RxSubscriber subscriber;
}
