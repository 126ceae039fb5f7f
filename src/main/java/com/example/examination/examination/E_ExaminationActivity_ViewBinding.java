/*
 * Fills the view fields of an E_ExaminationActivity by id from a source view, and nulls them again
 * on unbind. All eleven lookups are required, so the source tree must contain every listed id,
 * including pop_window_recy, with a matching view type, or construction fails. unbind works only
 * once per instance. After it, the activity's fields are null, and calling methods on them throws
 * NullPointerException.
 */
package com.example.examination.examination;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.examination.R;

public class E_ExaminationActivity_ViewBinding implements Unbinder {
  private E_ExaminationActivity target;

  @UiThread
  public E_ExaminationActivity_ViewBinding(E_ExaminationActivity target) {
    // Uses the decor view as root, so ids are searched across the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public E_ExaminationActivity_ViewBinding(E_ExaminationActivity target, View source) {
    this.target = target;

    // The quoted string names the field in the error raised when the id is missing or its view has
    // another type.
    target.examination_image_filtrate = Utils.findRequiredViewAsType(source, R.id.examination_image_filtrate, "field 'examination_image_filtrate'", ImageView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", RelativeLayout.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'drawer'", DrawerLayout.class);
    target.examination_recy_filtrate = Utils.findRequiredViewAsType(source, R.id.examination_recy_filtrate, "field 'examination_recy_filtrate'", RecyclerView.class);
    target.pop_window_recy = Utils.findRequiredViewAsType(source, R.id.pop_window_recy, "field 'pop_window_recy'", RecyclerView.class);
    target.examination_rela_pop = Utils.findRequiredViewAsType(source, R.id.examination_rela_pop, "field 'examination_rela_pop'", RelativeLayout.class);
    target.examination_image_pop_bg = Utils.findRequiredViewAsType(source, R.id.examination_image_pop_bg, "field 'examination_image_pop_bg'", ImageView.class);
    target.examination_pop_text_no = Utils.findRequiredViewAsType(source, R.id.examination_pop_text_no, "field 'examination_pop_text_no'", TextView.class);
    target.examination_pop_text_yes = Utils.findRequiredViewAsType(source, R.id.examination_pop_text_yes, "field 'examination_pop_text_yes'", TextView.class);
    target.ib_back = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ib_back'", RelativeLayout.class);
    target.examination_recy = Utils.findRequiredViewAsType(source, R.id.examination_recy, "field 'examination_recy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    E_ExaminationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind hits the check above and throws instead of
    // running twice.
    this.target = null;

    target.examination_image_filtrate = null;
    target.toolBar = null;
    target.drawer = null;
    target.examination_recy_filtrate = null;
    target.pop_window_recy = null;
    target.examination_rela_pop = null;
    target.examination_image_pop_bg = null;
    target.examination_pop_text_no = null;
    target.examination_pop_text_yes = null;
    target.ib_back = null;
    target.examination_recy = null;
  }
}
