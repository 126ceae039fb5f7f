/*
 * Connects AgreementActivity's field and clicks to its layout views. The constructor looks up
 * con_agreement_text and the two button views under the given root and routes both buttons' clicks
 * to target.onclick; unbind reverses this. The one-argument constructor uses the window's decor
 * view as the root, so the content view must already be set.
 */
package com.belvitro.chinesestudy.login.registernew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.chinesestudy.R;

public class AgreementActivity_ViewBinding implements Unbinder {
    private AgreementActivity target;

    private View conAgreementNoView;
    private View conAgreementYesView;

    @UiThread
    public AgreementActivity_ViewBinding(AgreementActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AgreementActivity_ViewBinding(final AgreementActivity target, View source) {
        this.target = target;

        // findRequiredView looks the id up under source and fails with the quoted description if
        // the view is missing, so a layout without these ids fails at bind time.
        target.con_agreement_text = Utils.findRequiredViewAsType(source, R.id.con_agreement_text, "field 'con_agreement_text'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.con_agreement_no, "method 'onclick'");
        conAgreementNoView = view;
        // DebouncingOnClickListener drops clicks that arrive before the previous one has been
        // handled, so a fast double tap does not run onclick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onclick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.con_agreement_yes, "method 'onclick'");
        conAgreementYesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onclick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AgreementActivity target = this.target;
        // Clearing target first makes a second unbind call throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.con_agreement_text = null;

        conAgreementNoView.setOnClickListener(null);
        conAgreementNoView = null;
        conAgreementYesView.setOnClickListener(null);
        conAgreementYesView = null;
    }
}
