/*
 * Attaches and detaches the two optional badge views of BaseHomeFragment. The constructor looks up
 * both in the source view and leaves a field null when its id is absent. unbind clears both fields
 * and may run only once; a second call throws IllegalStateException.
 */
package com.belvitro.chinesestudy.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitro.chinesestudy.R;

public class BaseHomeFragment_ViewBinding implements Unbinder {
  private BaseHomeFragment target;

  @UiThread
  public BaseHomeFragment_ViewBinding(BaseHomeFragment target, View source) {
    this.target = target;

    target.iv_dian = Utils.findOptionalViewAsType(source, R.id.chinese_dian, "field 'iv_dian'", ImageView.class);
    target.msg_num = Utils.findOptionalViewAsType(source, R.id.chinese_msg_num, "field 'msg_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_dian = null;
    target.msg_num = null;
  }
}
