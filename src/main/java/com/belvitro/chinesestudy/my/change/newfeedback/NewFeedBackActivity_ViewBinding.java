/*
 * Binds the feedback activity's views from a root view into the activity's fields, and routes
 * clicks on four of them to the activity's single onclick method; unbind later undoes both. The
 * one-argument constructor searches the window's decor view, so the activity's layout must already
 * be set when binding happens. Each required lookup throws if its id is absent or the view has the
 * wrong class, naming the field in the message. The four view fields keep the clickable views so
 * their listeners can still be removed after the activity's own fields are cleared.
 */
package com.belvitro.chinesestudy.my.change.newfeedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.base.widget.ScrollGridView;
import com.belvitro.chinesestudy.R;

public class NewFeedBackActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks the bindings as already
     * released.
     */
    private NewFeedBackActivity target;

    /**
     * Kept apart from the activity's fields because unbind nulls those first and still needs these
     * views to detach their click listeners.
     */
    private View view2131755262;
    private View view2131755902;
    private View view2131755903;
    private View view2131755906;

    @UiThread
    public NewFeedBackActivity_ViewBinding(NewFeedBackActivity target) {
        // The decor view is the root of the whole window, so every id in the activity's content
        // can be found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewFeedBackActivity_ViewBinding(final NewFeedBackActivity target, View source) {
        this.target = target;

        View view;
        // Throws rather than returning null when the id is missing or the view is not a
        // RelativeLayout, so a layout change fails at bind time instead of later.
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onclick'");
        target.ib_back = Utils.castView(view, R.id.ib_back, "field 'ib_back'", RelativeLayout.class);
        view2131755262 = view;
        // The debouncing listener drops a click that arrives before the previous debounced click
        // has been handled, so a fast double tap calls onclick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All four clickable views share this one handler, which must tell them apart by
                // the clicked view's id.
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.new_feed_image_phone, "field 'new_feed_image_phone' and method 'onclick'");
        target.new_feed_image_phone = Utils.castView(view, R.id.new_feed_image_phone, "field 'new_feed_image_phone'", ImageView.class);
        view2131755902 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.new_feed_image_add, "field 'new_feed_image_add' and method 'onclick'");
        target.new_feed_image_add = Utils.castView(view, R.id.new_feed_image_add, "field 'new_feed_image_add'", ImageView.class);
        view2131755903 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.new_feed_text_go, "field 'new_feed_text_go' and method 'onclick'");
        target.new_feed_text_go = Utils.castView(view, R.id.new_feed_text_go, "field 'new_feed_text_go'", TextView.class);
        view2131755906 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        target.new_feed_edtext = Utils.findRequiredViewAsType(source, R.id.new_feed_edtext, "field 'new_feed_edtext'", EditText.class);
        target.scrollGridView = Utils.findRequiredViewAsType(source, R.id.new_feed_con_content_gridview, "field 'scrollGridView'", ScrollGridView.class);
        // Bound as a plain View with no cast, so any view type with this id is accepted.
        target.ai_uploading_con_view_bottom = Utils.findRequiredView(source, R.id.ai_uploading_con_view_bottom, "field 'ai_uploading_con_view_bottom'");
    }

    @Override
    @CallSuper
    public void unbind() {
        NewFeedBackActivity target = this.target;
        // Calling unbind a second time throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolBar = null;
        target.ib_back = null;
        target.new_feed_image_phone = null;
        target.new_feed_image_add = null;
        target.new_feed_text_go = null;
        target.new_feed_edtext = null;
        target.scrollGridView = null;
        target.ai_uploading_con_view_bottom = null;

        // Listeners are removed through the stored views so the anonymous listeners stop holding
        // the activity.
        view2131755262.setOnClickListener(null);
        view2131755262 = null;
        view2131755902.setOnClickListener(null);
        view2131755902 = null;
        view2131755903.setOnClickListener(null);
        view2131755903 = null;
        view2131755906.setOnClickListener(null);
        view2131755906 = null;
    }
}
