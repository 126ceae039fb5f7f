/*
 * Binds QuestionMessageListActivity's annotated view fields and click handlers to its layout, and
 * undoes this in unbind. The constructor looks up each required view, failing if an id is missing.
 * It routes taps on the back and notify buttons through debouncing listeners to onViewClicked. The
 * two clickable views are kept in fields so unbind can detach their listeners after clearing the
 * activity's view fields.
 */
package com.belvitro.chinesestudy.my.mymessage.questionmessage.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.base.widget.SwipeRefreshLoadMoreLayout;
import com.belvitro.base.widget.slidelistview.SwipeMenuListView;
import com.belvitro.chinesestudy.R;

public class QuestionMessageListActivity_ViewBinding implements Unbinder {

    private QuestionMessageListActivity target;
    private View view2131755262;
    private View view2131755871;

    @UiThread
    public QuestionMessageListActivity_ViewBinding(QuestionMessageListActivity target) {
        // This form binds against the activity window's decor view, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QuestionMessageListActivity_ViewBinding(final QuestionMessageListActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // The notify button is both a field and a click target, so it is looked up once and then
        // cast for the field.
        view = Utils.findRequiredView(source, R.id.ib_notify, "field 'msg_more' and method 'onViewClicked'");
        target.msg_more = Utils.castView(view, R.id.ib_notify, "field 'msg_more'", ImageButton.class);
        view2131755871 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.questionmessage_refresh, "field 'refreshLayout'", SwipeRefreshLoadMoreLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.activity_fragment_questionmessage_lv, "field 'listView'", SwipeMenuListView.class);
        view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
        view2131755262 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        QuestionMessageListActivity target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.msg_more = null;
        target.refreshLayout = null;
        target.listView = null;

        // Removing the listeners stops the views from calling back into the released activity.
        view2131755871.setOnClickListener(null);
        view2131755871 = null;
        view2131755262.setOnClickListener(null);
        view2131755262 = null;
    }
}
