/*
 * Binds the activity's fields to views by id and connects the back and clear buttons to onclici.
 * It keeps both clickable views so that unbind can remove their listeners and null out every bound
 * field.
 */
package com.belvitro.chinesestudy.reference.dictationthree.dictationrwrong;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.chinesestudy.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class DictationWrongActivity_ViewBinding implements Unbinder {
  private DictationWrongActivity target;

  private View view2131755262;

  private View view2131757728;

  @UiThread
  public DictationWrongActivity_ViewBinding(DictationWrongActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DictationWrongActivity_ViewBinding(final DictationWrongActivity target, View source) {
    this.target = target;

    View view;
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", RelativeLayout.class);
    target.appTitle = Utils.findRequiredViewAsType(source, R.id.app_title, "field 'appTitle'", AutoRelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.dictation_wrong_listview, "field 'listView'", ListView.class);
    // tv_right is looked up once and used both as the tvRight field and as a click source.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onclici'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view2131757728 = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeated clicks before they reach
    // onclici.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclici(p0);
      }
    });
    target.fabMonster = Utils.findRequiredViewAsType(source, R.id.fab_monster, "field 'fabMonster'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onclici'");
    view2131755262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclici(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DictationWrongActivity target = this.target;
    // A second call to unbind throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.total = null;
    target.appTitle = null;
    target.tvTitle = null;
    target.listView = null;
    target.tvRight = null;
    target.fabMonster = null;

    // Removes the click listeners so the views no longer hold a reference to the activity.
    view2131757728.setOnClickListener(null);
    view2131757728 = null;
    view2131755262.setOnClickListener(null);
    view2131755262 = null;
  }
}
