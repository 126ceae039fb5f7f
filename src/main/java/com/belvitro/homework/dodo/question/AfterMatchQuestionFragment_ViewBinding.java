/*
 * Connects the views of AfterMatchQuestionFragment's layout to the fragment's fields, including
 * two LineView instances and four RecyclerViews. Clicks on the video icon and on the next and back
 * buttons are forwarded to the fragment's onclick method. The bound fields stay null until this
 * constructor has run against the inflated layout. unbind reverses every assignment, detaches the
 * three listeners and can be called only once.
 */
package com.belvitro.homework.dodo.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.base.widget.LineView;
import com.belvitro.homework.R;

public class AfterMatchQuestionFragment_ViewBinding implements Unbinder {
  /**
   * Held for the lifetime of the binding; unbind nulls it and treats null as already released.
   */
  private AfterMatchQuestionFragment target;

  /**
   * Kept only so unbind can detach the click listener, and the same goes for the next two fields.
   */
  private View view2131493590;

  private View view2131493661;

  private View view2131493660;

  @UiThread
  public AfterMatchQuestionFragment_ViewBinding(final AfterMatchQuestionFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails with a message naming the field if the id is absent or the view has a
    // different type.
    target.recyclerviewMatchQuestion = Utils.findRequiredViewAsType(source, R.id.recyclerview_match_question, "field 'recyclerviewMatchQuestion'", RecyclerView.class);
    target.lineView = Utils.findRequiredViewAsType(source, R.id.lineView, "field 'lineView'", LineView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerviewMatchAnswer = Utils.findRequiredViewAsType(source, R.id.recyclerview_match_answer, "field 'recyclerviewMatchAnswer'", RecyclerView.class);
    target.match_rela_jiexi = Utils.findRequiredViewAsType(source, R.id.match_rela_jiexi, "field 'match_rela_jiexi'", RelativeLayout.class);
    // Looked up once as a plain View, cast for the field and kept for unbind, so the listener and
    // the field refer to the same view.
    view = Utils.findRequiredView(source, R.id.iv_play_video, "field 'iv_play_video' and method 'onclick'");
    target.iv_play_video = Utils.castView(view, R.id.iv_play_video, "field 'iv_play_video'", ImageView.class);
    view2131493590 = view;
    // All three listeners call the same onclick and pass it the clicked view, so that method has
    // to tell the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.match_text_next, "field 'match_text_next' and method 'onclick'");
    target.match_text_next = Utils.castView(view, R.id.match_text_next, "field 'match_text_next'", TextView.class);
    view2131493661 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.lineViewResult = Utils.findRequiredViewAsType(source, R.id.lineview_result, "field 'lineViewResult'", LineView.class);
    target.recyclerviewMatchResultQuestion = Utils.findRequiredViewAsType(source, R.id.recyclerview_match_result_question, "field 'recyclerviewMatchResultQuestion'", RecyclerView.class);
    target.recyclerviewMatchResultAnswer = Utils.findRequiredViewAsType(source, R.id.recyclerview_match_result_answer, "field 'recyclerviewMatchResultAnswer'", RecyclerView.class);
    target.match_card_next = Utils.findRequiredViewAsType(source, R.id.match_card_next, "field 'match_card_next'", CardView.class);
    view = Utils.findRequiredView(source, R.id.match_text_back, "field 'match_text_back' and method 'onclick'");
    target.match_text_back = Utils.castView(view, R.id.match_text_back, "field 'match_text_back'", TextView.class);
    view2131493660 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterMatchQuestionFragment target = this.target;
    // Stops a second unbind, since target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, so the fragment keeps no references to the old
    // view tree.
    target.recyclerviewMatchQuestion = null;
    target.lineView = null;
    target.tvTitle = null;
    target.recyclerviewMatchAnswer = null;
    target.match_rela_jiexi = null;
    target.iv_play_video = null;
    target.match_text_next = null;
    target.lineViewResult = null;
    target.recyclerviewMatchResultQuestion = null;
    target.recyclerviewMatchResultAnswer = null;
    target.match_card_next = null;
    target.match_text_back = null;

    // Listeners are cleared before the view references are dropped, because the views are needed
    // to remove them.
    view2131493590.setOnClickListener(null);
    view2131493590 = null;
    view2131493661.setOnClickListener(null);
    view2131493661 = null;
    view2131493660.setOnClickListener(null);
    view2131493660 = null;
  }
}
