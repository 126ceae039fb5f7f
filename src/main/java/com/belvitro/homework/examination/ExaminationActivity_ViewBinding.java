/*
 * Binds the views of an examination screen to fields of an ExaminationActivity, wires their click
 * handlers, and undoes both later. The constructor finds each view by id under a source root and
 * stores it in the activity's field. For each clickable view it also keeps its own reference, so
 * unbind can detach the listener. The nine fragment_examination_radio_first to _ninth views send
 * clicks to setTextOnclick. The refresh, ok, examination_image_my and ib_back views send clicks to
 * onClick. Binding needs the layout to exist already, and unbind may run only once.
 */
package com.belvitro.homework.examination;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.belvitro.base.widget.CustomViewPager;
import com.belvitro.homework.R;

public class ExaminationActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private ExaminationActivity target;

  /**
   * Each view-numbered field holds a view that received a click listener, so unbind can clear that
   * listener later.
   */
  private View view2131559228;

  private View view2131559232;

  private View view2131559240;

  private View view2131559234;

  private View view2131559250;

  private View view2131559242;

  private View view2131559251;

  private View view2131559243;

  private View view2131559252;

  /**
   * This is the only stored view with no matching activity field, because ib_back is bound for its
   * click alone.
   */
  private View view2131558533;

  private View view2131559280;

  private View view2131558597;

  private View view2131558591;

  @UiThread
  public ExaminationActivity_ViewBinding(ExaminationActivity target) {
    // Searches from the activity window's decor view, so every id is looked up across the whole
    // window. The content view must already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExaminationActivity_ViewBinding(final ExaminationActivity target, View source) {
    this.target = target;

    // Scratch variable that holds each clickable view while it is looked up, cast, stored and
    // given a listener.
    View view;
    // Plain field bindings: findRequiredViewAsType finds and casts in one step and attaches no
    // listener.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", RelativeLayout.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'drawer'", DrawerLayout.class);
    target.examination_tab = Utils.findRequiredViewAsType(source, R.id.examination_tab, "field 'examination_tab'", CommonTabLayout.class);
    target.examination_viewpager = Utils.findRequiredViewAsType(source, R.id.examination_viewpager, "field 'examination_viewpager'", CustomViewPager.class);
    target.fragment_examination_recy_class = Utils.findRequiredViewAsType(source, R.id.fragment_examination_recy_class, "field 'fragment_examination_recy_class'", RecyclerView.class);
    target.fragment_examination_group_semester = Utils.findRequiredViewAsType(source, R.id.fragment_examination_group_semester, "field 'fragment_examination_group_semester'", RadioGroup.class);
    // Both views are bound as CheckBox, so the matching activity fields must be declared as
    // CheckBox or a supertype.
    target.fragment_examination_radio_up = Utils.findRequiredViewAsType(source, R.id.fragment_examination_radio_up, "field 'fragment_examination_radio_up'", CheckBox.class);
    target.fragment_examination_radio_down = Utils.findRequiredViewAsType(source, R.id.fragment_examination_radio_down, "field 'fragment_examination_radio_down'", CheckBox.class);
    // A clickable view is first found untyped so one reference can serve the typed activity field,
    // this class's own field and the listener. The description names both the field and the
    // method, so a failure points at either one.
    view = Utils.findRequiredView(source, R.id.fragment_examination_radio_first, "field 'fragment_examination_radio_first' and method 'setTextOnclick'");
    // castView throws with the description if the found view is not a TextView.
    target.fragment_examination_radio_first = Utils.castView(view, R.id.fragment_examination_radio_first, "field 'fragment_examination_radio_first'", TextView.class);
    view2131559228 = view;
    // The anonymous listener captures the final target parameter rather than this.target, so
    // clicks keep reaching the activity until unbind removes the listener. The debouncing base
    // ignores a click that arrives while an earlier one is still being debounced.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so setTextOnclick must tell the nine sources apart
        // itself, for example by their ids.
        target.setTextOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_examination_radio_second, "field 'fragment_examination_radio_second' and method 'setTextOnclick'");
    target.fragment_examination_radio_second = Utils.castView(view, R.id.fragment_examination_radio_second, "field 'fragment_examination_radio_second'", TextView.class);
    view2131559232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTextOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_examination_radio_third, "field 'fragment_examination_radio_third' and method 'setTextOnclick'");
    target.fragment_examination_radio_third = Utils.castView(view, R.id.fragment_examination_radio_third, "field 'fragment_examination_radio_third'", TextView.class);
    view2131559240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTextOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_examination_radio_fourth, "field 'fragment_examination_radio_fourth' and method 'setTextOnclick'");
    target.fragment_examination_radio_fourth = Utils.castView(view, R.id.fragment_examination_radio_fourth, "field 'fragment_examination_radio_fourth'", TextView.class);
    view2131559234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTextOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_examination_radio_fifth, "field 'fragment_examination_radio_fifth' and method 'setTextOnclick'");
    target.fragment_examination_radio_fifth = Utils.castView(view, R.id.fragment_examination_radio_fifth, "field 'fragment_examination_radio_fifth'", TextView.class);
    view2131559250 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTextOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_examination_radio_sixth, "field 'fragment_examination_radio_sixth' and method 'setTextOnclick'");
    target.fragment_examination_radio_sixth = Utils.castView(view, R.id.fragment_examination_radio_sixth, "field 'fragment_examination_radio_sixth'", TextView.class);
    view2131559242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTextOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_examination_radio_seventh, "field 'fragment_examination_radio_seventh' and method 'setTextOnclick'");
    target.fragment_examination_radio_seventh = Utils.castView(view, R.id.fragment_examination_radio_seventh, "field 'fragment_examination_radio_seventh'", TextView.class);
    view2131559251 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTextOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_examination_radio_eighth, "field 'fragment_examination_radio_eighth' and method 'setTextOnclick'");
    target.fragment_examination_radio_eighth = Utils.castView(view, R.id.fragment_examination_radio_eighth, "field 'fragment_examination_radio_eighth'", TextView.class);
    view2131559243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTextOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_examination_radio_ninth, "field 'fragment_examination_radio_ninth' and method 'setTextOnclick'");
    target.fragment_examination_radio_ninth = Utils.castView(view, R.id.fragment_examination_radio_ninth, "field 'fragment_examination_radio_ninth'", TextView.class);
    view2131559252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTextOnclick(p0);
      }
    });
    // The nine ImageView fields are only bound. Nothing here links them to the nine clickable text
    // views above.
    target.fragment_examination_image_first = Utils.findRequiredViewAsType(source, R.id.fragment_examination_image_first, "field 'fragment_examination_image_first'", ImageView.class);
    target.fragment_examination_image_second = Utils.findRequiredViewAsType(source, R.id.fragment_examination_image_second, "field 'fragment_examination_image_second'", ImageView.class);
    target.fragment_examination_image_third = Utils.findRequiredViewAsType(source, R.id.fragment_examination_image_third, "field 'fragment_examination_image_third'", ImageView.class);
    target.fragment_examination_image_fourth = Utils.findRequiredViewAsType(source, R.id.fragment_examination_image_fourth, "field 'fragment_examination_image_fourth'", ImageView.class);
    target.fragment_examination_image_fifth = Utils.findRequiredViewAsType(source, R.id.fragment_examination_image_fifth, "field 'fragment_examination_image_fifth'", ImageView.class);
    target.fragment_examination_image_sixth = Utils.findRequiredViewAsType(source, R.id.fragment_examination_image_sixth, "field 'fragment_examination_image_sixth'", ImageView.class);
    target.fragment_examination_image_seventh = Utils.findRequiredViewAsType(source, R.id.fragment_examination_image_seventh, "field 'fragment_examination_image_seventh'", ImageView.class);
    target.fragment_examination_image_eighth = Utils.findRequiredViewAsType(source, R.id.fragment_examination_image_eighth, "field 'fragment_examination_image_eighth'", ImageView.class);
    target.fragment_examination_image_ninth = Utils.findRequiredViewAsType(source, R.id.fragment_examination_image_ninth, "field 'fragment_examination_image_ninth'", ImageView.class);
    // The RecyclerViews are only looked up; their adapters and layout managers are left to the
    // activity.
    target.fragment_examination_recy_first = Utils.findRequiredViewAsType(source, R.id.fragment_examination_recy_first, "field 'fragment_examination_recy_first'", RecyclerView.class);
    target.fragment_examination_recy_second = Utils.findRequiredViewAsType(source, R.id.fragment_examination_recy_second, "field 'fragment_examination_recy_second'", RecyclerView.class);
    target.fragment_examination_recy_third = Utils.findRequiredViewAsType(source, R.id.fragment_examination_recy_third, "field 'fragment_examination_recy_third'", RecyclerView.class);
    target.fragment_examination_tag_recy = Utils.findRequiredViewAsType(source, R.id.fragment_examination_tag_recy, "field 'fragment_examination_tag_recy'", RecyclerView.class);
    target.fragment_examination_text_default = Utils.findRequiredViewAsType(source, R.id.fragment_examination_text_default, "field 'fragment_examination_text_default'", TextView.class);
    // This view is bound as a RelativeLayout, so its layout element must be that class or a
    // subclass.
    target.fragment_examination_group_lesssons = Utils.findRequiredViewAsType(source, R.id.fragment_examination_group_lesssons, "field 'fragment_examination_group_lesssons'", RelativeLayout.class);
    // The refresh, ok and examination_image_my views share onClick with ib_back, so onClick must
    // use the view it receives to decide what to do.
    view = Utils.findRequiredView(source, R.id.fragment_examination_text_refresh, "field 'fragment_examination_text_refresh' and method 'onClick'");
    target.fragment_examination_text_refresh = Utils.castView(view, R.id.fragment_examination_text_refresh, "field 'fragment_examination_text_refresh'", TextView.class);
    view2131559280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_examination_text_ok, "field 'fragment_examination_text_ok' and method 'onClick'");
    target.fragment_examination_text_ok = Utils.castView(view, R.id.fragment_examination_text_ok, "field 'fragment_examination_text_ok'", TextView.class);
    view2131558597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.examination_image_my, "field 'examination_image_my' and method 'onClick'");
    target.examination_image_my = Utils.castView(view, R.id.examination_image_my, "field 'examination_image_my'", ImageView.class);
    view2131558591 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ib_back has no activity field; only its listener is bound, so view2131558533 is the only
    // reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onClick'");
    view2131558533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Reverses the constructor. It clears target first so that a second call throws, then nulls
   * every activity field, then removes each stored listener.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the field be nulled before the rest of the work. A throw on entry leaves
    // nothing half cleared.
    ExaminationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields releases the activity's references to its views even if the activity
    // object lives on.
    target.toolBar = null;
    target.drawer = null;
    target.examination_tab = null;
    target.examination_viewpager = null;
    target.fragment_examination_recy_class = null;
    target.fragment_examination_group_semester = null;
    target.fragment_examination_radio_up = null;
    target.fragment_examination_radio_down = null;
    target.fragment_examination_radio_first = null;
    target.fragment_examination_radio_second = null;
    target.fragment_examination_radio_third = null;
    target.fragment_examination_radio_fourth = null;
    target.fragment_examination_radio_fifth = null;
    target.fragment_examination_radio_sixth = null;
    target.fragment_examination_radio_seventh = null;
    target.fragment_examination_radio_eighth = null;
    target.fragment_examination_radio_ninth = null;
    target.fragment_examination_image_first = null;
    target.fragment_examination_image_second = null;
    target.fragment_examination_image_third = null;
    target.fragment_examination_image_fourth = null;
    target.fragment_examination_image_fifth = null;
    target.fragment_examination_image_sixth = null;
    target.fragment_examination_image_seventh = null;
    target.fragment_examination_image_eighth = null;
    target.fragment_examination_image_ninth = null;
    target.fragment_examination_recy_first = null;
    target.fragment_examination_recy_second = null;
    target.fragment_examination_recy_third = null;
    target.fragment_examination_tag_recy = null;
    target.fragment_examination_text_default = null;
    target.fragment_examination_group_lesssons = null;
    target.fragment_examination_text_refresh = null;
    target.fragment_examination_text_ok = null;
    target.examination_image_my = null;

    // Each listener is removed before the reference is dropped, because the anonymous listeners
    // hold the activity through their captured target.
    view2131559228.setOnClickListener(null);
    view2131559228 = null;
    view2131559232.setOnClickListener(null);
    view2131559232 = null;
    view2131559240.setOnClickListener(null);
    view2131559240 = null;
    view2131559234.setOnClickListener(null);
    view2131559234 = null;
    view2131559250.setOnClickListener(null);
    view2131559250 = null;
    view2131559242.setOnClickListener(null);
    view2131559242 = null;
    view2131559251.setOnClickListener(null);
    view2131559251 = null;
    view2131559243.setOnClickListener(null);
    view2131559243 = null;
    view2131559252.setOnClickListener(null);
    view2131559252 = null;
    view2131559280.setOnClickListener(null);
    view2131559280 = null;
    view2131558597.setOnClickListener(null);
    view2131558597 = null;
    view2131558591.setOnClickListener(null);
    view2131558591 = null;
    view2131558533.setOnClickListener(null);
    view2131558533 = null;
  }
}
