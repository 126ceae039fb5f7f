/*
 * Keeps the host activity, its Context and the inflated root in fields, so subclasses can use them
 * in initView and afterwards.
 */
package com.belvitro.base.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of fragments without a presenter: inflates getLayoutRes into mRootView, binds it with
 * ButterKnife and then calls initView.
 */
public abstract class BaseFragmentN extends Fragment {

    protected Activity mActivity;
    protected Context mContext;
    protected View mRootView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container.
        mRootView = inflater.inflate(getLayoutRes(), container, false);
        ButterKnife.bind(this, mRootView);
        // Runs after binding, so bound fields are set. It runs again on every onCreateView, as
        // when the view is recreated.
        initView();
        return mRootView;
    }

    protected abstract int getLayoutRes();

    protected void initView() {
    }
}
