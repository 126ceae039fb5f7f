/*
 * Binds the registration screen's views into fields of a RegistActivity and sends clicks on nine
 * of them to the activity's single click(View) method. The constructor looks each view up by
 * resource id under a root view and casts it to the field's declared widget type. For each
 * clickable view it also keeps the view in a private field and attaches a debouncing listener.
 * unbind() may run only once. It nulls the activity's view fields, detaches every stored listener
 * and drops the stored views, so nothing here keeps the activity or its views reachable.
 */
package com.belvitro.chinesestudy.login.registernew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.chinesestudy.R;

public class RegistActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind(); a null value also marks that unbinding has
     * already happened.
     */
    private RegistActivity target;
    /**
     * These fields hold the views that got click listeners, one per clickable view, so unbind()
     * can detach those listeners later.
     */
    private View view2131756111;
    private View view2131756120;
    private View view2131755262;
    private View view2131755685;
    private View view2131756126;
    private View view2131756131;
    private View view2131756127;
    private View view2131756099;
    private View view2131756128;

    @UiThread
    public RegistActivity_ViewBinding(RegistActivity target) {
        // The root is the window's decor view, so lookups search the whole activity window; this
        // must run after setContentView, because a required view that is not found makes binding
        // fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegistActivity_ViewBinding(final RegistActivity target, View source) {
        this.target = target;

        // Reused as scratch for each clickable view, which is needed both as a typed field and as
        // the holder of a listener.
        View view;
        target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", LinearLayout.class);
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.activity_regist_et_phone, "field 'et_phone'", EditText.class);
        // The description string names the field and the method, so a missing id produces an error
        // that says which binding failed.
        view = Utils.findRequiredView(source, R.id.activity_regist_tv_send, "field 'tv_send' and method 'click'");
        // The cast checks the view's class, so a layout widget of another type makes binding fail
        // with this field named in the message.
        target.tv_send = Utils.castView(view, R.id.activity_regist_tv_send, "field 'tv_send'", TextView.class);
        view2131756111 = view;
        // ButterKnife's debouncing listener ignores a click that arrives before an earlier
        // debounced click has been released on the main thread, and this holds across all of these
        // listeners.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All clickable views call the same method, so click must branch on the view it
                // receives, for example by its id.
                target.click(v);
            }
        });
        target.et_auth = Utils.findRequiredViewAsType(source, R.id.activity_regist_et_auth, "field 'et_auth'", EditText.class);
        target.et_pwd = Utils.findRequiredViewAsType(source, R.id.activity_regist_et_pwd, "field 'et_pwd'", EditText.class);
        target.et_teanum = Utils.findRequiredViewAsType(source, R.id.activity_regist_et_teachernum, "field 'et_teanum'", EditText.class);
        target.tv_tippwd = Utils.findRequiredViewAsType(source, R.id.activity_regist_tv_tippwd, "field 'tv_tippwd'", TextView.class);
        target.tv_tipteanum = Utils.findRequiredViewAsType(source, R.id.activity_regist_tv_tipteanum, "field 'tv_tipteanum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.activity_regist_iv_showorhide, "field 'iv_showorhide' and method 'click'");
        target.iv_showorhide = Utils.castView(view, R.id.activity_regist_iv_showorhide, "field 'iv_showorhide'", ImageView.class);
        view2131756120 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // The back control is bound as a RelativeLayout, so the whole container is the click
        // target rather than an image or button.
        view = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'click'");
        target.ib_back = Utils.castView(view, R.id.ib_back, "field 'ib_back'", RelativeLayout.class);
        view2131755262 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // The id comes from the login naming scheme, but it is looked up in this screen's views,
        // so the register layout must contain a view with that id.
        view = Utils.findRequiredView(source, R.id.activity_login_tv_kefu, "field 'kefuPhone' and method 'click'");
        target.kefuPhone = Utils.castView(view, R.id.activity_login_tv_kefu, "field 'kefuPhone'", ImageView.class);
        view2131755685 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.text_agreement = Utils.findRequiredViewAsType(source, R.id.text_agreement, "field 'text_agreement'", TextView.class);
        target.regist_button = Utils.findRequiredViewAsType(source, R.id.regist_button, "field 'regist_button'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.regist_text_agreement, "field 'regist_text_agreement' and method 'click'");
        target.regist_text_agreement = Utils.castView(view, R.id.regist_text_agreement, "field 'regist_text_agreement'", TextView.class);
        view2131756126 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_regist_tv_next, "field 'activity_regist_tv_next' and method 'click'");
        target.activity_regist_tv_next = Utils.castView(view, R.id.activity_regist_tv_next, "field 'activity_regist_tv_next'", TextView.class);
        view2131756131 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.regist_group = Utils.findRequiredViewAsType(source, R.id.regist_group, "field 'regist_group'", RadioGroup.class);
        // These two are plain View fields and need no cast; any widget type in the layout is
        // accepted.
        target.regist_view_no = Utils.findRequiredView(source, R.id.regist_view_no, "field 'regist_view_no'");
        target.regist_view_yes = Utils.findRequiredView(source, R.id.regist_view_yes, "field 'regist_view_yes'");
        target.regist_group_radio_no = Utils.findRequiredViewAsType(source, R.id.regist_group_radio_no, "field 'regist_group_radio_no'", RadioButton.class);
        target.regist_group_radio_yes = Utils.findRequiredViewAsType(source, R.id.regist_group_radio_yes, "field 'regist_group_radio_yes'", RadioButton.class);
        target.regist_rl1 = Utils.findRequiredViewAsType(source, R.id.regist_rl1, "field 'regist_rl1'", RelativeLayout.class);
        target.regist_text_auth = Utils.findRequiredViewAsType(source, R.id.regist_text_auth, "field 'regist_text_auth'", TextView.class);
        view = Utils.findRequiredView(source, R.id.regist_text_agreement_child, "field 'regist_text_agreement_child' and method 'click'");
        target.regist_text_agreement_child = Utils.castView(view, R.id.regist_text_agreement_child, "field 'regist_text_agreement_child'", TextView.class);
        view2131756127 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // regist_rl and regist_text_user have no field on the activity; they are looked up only to
        // get a listener, so the stored view field is their only reference here.
        view = Utils.findRequiredView(source, R.id.regist_rl, "method 'click'");
        view2131756099 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.regist_text_user, "method 'click'");
        view2131756128 = view;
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
        RegistActivity target = this.target;
        // A second call fails loudly instead of doing nothing, because the target was already
        // cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields stops it from holding views after unbinding; code in the
        // activity that runs later must expect these fields to be null.
        target.total = null;
        target.et_phone = null;
        target.tv_send = null;
        target.et_auth = null;
        target.et_pwd = null;
        target.et_teanum = null;
        target.tv_tippwd = null;
        target.tv_tipteanum = null;
        target.iv_showorhide = null;
        target.ib_back = null;
        target.kefuPhone = null;
        target.text_agreement = null;
        target.regist_button = null;
        target.regist_text_agreement = null;
        target.activity_regist_tv_next = null;
        target.regist_group = null;
        target.regist_view_no = null;
        target.regist_view_yes = null;
        target.regist_group_radio_no = null;
        target.regist_group_radio_yes = null;
        target.regist_rl1 = null;
        target.regist_text_auth = null;
        target.regist_text_agreement_child = null;

        // Each anonymous listener holds a reference to the target, so clearing the listeners stops
        // a view that outlives the activity from keeping it alive.
        view2131756111.setOnClickListener(null);
        view2131756111 = null;
        view2131756120.setOnClickListener(null);
        view2131756120 = null;
        view2131755262.setOnClickListener(null);
        view2131755262 = null;
        view2131755685.setOnClickListener(null);
        view2131755685 = null;
        view2131756126.setOnClickListener(null);
        view2131756126 = null;
        view2131756131.setOnClickListener(null);
        view2131756131 = null;
        view2131756127.setOnClickListener(null);
        view2131756127 = null;
        view2131756099.setOnClickListener(null);
        view2131756099 = null;
        view2131756128.setOnClickListener(null);
        view2131756128 = null;
    }
}
