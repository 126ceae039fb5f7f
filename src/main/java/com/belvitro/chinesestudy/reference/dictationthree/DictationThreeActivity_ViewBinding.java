/*
 * Connects DictationThreeActivity's view fields and click handler to its layout. The constructor
 * looks up each required view by id, casts it to the field's type and stores it on the activity.
 * It also gives the pattern label, mistakes icon, gold count and back button click listeners that
 * filter rapid repeated clicks and forward each click to the activity's onClick. unbind clears
 * those fields and listeners, and a second call throws.
 */
package com.belvitro.chinesestudy.reference.dictationthree;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.chinesestudy.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class DictationThreeActivity_ViewBinding implements Unbinder {
  private DictationThreeActivity target;

  /**
   * Each viewNNN field keeps a view that received a click listener, so unbind can detach the
   * listener later.
   */
  private View view2131755499;

  private View view2131755501;

  private View view2131755502;

  private View view2131755262;

  @UiThread
  public DictationThreeActivity_ViewBinding(DictationThreeActivity target) {
    // Looks views up from the window's decor view, so the activity's layout must already be set
    // for the ids below to be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DictationThreeActivity_ViewBinding(final DictationThreeActivity target, View source) {
    this.target = target;

    View view;
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", AutoRelativeLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.dictationthree_lv, "field 'listView'", ListView.class);
    target.appTitle = Utils.findRequiredViewAsType(source, R.id.app_title, "field 'appTitle'", AutoRelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // One lookup serves both the field and the click handler; castView then checks that the view
    // is a TextView.
    view = Utils.findRequiredView(source, R.id.dictationthree_pattern, "field 'dictationthreePattern' and method 'onClick'");
    target.dictationthreePattern = Utils.castView(view, R.id.dictationthree_pattern, "field 'dictationthreePattern'", TextView.class);
    view2131755499 = view;
    // Clicks are filtered for rapid repeats before reaching onClick, which tells the views apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.dictationthreeWrongnum = Utils.findRequiredViewAsType(source, R.id.dictationthree_wrongnum, "field 'dictationthreeWrongnum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dictationthree_mistakes, "field 'dictationthreeMistakes' and method 'onClick'");
    target.dictationthreeMistakes = Utils.castView(view, R.id.dictationthree_mistakes, "field 'dictationthreeMistakes'", ImageView.class);
    view2131755501 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dictationthree_golds, "field 'dictationthreeGolds' and method 'onClick'");
    target.dictationthreeGolds = Utils.castView(view, R.id.dictationthree_golds, "field 'dictationthreeGolds'", TextView.class);
    view2131755502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button needs only a click handler, so no activity field is assigned for it.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onClick'");
    view2131755262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DictationThreeActivity target = this.target;
    // Clearing target right after this check makes any later call fail here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.total = null;
    target.listView = null;
    target.appTitle = null;
    target.tvTitle = null;
    target.dictationthreePattern = null;
    target.dictationthreeWrongnum = null;
    target.dictationthreeMistakes = null;
    target.dictationthreeGolds = null;

    // Removing each listener drops the view's reference to the activity through the anonymous
    // click handler.
    view2131755499.setOnClickListener(null);
    view2131755499 = null;
    view2131755501.setOnClickListener(null);
    view2131755501 = null;
    view2131755502.setOnClickListener(null);
    view2131755502 = null;
    view2131755262.setOnClickListener(null);
    view2131755262 = null;
  }
}
