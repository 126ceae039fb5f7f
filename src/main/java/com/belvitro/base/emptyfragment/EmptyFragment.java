/*
 * Fragment that shows an empty-state message in an ErrorLayout, passing the message through its
 * arguments Bundle under the key "msg".
 */
package com.belvitro.base.emptyfragment;

import android.os.Bundle;

import butterknife.BindView;

import com.belvitro.base.R;
import com.belvitro.base.base.BaseFragmentN;
import com.belvitro.base.widget.ErrorLayout;

public class EmptyFragment extends BaseFragmentN {
    @BindView(R.id.errorView)
    ErrorLayout errorView;


    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_empty;
    }

    public static EmptyFragment newInstance(String msg) {
        EmptyFragment emptyFragment=new EmptyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("msg", msg);
        emptyFragment.setArguments(bundle);
        return emptyFragment;
    }

    /**
     * Requires the arguments set by newInstance; a fragment created with the no-argument
     * constructor has null arguments, and this call then throws NullPointerException.
     */
    @Override
    protected void initView() {
        String msg = getArguments().getString("msg");
        errorView.showEmpty(msg);

    }


}
