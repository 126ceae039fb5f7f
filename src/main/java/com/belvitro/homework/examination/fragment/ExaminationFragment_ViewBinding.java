/*
 * Binds an ExaminationFragment's layout views to its fields and click handlers, and later removes
 * those bindings. The constructor looks up each id in source, casts it and stores it on the
 * fragment. For clickable views it also keeps a private reference and attaches a debounced
 * listener that calls back into the fragment. unbind must follow construction exactly once,
 * usually when the fragment's view is torn down. It nulls every field it set and detaches every
 * listener it attached; a second call throws.
 */
package com.belvitro.homework.examination.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

import com.belvitro.homework.R;

public class ExaminationFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private ExaminationFragment target;

  /**
   * The clickable views are held here as well as on the fragment because unbind nulls the
   * fragment's fields before it detaches listeners, and it needs these references for that second
   * step.
   */
  private View radioFirstView;

  private View radioSecondView;

  private View radioThirdView;

  private View radioFourthView;

  private View radioFifthView;

  private View radioSixthView;

  private View radioSeventhView;

  private View radioEighthView;

  private View radioNinthView;

  /**
   * Same role as the nine radio references, for the two views routed to onClick instead of
   * setTextOnclick.
   */
  private View textRefreshView;

  private View textOkView;

  @UiThread
  public ExaminationFragment_ViewBinding(final ExaminationFragment target, View source) {
    this.target = target;

    // Reused for each clickable lookup, so one object is cast into the fragment field, remembered
    // here and given the listener.
    View view;
    target.fragment_examination_recy_class = Utils.findRequiredViewAsType(source, R.id.fragment_examination_recy_class, "field 'fragment_examination_recy_class'", RecyclerView.class);
    target.fragment_examination_group_semester = Utils.findRequiredViewAsType(source, R.id.fragment_examination_group_semester, "field 'fragment_examination_group_semester'", RadioGroup.class);
    target.fragment_examination_radio_up = Utils.findRequiredViewAsType(source, R.id.fragment_examination_radio_up, "field 'fragment_examination_radio_up'", CheckBox.class);
    target.fragment_examination_radio_down = Utils.findRequiredViewAsType(source, R.id.fragment_examination_radio_down, "field 'fragment_examination_radio_down'", CheckBox.class);
    // An untyped lookup followed by castView, rather than one typed lookup, keeps the raw View for
    // listener work. The message names both the field and the method, so a failure points at
    // either binding.
    view = Utils.findRequiredView(source, R.id.fragment_examination_radio_first, "field 'fragment_examination_radio_first' and method 'setTextOnclick'");
    target.fragment_examination_radio_first = Utils.castView(view, R.id.fragment_examination_radio_first, "field 'fragment_examination_radio_first'", TextView.class);
    radioFirstView = view;
    // The anonymous listener captures target, so the view keeps the fragment reachable until
    // unbind removes the listener. The debouncing base ignores further clicks until its re-enable
    // step has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All nine views call one shared handler with the clicked view, so setTextOnclick must
        // tell them apart by v.
        target.setTextOnclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_examination_radio_second, "field 'fragment_examination_radio_second' and method 'setTextOnclick'");
    target.fragment_examination_radio_second = Utils.castView(view, R.id.fragment_examination_radio_second, "field 'fragment_examination_radio_second'", TextView.class);
    radioSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setTextOnclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_examination_radio_third, "field 'fragment_examination_radio_third' and method 'setTextOnclick'");
    target.fragment_examination_radio_third = Utils.castView(view, R.id.fragment_examination_radio_third, "field 'fragment_examination_radio_third'", TextView.class);
    radioThirdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setTextOnclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_examination_radio_fourth, "field 'fragment_examination_radio_fourth' and method 'setTextOnclick'");
    target.fragment_examination_radio_fourth = Utils.castView(view, R.id.fragment_examination_radio_fourth, "field 'fragment_examination_radio_fourth'", TextView.class);
    radioFourthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setTextOnclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_examination_radio_fifth, "field 'fragment_examination_radio_fifth' and method 'setTextOnclick'");
    target.fragment_examination_radio_fifth = Utils.castView(view, R.id.fragment_examination_radio_fifth, "field 'fragment_examination_radio_fifth'", TextView.class);
    radioFifthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setTextOnclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_examination_radio_sixth, "field 'fragment_examination_radio_sixth' and method 'setTextOnclick'");
    target.fragment_examination_radio_sixth = Utils.castView(view, R.id.fragment_examination_radio_sixth, "field 'fragment_examination_radio_sixth'", TextView.class);
    radioSixthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setTextOnclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_examination_radio_seventh, "field 'fragment_examination_radio_seventh' and method 'setTextOnclick'");
    target.fragment_examination_radio_seventh = Utils.castView(view, R.id.fragment_examination_radio_seventh, "field 'fragment_examination_radio_seventh'", TextView.class);
    radioSeventhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setTextOnclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_examination_radio_eighth, "field 'fragment_examination_radio_eighth' and method 'setTextOnclick'");
    target.fragment_examination_radio_eighth = Utils.castView(view, R.id.fragment_examination_radio_eighth, "field 'fragment_examination_radio_eighth'", TextView.class);
    radioEighthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setTextOnclick(v);
      }
    });
    // The ninth and last view wired to setTextOnclick. Any view added to this group also needs a
    // stored reference and a matching detach in unbind.
    view = Utils.findRequiredView(source, R.id.fragment_examination_radio_ninth, "field 'fragment_examination_radio_ninth' and method 'setTextOnclick'");
    target.fragment_examination_radio_ninth = Utils.castView(view, R.id.fragment_examination_radio_ninth, "field 'fragment_examination_radio_ninth'", TextView.class);
    radioNinthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setTextOnclick(v);
      }
    });
    // The image, list and label views below are only assigned and get no listeners, so unbind just
    // nulls them and keeps no extra reference.
    target.fragment_examination_image_first = Utils.findRequiredViewAsType(source, R.id.fragment_examination_image_first, "field 'fragment_examination_image_first'", ImageView.class);
    target.fragment_examination_image_second = Utils.findRequiredViewAsType(source, R.id.fragment_examination_image_second, "field 'fragment_examination_image_second'", ImageView.class);
    target.fragment_examination_image_third = Utils.findRequiredViewAsType(source, R.id.fragment_examination_image_third, "field 'fragment_examination_image_third'", ImageView.class);
    target.fragment_examination_image_fourth = Utils.findRequiredViewAsType(source, R.id.fragment_examination_image_fourth, "field 'fragment_examination_image_fourth'", ImageView.class);
    target.fragment_examination_image_fifth = Utils.findRequiredViewAsType(source, R.id.fragment_examination_image_fifth, "field 'fragment_examination_image_fifth'", ImageView.class);
    target.fragment_examination_image_sixth = Utils.findRequiredViewAsType(source, R.id.fragment_examination_image_sixth, "field 'fragment_examination_image_sixth'", ImageView.class);
    target.fragment_examination_image_seventh = Utils.findRequiredViewAsType(source, R.id.fragment_examination_image_seventh, "field 'fragment_examination_image_seventh'", ImageView.class);
    target.fragment_examination_image_eighth = Utils.findRequiredViewAsType(source, R.id.fragment_examination_image_eighth, "field 'fragment_examination_image_eighth'", ImageView.class);
    target.fragment_examination_image_ninth = Utils.findRequiredViewAsType(source, R.id.fragment_examination_image_ninth, "field 'fragment_examination_image_ninth'", ImageView.class);
    target.fragment_examination_recy_first = Utils.findRequiredViewAsType(source, R.id.fragment_examination_recy_first, "field 'fragment_examination_recy_first'", RecyclerView.class);
    target.fragment_examination_recy_second = Utils.findRequiredViewAsType(source, R.id.fragment_examination_recy_second, "field 'fragment_examination_recy_second'", RecyclerView.class);
    target.fragment_examination_recy_third = Utils.findRequiredViewAsType(source, R.id.fragment_examination_recy_third, "field 'fragment_examination_recy_third'", RecyclerView.class);
    target.fragment_examination_tag_recy = Utils.findRequiredViewAsType(source, R.id.fragment_examination_tag_recy, "field 'fragment_examination_tag_recy'", RecyclerView.class);
    target.fragment_examination_text_default = Utils.findRequiredViewAsType(source, R.id.fragment_examination_text_default, "field 'fragment_examination_text_default'", TextView.class);
    target.fragment_examination_group_lesssons = Utils.findRequiredViewAsType(source, R.id.fragment_examination_group_lesssons, "field 'fragment_examination_group_lesssons'", RelativeLayout.class);
    // refresh and ok both go to onClick, which receives the clicked view and must distinguish them
    // by it.
    view = Utils.findRequiredView(source, R.id.fragment_examination_text_refresh, "field 'fragment_examination_text_refresh' and method 'onClick'");
    target.fragment_examination_text_refresh = Utils.castView(view, R.id.fragment_examination_text_refresh, "field 'fragment_examination_text_refresh'", TextView.class);
    textRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_examination_text_ok, "field 'fragment_examination_text_ok' and method 'onClick'");
    target.fragment_examination_text_ok = Utils.castView(view, R.id.fragment_examination_text_ok, "field 'fragment_examination_text_ok'", TextView.class);
    textOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and cleared before any other work, so a second call hits the
    // null check even if a later step fails.
    ExaminationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its hold on the view hierarchy. Fragment code that reads
    // these fields after unbind sees null.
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

    // Clearing each listener breaks the link from the view back to the captured fragment. The
    // stored reference is then dropped so this binding holds no views either.
    radioFirstView.setOnClickListener(null);
    radioFirstView = null;
    radioSecondView.setOnClickListener(null);
    radioSecondView = null;
    radioThirdView.setOnClickListener(null);
    radioThirdView = null;
    radioFourthView.setOnClickListener(null);
    radioFourthView = null;
    radioFifthView.setOnClickListener(null);
    radioFifthView = null;
    radioSixthView.setOnClickListener(null);
    radioSixthView = null;
    radioSeventhView.setOnClickListener(null);
    radioSeventhView = null;
    radioEighthView.setOnClickListener(null);
    radioEighthView = null;
    radioNinthView.setOnClickListener(null);
    radioNinthView = null;
    textRefreshView.setOnClickListener(null);
    textRefreshView = null;
    textOkView.setOnClickListener(null);
    textOkView = null;
  }
}
