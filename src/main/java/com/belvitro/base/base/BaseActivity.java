package com.belvitro.base.base;

import android.os.Bundle;
import android.view.View;

import com.belvitro.base.R;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.mvpframe.TMvpActivity;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.base.widget.ErrorLayout;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

/**
 * Mosby's MvpLceActivity on TMvpActivity. The layout's views with the ids loadingView, contentView
 * and errorView (an ErrorLayout) are the three states; a layout without one of them simply has no
 * such state. loadData(false) runs once the screen is created; tapping the error view loads again.
 */
public abstract class BaseActivity<CV extends View, M, V extends MvpLceView<M>, P extends MvpPresenter<V>>
        extends TMvpActivity<V, P> implements MvpLceView<M> {

    protected View loadingView;
    protected CV contentView;
    protected ErrorLayout errorView;

    @SuppressWarnings("unchecked")
    @Override
    public void onContentChanged() {
        // Found before init() runs in super, so init can use them.
        loadingView = findViewById(R.id.loadingView);
        contentView = (CV) findViewById(R.id.contentView);
        errorView = (ErrorLayout) findViewById(R.id.errorView);
        if (errorView != null) {
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onErrorViewClicked();
                }
            });
        }
        super.onContentChanged();
    }

    /**
     * After onCreate, so the subclass has read its intent and set up its views.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        loadData(false);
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
        ToastUtil.show(msg);
    }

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
