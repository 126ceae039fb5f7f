package com.belvitro.base.base;

import com.belvitro.base.mvpframe.TMvpActivity;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * Base of screens whose view is a plain MvpView (no loading/content/error states).
 */
public abstract class BaseActivityA<V extends MvpView, P extends MvpPresenter<V>> extends TMvpActivity<V, P> {
}
