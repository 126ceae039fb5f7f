/*
 * Connects WordListActivity's six view fields to views found by id and wires the back button to
 * onViewClicked. The back button view is kept so unbind can remove its listener. unbind sets each
 * field to null, and a second call throws IllegalStateException.
 */
package com.belvitro.syncexplan.wordlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.base.widget.ScrollGridView;
import com.belvitro.syncexplan.R;

public class WordListActivity_ViewBinding implements Unbinder {
  private WordListActivity target;

  private View ibBackView;

  @UiThread
  public WordListActivity_ViewBinding(WordListActivity target) {
    // With only the activity given, its window's decor view is used as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WordListActivity_ViewBinding(final WordListActivity target, View source) {
    this.target = target;

    target.wordsWrite = Utils.findRequiredViewAsType(source, R.id.words_write, "field 'wordsWrite'", ScrollGridView.class);
    target.wordsTipW = Utils.findRequiredViewAsType(source, R.id.words_tipW, "field 'wordsTipW'", TextView.class);
    target.wordsKnow = Utils.findRequiredViewAsType(source, R.id.words_know, "field 'wordsKnow'", ScrollGridView.class);
    target.wordsTipK = Utils.findRequiredViewAsType(source, R.id.words_tipK, "field 'wordsTipK'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ll_know = Utils.findRequiredViewAsType(source, R.id.words_ll_know, "field 'll_know'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    ibBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on back calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WordListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wordsWrite = null;
    target.wordsTipW = null;
    target.wordsKnow = null;
    target.wordsTipK = null;
    target.tvTitle = null;
    target.ll_know = null;

    // The listener is removed from the back button because it holds the activity, and the view
    // could outlive the binding otherwise.
    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}
