/*
 * Binds BaseWriteFragment's views and clicks through ButterKnife. The constructor finds each
 * required view by id and fills five fields. It gives four views listeners that all call
 * target.click, and keeps each of those views in a field. unbind may run once: it clears the
 * fragment's fields, detaches the listeners and then unbinds the parent class.
 */
package com.belvitro.homework.work.primary.question.handwriting;

import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.homework.R;
import com.belvitro.homework.work.primary.question.BaseDoHomeWorkFragment_ViewBinding;

public class BaseWriteFragment_ViewBinding extends BaseDoHomeWorkFragment_ViewBinding {
  private BaseWriteFragment target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View view2131494156;

  private View view2131493297;

  private View view2131493295;

  private View view2131493296;

  @UiThread
  public BaseWriteFragment_ViewBinding(final BaseWriteFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in the message.
    target.surface = Utils.findRequiredViewAsType(source, R.id.handpad_surface, "field 'surface'", SurfaceView.class);
    target.handpadTian = Utils.findRequiredViewAsType(source, R.id.handpad_tian, "field 'handpadTian'", RelativeLayout.class);
    target.handoad_layout = Utils.findRequiredViewAsType(source, R.id.handoad_layout, "field 'handoad_layout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.write_delete, "field 'write_delete' and method 'click'");
    target.write_delete = Utils.castView(view, R.id.write_delete, "field 'write_delete'", ImageView.class);
    view2131494156 = view;
    // The debouncing listener drops further clicks, on any bound view, until the main thread has
    // run once more.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.handpad_rela, "field 'handpad_rela' and method 'click'");
    target.handpad_rela = Utils.castView(view, R.id.handpad_rela, "field 'handpad_rela'", RelativeLayout.class);
    view2131493297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // handpad_clean and handpad_commint only get listeners; no field is assigned for them.
    view = Utils.findRequiredView(source, R.id.handpad_clean, "method 'click'");
    view2131493295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.handpad_commint, "method 'click'");
    view2131493296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    BaseWriteFragment target = this.target;
    // A second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surface = null;
    target.handpadTian = null;
    target.handoad_layout = null;
    target.write_delete = null;
    target.handpad_rela = null;

    view2131494156.setOnClickListener(null);
    view2131494156 = null;
    view2131493297.setOnClickListener(null);
    view2131493297 = null;
    view2131493295.setOnClickListener(null);
    view2131493295 = null;
    view2131493296.setOnClickListener(null);
    view2131493296 = null;

    // The parent class unbinds its own views last.
    super.unbind();
  }
}
