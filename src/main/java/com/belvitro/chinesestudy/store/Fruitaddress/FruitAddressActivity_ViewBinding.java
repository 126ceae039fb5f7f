/*
 * Binds views from a FruitAddressActivity layout into the activity's fields and sends clicks on
 * four of those views to the activity's click method. Construction finds every view first, and
 * unbind later undoes all of it. Each view that gets a listener is kept in a view field so unbind
 * can detach its listener. Unbind may run once per binding; after that the activity holds no view
 * references.
 */
package com.belvitro.chinesestudy.store.Fruitaddress;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.chinesestudy.R;

public class FruitAddressActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It becomes null in unbind, which is how a second unbind
   * call is detected.
   */
  private FruitAddressActivity target;

  /**
   * This and the three fields below keep the clickable views so unbind can remove their listeners.
   * Two of them, ib_back and fruit_text_exchange, have no field in the activity.
   */
  private View view2131755433;

  private View view2131755440;

  private View view2131755262;

  private View view2131755698;

  @UiThread
  public FruitAddressActivity_ViewBinding(FruitAddressActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FruitAddressActivity_ViewBinding(final FruitAddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not in the layout or the view is not of the given
    // class. The quoted text names the field in that error message.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.now_toolbar, "field 'toolBar'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.fruit_image_conver = Utils.findRequiredViewAsType(source, R.id.fruit_image_conver, "field 'fruit_image_conver'", ImageView.class);
    target.fruit_text_text_title = Utils.findRequiredViewAsType(source, R.id.fruit_text_text_title, "field 'fruit_text_text_title'", TextView.class);
    target.tv_value = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tv_value'", TextView.class);
    target.item_price_rela_vip = Utils.findRequiredViewAsType(source, R.id.item_price_rela_vip, "field 'item_price_rela_vip'", RelativeLayout.class);
    target.item_price_rela_vip_text = Utils.findRequiredViewAsType(source, R.id.item_price_rela_vip_text, "field 'item_price_rela_vip_text'", TextView.class);
    // Views that are both stored and clickable are looked up once as a plain View and then cast.
    // The activity field and the listener therefore share one instance.
    view = Utils.findRequiredView(source, R.id.confirm_layout_address_yes, "field 'confirm_layout_address_yes' and method 'click'");
    target.confirm_layout_address_yes = Utils.castView(view, R.id.confirm_layout_address_yes, "field 'confirm_layout_address_yes'", ConstraintLayout.class);
    view2131755433 = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same click method, so it must tell the views apart by their
        // id.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_layout_address_no, "field 'confirm_layout_address_no' and method 'click'");
    target.confirm_layout_address_no = Utils.castView(view, R.id.confirm_layout_address_no, "field 'confirm_layout_address_no'", ConstraintLayout.class);
    view2131755440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.confirm_address_yes_text_name_phone = Utils.findRequiredViewAsType(source, R.id.confirm_address_yes_text_name_phone, "field 'confirm_address_yes_text_name_phone'", TextView.class);
    target.confirm_address_yes_text_city = Utils.findRequiredViewAsType(source, R.id.confirm_address_yes_text_city, "field 'confirm_address_yes_text_city'", TextView.class);
    target.confirm_address_yes_text_address = Utils.findRequiredViewAsType(source, R.id.confirm_address_yes_text_address, "field 'confirm_address_yes_text_address'", TextView.class);
    target.confirm_layout_con_address = Utils.findRequiredViewAsType(source, R.id.confirm_layout_con_address, "field 'confirm_layout_con_address'", ConstraintLayout.class);
    target.confirm_address_image = Utils.findRequiredViewAsType(source, R.id.confirm_address_image, "field 'confirm_address_image'", ImageView.class);
    target.fruit_rela_num = Utils.findRequiredViewAsType(source, R.id.fruit_rela_num, "field 'fruit_rela_num'", RelativeLayout.class);
    target.fruit_text_num = Utils.findRequiredViewAsType(source, R.id.fruit_text_num, "field 'fruit_text_num'", TextView.class);
    target.fruit_text_price = Utils.findRequiredViewAsType(source, R.id.fruit_text_price, "field 'fruit_text_price'", TextView.class);
    target.confirm_address_yes_image_moren = Utils.findRequiredViewAsType(source, R.id.confirm_address_yes_image_moren, "field 'confirm_address_yes_image_moren'", ImageView.class);
    target.fruit_counter_num = Utils.findRequiredViewAsType(source, R.id.fruit_counter_num, "field 'fruit_counter_num'", FruitCounterView.class);
    target.new_feed_edtext = Utils.findRequiredViewAsType(source, R.id.new_feed_edtext, "field 'new_feed_edtext'", EditText.class);
    // ib_back is only given a listener. The activity has no field for it, so nothing is stored on
    // the target.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'click'");
    view2131755262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fruit_text_exchange, "method 'click'");
    view2131755698 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FruitAddressActivity target = this.target;
    // A second unbind on the same binding lands here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding clears its reference before the fields are nulled, so the binding itself no
    // longer holds the activity.
    this.target = null;

    // Nulling each bound field keeps the activity from holding views that belong to a layout it no
    // longer uses.
    target.toolBar = null;
    target.tvTitle = null;
    target.fruit_image_conver = null;
    target.fruit_text_text_title = null;
    target.tv_value = null;
    target.item_price_rela_vip = null;
    target.item_price_rela_vip_text = null;
    target.confirm_layout_address_yes = null;
    target.confirm_layout_address_no = null;
    target.confirm_address_yes_text_name_phone = null;
    target.confirm_address_yes_text_city = null;
    target.confirm_address_yes_text_address = null;
    target.confirm_layout_con_address = null;
    target.confirm_address_image = null;
    target.fruit_rela_num = null;
    target.fruit_text_num = null;
    target.fruit_text_price = null;
    target.confirm_address_yes_image_moren = null;
    target.fruit_counter_num = null;
    target.new_feed_edtext = null;

    // Removing each listener stops these views from calling back into the activity after unbind.
    view2131755433.setOnClickListener(null);
    view2131755433 = null;
    view2131755440.setOnClickListener(null);
    view2131755440 = null;
    view2131755262.setOnClickListener(null);
    view2131755262 = null;
    view2131755698.setOnClickListener(null);
    view2131755698 = null;
  }
}
