/*
 * Connects DictationResultActivity's annotated fields to the views of its layout and routes clicks
 * on the share and back views to share(View). The constructor fills each field by id and attaches
 * a debouncing listener to both clickable views. unbind reverses this by clearing the fields and
 * listeners and detaching the target, after which a second unbind throws. The header views that
 * the activity finds itself in init are not touched here.
 */
package com.belvitro.chinesestudy.reference.dictationthree.dictationresult;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.base.widget.ScrollGridView;
import com.belvitro.chinesestudy.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class DictationResultActivity_ViewBinding implements Unbinder {
    private DictationResultActivity target;

    /**
     * The two views that get click listeners, kept so unbind can remove those listeners.
     */
    private View view2131755319;
    private View view2131755262;

    @UiThread
    public DictationResultActivity_ViewBinding(DictationResultActivity target) {
        // Uses the window's decor view as the root searched for every id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DictationResultActivity_ViewBinding(final DictationResultActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView and findRequiredViewAsType throw if an id is absent from source or has
        // the wrong type, with the quoted text naming the field in the message.
        target.appTitle = Utils.findRequiredViewAsType(source, R.id.app_title, "field 'appTitle'", AutoRelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'share'");
        target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
        view2131755319 = view;
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // processed, so a quick double tap runs share once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.share(p0);
            }
        });
        target.rightRl = Utils.findRequiredViewAsType(source, R.id.dictationresult_right, "field 'rightRl'", AutoRelativeLayout.class);
        target.rightGridView = Utils.findRequiredViewAsType(source, R.id.item_dictation_result_gv_right, "field 'rightGridView'", ScrollGridView.class);
        target.wrongRl = Utils.findRequiredViewAsType(source, R.id.dictationresult_wrong, "field 'wrongRl'", AutoRelativeLayout.class);
        target.wrongGridView = Utils.findRequiredViewAsType(source, R.id.item_dictation_result_gv_wrong, "field 'wrongGridView'", ScrollGridView.class);
        target.kongRl = Utils.findRequiredViewAsType(source, R.id.dictationresult_kong, "field 'kongRl'", AutoRelativeLayout.class);
        target.kongGridView = Utils.findRequiredViewAsType(source, R.id.item_dictation_result_gv_kong, "field 'kongGridView'", ScrollGridView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.fabMonster = Utils.findRequiredViewAsType(source, R.id.fab_monster, "field 'fabMonster'", ImageView.class);
        // The back button has no field; it is looked up only to attach the same share(View)
        // handler, which finishes the activity for this id.
        view = Utils.findRequiredView(source, R.id.ib_back, "method 'share'");
        view2131755262 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.share(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DictationResultActivity target = this.target;
        // Clearing target first makes any later unbind fail at once instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.appTitle = null;
        target.ivShare = null;
        target.rightRl = null;
        target.rightGridView = null;
        target.wrongRl = null;
        target.wrongGridView = null;
        target.kongRl = null;
        target.kongGridView = null;
        target.tvTitle = null;
        target.fabMonster = null;

        view2131755319.setOnClickListener(null);
        view2131755319 = null;
        view2131755262.setOnClickListener(null);
        view2131755262 = null;

    }
}
