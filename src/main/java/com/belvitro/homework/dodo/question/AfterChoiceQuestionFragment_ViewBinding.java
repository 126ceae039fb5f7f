/*
 * Binds AfterChoiceQuestionFragment's annotated fields to views found in the source view and
 * routes clicks on the video, next and back views to its onclick method. Those three clickable
 * views are also stored in fields so unbind can detach their listeners. unbind works once: it
 * nulls the target and every bound field, and a second call throws IllegalStateException.
 */
package com.belvitro.homework.dodo.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.base.widget.NoScrollListView;
import com.belvitro.homework.R;

public class AfterChoiceQuestionFragment_ViewBinding implements Unbinder {
    private AfterChoiceQuestionFragment target;

    private View view2131493590;
    private View view2131492978;
    private View view2131492977;

    @UiThread
    public AfterChoiceQuestionFragment_ViewBinding(final AfterChoiceQuestionFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, so the layout must keep these ids and classes.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.recyclerviewChoice = Utils.findRequiredViewAsType(source, R.id.recyclerview_choice, "field 'recyclerviewChoice'", NoScrollListView.class);
        target.choice_rela_jiexi = Utils.findRequiredViewAsType(source, R.id.choice_rela_jiexi, "field 'choice_rela_jiexi'", RelativeLayout.class);
        target.choice_text_yes = Utils.findRequiredViewAsType(source, R.id.choice_text_yes, "field 'choice_text_yes'", TextView.class);

        // A clickable view is found first, cast into its field, then stored in a holder field so
        // its listener can be removed in unbind.
        View view = Utils.findRequiredView(source, R.id.iv_play_video, "field 'iv_play_video' and method 'onclick'");
        target.iv_play_video = Utils.castView(view, R.id.iv_play_video, "field 'iv_play_video'", ImageView.class);
        view2131493590 = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
        // thread, so rapid repeated taps do not each reach onclick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.choice_text_next, "field 'choice_text_next' and method 'onclick'");
        target.choice_text_next = Utils.castView(view, R.id.choice_text_next, "field 'choice_text_next'", TextView.class);
        view2131492978 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });

        // choice_card_next has no click binding; the fragment only changes its visibility.
        target.choice_card_next = Utils.findRequiredViewAsType(source, R.id.choice_card_next, "field 'choice_card_next'", CardView.class);

        view = Utils.findRequiredView(source, R.id.choice_text_back, "field 'choice_text_back' and method 'onclick'");
        target.choice_text_back = Utils.castView(view, R.id.choice_text_back, "field 'choice_text_back'", TextView.class);
        view2131492977 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    /**
     * Clearing target first makes a second call fail fast, and nulling the fields leaves the
     * fragment holding no views.
     */
    @Override
    @CallSuper
    public void unbind() {
        AfterChoiceQuestionFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.recyclerviewChoice = null;
        target.choice_rela_jiexi = null;
        target.choice_text_yes = null;
        target.iv_play_video = null;
        target.choice_text_next = null;
        target.choice_card_next = null;
        target.choice_text_back = null;

        // Removing the listeners drops the views' references to the anonymous listeners, which
        // capture the fragment.
        view2131493590.setOnClickListener(null);
        view2131493590 = null;
        view2131492978.setOnClickListener(null);
        view2131492978 = null;
        view2131492977.setOnClickListener(null);
        view2131492977 = null;
    }
}
