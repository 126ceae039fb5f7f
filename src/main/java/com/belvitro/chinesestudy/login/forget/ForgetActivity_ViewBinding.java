/*
 * Binds ForgetActivity's five view fields and routes clicks on back, send and sure to its click
 * method; unbind undoes both. It must be built once the layout is in place, as every lookup is
 * required, and unbind may be called only once.
 */
package com.belvitro.chinesestudy.login.forget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.chinesestudy.R;

public class ForgetActivity_ViewBinding implements Unbinder {
    private ForgetActivity target;
    /**
     * Views with listeners, kept so unbind can clear them; only the send view is also stored on
     * the activity.
     */
    private View viewBack;
    private View viewSend;
    private View viewSure;

    @UiThread
    public ForgetActivity_ViewBinding(ForgetActivity target) {
        // Uses the activity's decor view as the root, so ids are looked up across the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetActivity_ViewBinding(final ForgetActivity target, View source) {
        this.target = target;

        View view;
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.activity_forget_et_phone, "field 'et_phone'", EditText.class);
        target.et_auth = Utils.findRequiredViewAsType(source, R.id.activity_forget_et_auth, "field 'et_auth'", EditText.class);
        target.et_pwd = Utils.findRequiredViewAsType(source, R.id.activity_forget_et_pwd, "field 'et_pwd'", EditText.class);
        // The send view is both a field and a click source, so one lookup serves both and castView
        // checks it is a TextView.
        view = Utils.findRequiredView(source, R.id.activity_forget_tv_send, "field 'tv_send' and method 'click'");
        target.tv_send = Utils.castView(view, R.id.activity_forget_tv_send, "field 'tv_send'", TextView.class);
        viewSend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.tv_tip = Utils.findRequiredViewAsType(source, R.id.activity_forget_tv_tip, "field 'tv_tip'", TextView.class);
        // Back and sure only need clicks, so they get no field on the activity.
        view = Utils.findRequiredView(source, R.id.activity_forget_back, "method 'click'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_forget_tv_sure, "method 'click'");
        viewSure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgetActivity target = this.target;
        // A null target means unbind already ran; calling it again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_phone = null;
        target.et_auth = null;
        target.et_pwd = null;
        target.tv_send = null;
        target.tv_tip = null;

        // Removing the listeners frees the activity they capture.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewSend.setOnClickListener(null);
        viewSend = null;
        viewSure.setOnClickListener(null);
        viewSure = null;
    }
}
