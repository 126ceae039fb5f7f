/*
 * Implements the ButterKnife Unbinder for ClearErrorDialogFragment: the constructor looks up each
 * annotated view in the inflated layout and assigns it to the fragment, and unbind later nulls
 * those fields. Required views make Utils throw if they are missing, while optional ones may stay
 * null. The three clickable views, when present, get DebouncingOnClickListener instances that
 * forward to the fragment's onClick; these views are remembered in fields so that unbind can
 * detach the listeners.
 */
package com.belvitro.homework.dodo.answercard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.homework.R;

public class ClearErrorDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the binding as already released.
   */
  private ClearErrorDialogFragment target;

  /**
   * Each of these holds a view that was given a click listener, or stays null when that view was
   * absent.
   */
  private View view2131492938;

  private View view2131494079;

  private View view2131494085;

  @UiThread
  public ClearErrorDialogFragment_ViewBinding(final ClearErrorDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Both lookups fail with an exception naming the field if the layout lacks the id or the type
    // differs.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerviewQuestionNum = Utils.findRequiredViewAsType(source, R.id.recyclerview_question_num, "field 'recyclerviewQuestionNum'", RecyclerView.class);
    target.tvProgress = Utils.findOptionalViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    // Looked up directly so that a missing view is allowed; castView still checks the type.
    view = source.findViewById(R.id.btn_commit);
    target.btnAnswer = Utils.castView(view, R.id.btn_commit, "field 'btnAnswer'", Button.class);
    if (view != null) {
      view2131492938 = view;
      // Suppresses clicks that arrive before the previous one has been handled, then forwards to
      // the fragment.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    target.dialogTipTvOne = Utils.findOptionalViewAsType(source, R.id.dialog_tip_tv_one, "field 'dialogTipTvOne'", TextView.class);
    target.dialogTipTvTwo = Utils.findOptionalViewAsType(source, R.id.dialog_tip_tv_two, "field 'dialogTipTvTwo'", TextView.class);
    target.linearCommit = Utils.findOptionalViewAsType(source, R.id.linear_commit, "field 'linearCommit'", LinearLayout.class);
    target.checkboxAll = Utils.findOptionalViewAsType(source, R.id.checkbox_all, "field 'checkboxAll'", CheckBox.class);
    view = source.findViewById(R.id.tv_confirm);
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    if (view != null) {
      view2131494079 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    // tv_dismiss has no field in the fragment; only its listener is attached.
    view = source.findViewById(R.id.tv_dismiss);
    if (view != null) {
      view2131494085 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    ClearErrorDialogFragment target = this.target;
    // A second call to unbind is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerviewQuestionNum = null;
    target.tvProgress = null;
    target.btnAnswer = null;
    target.dialogTipTvOne = null;
    target.dialogTipTvTwo = null;
    target.linearCommit = null;
    target.checkboxAll = null;
    target.tvConfirm = null;

    // Removing the listeners drops their references to the fragment.
    if (view2131492938 != null) {
      view2131492938.setOnClickListener(null);
      view2131492938 = null;
    }
    if (view2131494079 != null) {
      view2131494079.setOnClickListener(null);
      view2131494079 = null;
    }
    if (view2131494085 != null) {
      view2131494085.setOnClickListener(null);
      view2131494085 = null;
    }
  }
}
