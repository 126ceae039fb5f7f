/*
 * Each lifecycle callback calls super first and then forwards to one Mosby
 * FragmentMvpDelegateImpl, made on first use, with the fragment as the view. The LCE methods
 * switch among the three optional views through showOnly, which shows the chosen one, hides the
 * others and skips any the layout lacks. An error fills the error view only on a first load when
 * that view exists; otherwise it appears as a short toast. Tapping the error view reloads through
 * loadData(false), which the subclass supplies as an MvpLceView.
 */
package com.belvitro.base.mvpframe.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.belvitro.base.R;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.delegate.BaseMvpDelegateCallback;
import com.hannesdorfmann.mosby.mvp.delegate.FragmentMvpDelegate;
import com.hannesdorfmann.mosby.mvp.delegate.FragmentMvpDelegateImpl;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

/**
 * Mosby's MvpLceFragment as a DialogFragment: the presenter is created and attached in
 * onViewCreated and detached in onDestroyView. The views with the ids loadingView, contentView and
 * errorView (a TextView) are the three states when the layout has them.
 */
public abstract class MvpLceDialogFragment<CV extends View, M, V extends MvpLceView<M>, P extends MvpPresenter<V>>
        extends DialogFragment implements BaseMvpDelegateCallback<V, P>, MvpLceView<M> {

    /**
     * Null until getMvpDelegate first runs; use that getter rather than the field.
     */
    protected FragmentMvpDelegate<V, P> mvpDelegate;
    protected P presenter;

    protected View loadingView;
    protected CV contentView;
    protected TextView errorView;

    @NonNull
    public abstract P createPresenter();

    @NonNull
    protected FragmentMvpDelegate<V, P> getMvpDelegate() {
        if (mvpDelegate == null) {
            mvpDelegate = new FragmentMvpDelegateImpl<>(this);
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

    @Override
    public boolean isRetainInstance() {
        // Retention follows the DialogFragment's own setRetainInstance flag.
        return getRetainInstance();
    }

    @Override
    public boolean shouldInstanceBeRetained() {
        Activity activity = getActivity();
        // getActivity is null while detached, and then nothing is retained.
        boolean changingConfig = activity != null && activity.isChangingConfigurations();
        return getRetainInstance() && changingConfig;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public V getMvpView() {
        return (V) this;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getMvpDelegate().onViewCreated(view, savedInstanceState);
        // Any id the layout lacks leaves its field null, which setShown and showError tolerate.
        loadingView = view.findViewById(R.id.loadingView);
        contentView = (CV) view.findViewById(R.id.contentView);
        errorView = (TextView) view.findViewById(R.id.errorView);
        if (errorView != null) {
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onErrorViewClicked();
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getMvpDelegate().onDestroyView();
        // Cleared so a fragment that outlives its layout holds no views of the destroyed
        // hierarchy.
        loadingView = null;
        contentView = null;
        errorView = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getMvpDelegate().onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getMvpDelegate().onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        getMvpDelegate().onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        getMvpDelegate().onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        getMvpDelegate().onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        getMvpDelegate().onStop();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getMvpDelegate().onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        getMvpDelegate().onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        getMvpDelegate().onDetach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getMvpDelegate().onSaveInstanceState(outState);
    }

    protected void onErrorViewClicked() {
        // false marks this as not pull-to-refresh, so showLoading shows the full loading view.
        loadData(false);
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        // A pull-to-refresh load leaves the current views as they are.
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
        // The subclass turns the throwable into the text shown.
        String errorMsg = getErrorMessage(e, pullToRefresh);
        // Example: a pull-to-refresh failure while content is shown gives a toast, and the content
        // stays visible.
        if (pullToRefresh || errorView == null) {
            showLightError(errorMsg);
        } else {
            errorView.setText(errorMsg);
            showOnly(errorView);
        }
    }

    protected abstract String getErrorMessage(Throwable e, boolean pullToRefresh);

    protected void showLightError(String msg) {
        // A detached fragment has no activity, and then the message is dropped.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    private void showOnly(View view) {
        // Views are compared by reference. Example: showOnly(errorView) hides the loading and
        // content views and shows the error view.
        setShown(loadingView, loadingView == view);
        setShown(contentView, contentView == view);
        setShown(errorView, errorView == view);
    }

    private static void setShown(View view, boolean shown) {
        if (view != null) {
            // GONE rather than INVISIBLE, so hidden views take no layout space.
            view.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }
}
