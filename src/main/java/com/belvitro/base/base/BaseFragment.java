/*
 * Sets up an MVP fragment across its lifecycle and shares state between those steps. onAttach
 * keeps the Context and onCreate records the class name. onViewCreated binds the layout, finds the
 * state views, then runs initEvent and the first loadData. onResume and onDestroy pass the class
 * name to StringListUtils. The show methods then switch among the found views.
 */
package com.belvitro.base.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvitro.base.R;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.utils.StringListUtils;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.base.widget.ErrorLayout;
import com.hannesdorfmann.mosby.mvp.MvpFragment;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

/**
 * Mosby's MvpLceFragment for this app. The layout from getLayoutRes is inflated and bound with
 * ButterKnife; its views with the ids loadingView, contentView, errorView (an ErrorLayout) and
 * tv_title are picked up when present. After initEvent, loadData(false) loads the first data;
 * tapping the error view loads again.
 */
public abstract class BaseFragment<CV extends View, M, V extends MvpLceView<M>, P extends MvpPresenter<V>>
        extends MvpFragment<V, P> implements MvpLceView<M> {

    /**
     * Set in onAttach, so it is null until the fragment is attached; setAdd passes it to
     * StringListUtils.
     */
    protected Context mContext;
    protected View loadingView;
    protected CV contentView;
    protected ErrorLayout errorView;
    /**
     * Stays null when the layout has no tv_title view.
     */
    public TextView tvTitle;
    /**
     * The full class name, used as the key in setAdd and setRemove; two instances of the same
     * class give the same key.
     */
    private String fragment_name;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ARouter fills the fragment's injected fields from its arguments; this is skipped when
        // the fragment has no arguments.
        if (getArguments() != null) ARouter.getInstance().inject(this);
        fragment_name = getClass().getName();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutRes(), container, false);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens before initEvent, so the subclass's bound fields are ready when it runs.
        ButterKnife.bind(this, view);
        loadingView = view.findViewById(R.id.loadingView);
        contentView = (CV) view.findViewById(R.id.contentView);
        // The cast throws a ClassCastException if the view with this id is not an ErrorLayout.
        errorView = (ErrorLayout) view.findViewById(R.id.errorView);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        if (errorView != null) {
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onErrorViewClicked();
                }
            });
        }
        // initEvent runs before loadData, so listeners and adapters exist before the first answer
        // arrives. loadData(false) is not a pull to refresh, so showLoading switches to
        // loadingView.
        initEvent();
        loadData(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subclasses that override setAdd without calling super skip the StringListUtils entry.
        setAdd();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Takes the class name out of StringListUtils, matching the setAdd call made in onResume.
        setRemove();
    }

    protected abstract int getLayoutRes();

    /**
     * Called once the views are bound, before the first loadData.
     */
    protected void initEvent() {
    }

    protected void setAdd() {
        StringListUtils.setStringList(fragment_name);
        StringListUtils.setDigital(fragment_name, mContext);
    }

    protected void setRemove() {
        StringListUtils.removeStringList(fragment_name);
    }

    protected void onErrorViewClicked() {
        loadData(false);
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        // On pull to refresh the refresh widget shows the progress.
        if (!pullToRefresh) {
            showOnly(loadingView);
        }
    }

    @Override
    public void showContent() {
        showOnly(contentView);
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        String errorMsg = getErrorMessage(e, pullToRefresh);
        // For example, a failed pull to refresh only shows a toast and the content stays visible.
        // A first load shows the full error view when the layout has one.
        if (pullToRefresh || errorView == null) {
            showLightError(errorMsg);
        } else {
            errorView.showError(errorMsg);
            showOnly(errorView);
        }
    }

    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        return RxSubscriber.errorMessage(e);
    }

    protected void showLightError(String msg) {
        // getActivity is null once the fragment is detached, so a late answer shows no toast.
        if (getActivity() != null) {
            ToastUtil.show(msg);
        }
    }

    /**
     * Each state view that exists becomes visible only if it is the given view. If the target view
     * is missing (null), every present state view is hidden; null views are skipped by setShown.
     */
    private void showOnly(View view) {
        setShown(loadingView, loadingView == view);
        setShown(contentView, contentView == view);
        setShown(errorView, errorView == view);
    }

    private static void setShown(View view, boolean shown) {
        if (view != null) {
            view.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }
}
