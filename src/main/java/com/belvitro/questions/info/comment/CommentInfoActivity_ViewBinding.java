/*
 * Binds the views of a CommentInfoActivity layout onto the activity's fields with ButterKnife's
 * Utils lookups, and routes clicks on eight views to the activity's single click(View) method.
 * Each lookup is "required", so the constructor fails when an id is missing from the source view
 * or the view has a different type. Each clickable view is also kept in a private field so that
 * unbind() can detach its listener. unbind() clears the activity's fields and these references,
 * and it may run only once per binding.
 */
package com.belvitro.questions.info.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.questions.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class CommentInfoActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the bindings. It is set to null by unbind(), which is how a second
     * unbind() is detected.
     */
    private CommentInfoActivity target;
    /**
     * These view fields exist only so that unbind() can remove their listeners. Nothing else in
     * the class reads them.
     */
    private View view2131493406;
    private View view2131493405;
    private View view2131493442;
    private View view2131493447;
    private View view2131493448;
    private View view2131493475;
    private View view2131493478;
    private View view2131493109;

    @UiThread
    public CommentInfoActivity_ViewBinding(CommentInfoActivity target) {
        // The window's decor view is the search root, so views anywhere in the activity's window
        // are found. The activity must already have its content set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommentInfoActivity_ViewBinding(final CommentInfoActivity target, View source) {
        this.target = target;

        // Reused scratch variable. Each clickable view is looked up once, cast and stored in the
        // activity field, stored in its listener field, and then given a listener.
        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.question_comment_comment_info_rv, "field 'recyclerView'", RecyclerView.class);
        // The description string is used in the error message if the lookup fails. The castView
        // call that follows fails if the layout declares a type other than AutoLinearLayout.
        view = Utils.findRequiredView(source, R.id.questions_comment_info_all_zan, "field 'questions_comment_info_all_zan' and method 'click'");
        target.questions_comment_info_all_zan = Utils.castView(view, R.id.questions_comment_info_all_zan, "field 'questions_comment_info_all_zan'", AutoLinearLayout.class);
        view2131493406 = view;
        // DebouncingOnClickListener ignores further clicks until its re-enable has run on the main
        // thread, so a rapid double tap calls click() only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                // Every handler calls the same target.click and passes the tapped view, so click()
                // has to tell the sources apart from that view.
                target.click(p0);
            }
        });
        target.questions_comment_info_iv_zan = Utils.findRequiredViewAsType(source, R.id.questions_comment_info_iv_zan, "field 'questions_comment_info_iv_zan'", ImageView.class);
        target.questions_comment_info_tv_zan = Utils.findRequiredViewAsType(source, R.id.questions_comment_info_tv_zan, "field 'questions_comment_info_tv_zan'", TextView.class);
        view = Utils.findRequiredView(source, R.id.questions_comment_info_all_pinglun, "field 'questions_comment_info_all_pinglun' and method 'click'");
        target.questions_comment_info_all_pinglun = Utils.castView(view, R.id.questions_comment_info_all_pinglun, "field 'questions_comment_info_all_pinglun'", AutoLinearLayout.class);
        view2131493405 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.questions_comment_info_iv_pinglun = Utils.findRequiredViewAsType(source, R.id.questions_comment_info_iv_pinglun, "field 'questions_comment_info_iv_pinglun'", ImageView.class);
        target.questions_comment_info_tv_pinglun = Utils.findRequiredViewAsType(source, R.id.questions_comment_info_tv_pinglun, "field 'questions_comment_info_tv_pinglun'", TextView.class);
        view = Utils.findRequiredView(source, R.id.questions_info_di_pinglun, "field 'questions_info_di_pinglun' and method 'click'");
        target.questions_info_di_pinglun = Utils.castView(view, R.id.questions_info_di_pinglun, "field 'questions_info_di_pinglun'", AutoRelativeLayout.class);
        view2131493442 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // No listener here: only the activity fields are set for the edit box and the picture
        // container.
        target.questions_info_et_box = Utils.findRequiredViewAsType(source, R.id.questions_info_et_box, "field 'questions_info_et_box'", EditText.class);
        target.questions_info_selafter_picture = Utils.findRequiredViewAsType(source, R.id.questions_info_selafter_picture, "field 'questions_info_selafter_picture'", AutoRelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.questions_info_iv_selafter_picture, "field 'questions_info_iv_selafter_picture' and method 'click'");
        target.questions_info_iv_selafter_picture = Utils.castView(view, R.id.questions_info_iv_selafter_picture, "field 'questions_info_iv_selafter_picture'", ImageView.class);
        view2131493447 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.questions_info_iv_selafter_x, "field 'questions_info_iv_selafter_x' and method 'click'");
        target.questions_info_iv_selafter_x = Utils.castView(view, R.id.questions_info_iv_selafter_x, "field 'questions_info_iv_selafter_x'", ImageView.class);
        view2131493448 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.questions_info_selpicture, "field 'questions_info_selpicture' and method 'click'");
        target.questions_info_selpicture = Utils.castView(view, R.id.questions_info_selpicture, "field 'questions_info_selpicture'", AutoRelativeLayout.class);
        view2131493475 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.click(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.questions_info_tv_sendpinglun, "field 'questions_info_tv_sendpinglun' and method 'click'");

        target.questions_info_tv_sendpinglun = Utils.castView(view, R.id.questions_info_tv_sendpinglun, "field 'questions_info_tv_sendpinglun'", TextView.class);

        view2131493478 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.click(p0);
            }
        });

        // ib_back gets a click handler but has no activity field, so only the listener field below
        // keeps a reference to it.
        view = Utils.findRequiredView(source, R.id.ib_back, "method 'click'");
        view2131493109 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @CallSuper
    public void unbind() {
        CommentInfoActivity target = this.target;
        // A second call throws rather than silently doing nothing, because target is already null.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        else {
            // Clearing target first makes any later call hit the check above. Nulling the activity
            // fields drops the activity's references to the bound views.
            this.target = null;
            target.tv_title = null;
            target.recyclerView = null;
            target.questions_comment_info_all_zan = null;
            target.questions_comment_info_iv_zan = null;
            target.questions_comment_info_tv_zan = null;
            target.questions_comment_info_all_pinglun = null;
            target.questions_comment_info_iv_pinglun = null;
            target.questions_comment_info_tv_pinglun = null;
            target.questions_info_di_pinglun = null;
            target.questions_info_et_box = null;
            target.questions_info_selafter_picture = null;
            target.questions_info_iv_selafter_picture = null;
            target.questions_info_iv_selafter_x = null;
            target.questions_info_selpicture = null;
            target.questions_info_tv_sendpinglun = null;
            // Listeners are removed before the references are dropped, so the views stop holding
            // anonymous listeners that capture the activity.
            this.view2131493406.setOnClickListener(null);
            this.view2131493406 = null;
            this.view2131493405.setOnClickListener(null);
            this.view2131493405 = null;
            this.view2131493442.setOnClickListener(null);
            this.view2131493442 = null;
            this.view2131493447.setOnClickListener(null);
            this.view2131493447 = null;
            this.view2131493448.setOnClickListener(null);
            this.view2131493448 = null;
            this.view2131493475.setOnClickListener(null);
            this.view2131493475 = null;
            this.view2131493478.setOnClickListener(null);
            this.view2131493478 = null;
            this.view2131493109.setOnClickListener(null);
            this.view2131493109 = null;
        }
    }
}
