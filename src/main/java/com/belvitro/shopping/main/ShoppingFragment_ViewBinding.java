/*
 * Binds the shopping fragment's view fields and click handling to a root view. The constructor
 * looks up each required view by id, stores it on the target fragment, and sends clicks from seven
 * views to the single target.onclick method through debouncing listeners. The binding keeps its
 * own references to those seven clickable views, so unbind can detach their listeners after the
 * fragment's fields are cleared. unbind works once per binding; a second call throws
 * IllegalStateException.
 */
package com.belvitro.shopping.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.belvitro.base.widget.FlyViewPager;
import com.belvitro.shopping.R;

public class ShoppingFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the bound views; unbind sets it to null, and that null marks the bindings
   * as already cleared.
   */
  private ShoppingFragment target;

  /**
   * This and the six fields below hold each clickable view so unbind can remove its listener,
   * including views that have no field on the fragment.
   */
  private View shopFragmentImageQiehuanView;

  private View shopFragmentImageSecrchView;

  private View shopFragmentRelaSearchView;

  private View ibBackView;

  private View shoppingImageShopView;

  private View shopFragmentRelaClassView;

  private View shoppingImageOrderView;

  /**
   * Every lookup uses the findRequired variants, so a layout missing any of these ids fails here
   * with an exception quoting the description string, rather than leaving a null field.
   */
  @UiThread
  public ShoppingFragment_ViewBinding(final ShoppingFragment target, View source) {
    this.target = target;

    target.bannerViewPager = Utils.findRequiredViewAsType(source, R.id.shopping_head_vp, "field 'bannerViewPager'", FlyViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_subject, "field 'mTabLayout'", CommonTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.shop_framgent_main_viewpager, "field 'viewPager'", ViewPager.class);
    target.shopping_go_shop_rela = Utils.findRequiredViewAsType(source, R.id.shopping_go_shop_rela, "field 'shopping_go_shop_rela'", RelativeLayout.class);
    target.bottom_shopping_num = Utils.findRequiredViewAsType(source, R.id.bottom_shopping_num, "field 'bottom_shopping_num'", TextView.class);
    // One scratch variable is reused for each clickable view, so the same instance is cast into
    // the fragment field, saved in this binding and given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.shop_fragment_image_qiehuan, "field 'shop_fragment_image_qiehuan' and method 'onclick'");
    target.shop_fragment_image_qiehuan = Utils.castView(view, R.id.shop_fragment_image_qiehuan, "field 'shop_fragment_image_qiehuan'", ImageView.class);
    shopFragmentImageQiehuanView = view;
    // All seven listeners call the same onclick, so the fragment must tell the views apart by the
    // id of the View it receives; the debouncing base class drops a rapid repeat tap before it
    // reaches onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_fragment_image_secrch, "field 'shop_fragment_image_secrch' and method 'onclick'");
    target.shop_fragment_image_secrch = Utils.castView(view, R.id.shop_fragment_image_secrch, "field 'shop_fragment_image_secrch'", ImageView.class);
    shopFragmentImageSecrchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.shop_fragment_text_class = Utils.findRequiredViewAsType(source, R.id.shop_fragment_text_class, "field 'shop_fragment_text_class'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shop_fragment_rela_search, "field 'shop_fragment_rela_search' and method 'onclick'");
    target.shop_fragment_rela_search = Utils.castView(view, R.id.shop_fragment_rela_search, "field 'shop_fragment_rela_search'", RelativeLayout.class);
    shopFragmentRelaSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onclick'");
    target.ib_back = Utils.castView(view, R.id.ib_back, "field 'ib_back'", ImageView.class);
    ibBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // This view and the next two are bound only for clicks and have no matching field on the
    // fragment.
    view = Utils.findRequiredView(source, R.id.shopping_image_shop, "method 'onclick'");
    shoppingImageShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_fragment_rela_class, "method 'onclick'");
    shopFragmentRelaClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopping_image_order, "method 'onclick'");
    shoppingImageOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  /**
   * Fragment fields are cleared before listeners are removed, which works because listener removal
   * uses this binding's own view references, not the fragment's.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShoppingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerViewPager = null;
    target.mTabLayout = null;
    target.viewPager = null;
    target.shopping_go_shop_rela = null;
    target.bottom_shopping_num = null;
    target.shop_fragment_image_qiehuan = null;
    target.shop_fragment_image_secrch = null;
    target.shop_fragment_text_class = null;
    target.shop_fragment_rela_search = null;
    target.ib_back = null;

    // Removing each listener drops the anonymous class's reference to the fragment, so the views
    // no longer keep it reachable.
    shopFragmentImageQiehuanView.setOnClickListener(null);
    shopFragmentImageQiehuanView = null;
    shopFragmentImageSecrchView.setOnClickListener(null);
    shopFragmentImageSecrchView = null;
    shopFragmentRelaSearchView.setOnClickListener(null);
    shopFragmentRelaSearchView = null;
    ibBackView.setOnClickListener(null);
    ibBackView = null;
    shoppingImageShopView.setOnClickListener(null);
    shoppingImageShopView = null;
    shopFragmentRelaClassView.setOnClickListener(null);
    shopFragmentRelaClassView = null;
    shoppingImageOrderView.setOnClickListener(null);
    shoppingImageOrderView = null;
  }
}
