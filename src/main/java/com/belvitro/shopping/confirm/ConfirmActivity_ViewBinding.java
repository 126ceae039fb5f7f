/*
 * Binds ConfirmActivity's view fields to the views in its layout, routes clicks on eight of them
 * to the activity's single onclick method, and undoes both in unbind. The constructor looks up
 * each id under a root view and writes the result straight into the activity's field. It fails at
 * once if a view is missing or has the wrong type. Clickable views are also kept in this object's
 * own fields, so unbind can remove their listeners after it has nulled every activity field.
 * Create the binding after the activity's layout is in place, and unbind it exactly once.
 */
package com.belvitro.shopping.confirm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.shopping.R;

public class ConfirmActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields this object fills. unbind sets it to null, and a null value here
     * is what makes a second unbind throw.
     */
    private ConfirmActivity target;

    // Views with click listeners, kept so unbind() can detach them
    private View view2131493065;
    private View view2131493064;
    private View view2131493068;
    private View view2131493033;
    private View view2131493034;
    private View view2131493044;
    private View view2131493244;
    private View view2131493032;

    /**
     * Uses the window's decor view as the root, so the activity's content must already be set and
     * each id is searched for across the whole window. Like the other constructor, it must run on
     * the main thread.
     */
    @UiThread
    public ConfirmActivity_ViewBinding(ConfirmActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Looks each view up under source, so the same binding works from any root view that contains
     * these ids.
     */
    @UiThread
    public ConfirmActivity_ViewBinding(ConfirmActivity target, View source) {
        this.target = target;

        // Throws IllegalStateException naming toolBar if no view with this id exists under source,
        // or if the view is not a RelativeLayout. A layout change therefore fails here at bind
        // time instead of as a later null pointer.
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", RelativeLayout.class);
        // One local reused for each clickable view. It holds the view long enough to cast it into
        // the activity field and to keep it in this object's own field.
        View view;
        // The description names both the field and the onclick method, so a missing view reports
        // both bindings in its error.
        view = Utils.findRequiredView(source, R.id.confirm_layout_address_yes, "field 'confirm_layout_address_yes' and method 'onclick'");
        target.confirm_layout_address_yes = Utils.castView(view, R.id.confirm_layout_address_yes, "field 'confirm_layout_address_yes'", ConstraintLayout.class);
        // Kept here as well, because unbind nulls the activity field before it removes the
        // listener and needs its own reference to the view.
        view2131493065 = view;
        // DebouncingOnClickListener drops further clicks that arrive before the main thread has
        // finished with the first one, and this holds across all such listeners. A quick double
        // tap on two bound views therefore calls onclick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view forwards to this one onclick with the view itself, so the
                // activity has to branch on v's id. The listener captures target, which ties the
                // activity to the view until unbind removes the listener.
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm_layout_address_no, "field 'confirm_layout_address_no' and method 'onclick'");
        target.confirm_layout_address_no = Utils.castView(view, R.id.confirm_layout_address_no, "field 'confirm_layout_address_no'", ConstraintLayout.class);
        view2131493064 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        // From here through confirm_text_totalnum the views are only looked up and stored; none of
        // them gets a listener.
        target.confirm_address_yes_text_name_phone = Utils.findRequiredViewAsType(source, R.id.confirm_address_yes_text_name_phone, "field 'confirm_address_yes_text_name_phone'", TextView.class);
        target.confirm_address_yes_text_city = Utils.findRequiredViewAsType(source, R.id.confirm_address_yes_text_city, "field 'confirm_address_yes_text_city'", TextView.class);
        target.confirm_address_yes_text_address = Utils.findRequiredViewAsType(source, R.id.confirm_address_yes_text_address, "field 'confirm_address_yes_text_address'", TextView.class);
        target.confirm_addcart_recy = Utils.findRequiredViewAsType(source, R.id.confirm_addcart_recy, "field 'confirm_addcart_recy'", RecyclerView.class);
        target.confirm_text_totalnum = Utils.findRequiredViewAsType(source, R.id.confirm_text_totalnum, "field 'confirm_text_totalnum'", TextView.class);
        // The pay button goes through the same onclick, as do the Alipay and WeChat rows bound
        // below.
        view = Utils.findRequiredView(source, R.id.confirm_text_go_pay, "field 'confirm_text_go_pay' and method 'onclick'");
        target.confirm_text_go_pay = Utils.castView(view, R.id.confirm_text_go_pay, "field 'confirm_text_go_pay'", TextView.class);
        view2131493068 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        target.confirm_text_price = Utils.findRequiredViewAsType(source, R.id.confirm_text_price, "field 'confirm_text_price'", TextView.class);
        target.confirm_addcart_con_activity = Utils.findRequiredViewAsType(source, R.id.confirm_addcart_con_activity, "field 'confirm_addcart_con_activity'", ConstraintLayout.class);
        target.confirm_addcart_con_manjian = Utils.findRequiredViewAsType(source, R.id.confirm_addcart_con_manjian, "field 'confirm_addcart_con_manjian'", ConstraintLayout.class);
        target.confirm_addcart_text_go_money = Utils.findRequiredViewAsType(source, R.id.confirm_addcart_text_go_money, "field 'confirm_addcart_text_go_money'", TextView.class);
        target.confirm_addcart_text_jian_price = Utils.findRequiredViewAsType(source, R.id.confirm_addcart_text_jian_price, "field 'confirm_addcart_text_jian_price'", TextView.class);
        target.confirm_addcart_con_jinguo = Utils.findRequiredViewAsType(source, R.id.confirm_addcart_con_jinguo, "field 'confirm_addcart_con_jinguo'", ConstraintLayout.class);
        // The checkbox is stored without a listener; only the image at
        // confirm_addcart_image_jinguo in this group reacts to clicks through this binding.
        target.confirm_addcart_check_jinguo = Utils.findRequiredViewAsType(source, R.id.confirm_addcart_check_jinguo, "field 'confirm_addcart_check_jinguo'", CheckBox.class);
        target.confirm_addcart_text_jinguo = Utils.findRequiredViewAsType(source, R.id.confirm_addcart_text_jinguo, "field 'confirm_addcart_text_jinguo'", TextView.class);
        target.confirm_addcart_text_jinguo_price = Utils.findRequiredViewAsType(source, R.id.confirm_addcart_text_jinguo_price, "field 'confirm_addcart_text_jinguo_price'", TextView.class);
        // The whole Alipay row is clickable, while the radio group and radio buttons bound after
        // the WeChat row get no listener from this binding.
        view = Utils.findRequiredView(source, R.id.confirm_addcart_pay_con_alipay, "field 'confirm_addcart_pay_con_alipay' and method 'onclick'");
        target.confirm_addcart_pay_con_alipay = Utils.castView(view, R.id.confirm_addcart_pay_con_alipay, "field 'confirm_addcart_pay_con_alipay'", ConstraintLayout.class);
        view2131493033 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm_addcart_pay_con_weixin, "field 'confirm_addcart_pay_con_weixin' and method 'onclick'");
        target.confirm_addcart_pay_con_weixin = Utils.castView(view, R.id.confirm_addcart_pay_con_weixin, "field 'confirm_addcart_pay_con_weixin'", ConstraintLayout.class);
        view2131493034 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        // The group and both radio buttons are only stored; this binding attaches nothing to them.
        target.confirm_addcart_pay_radiogroup = Utils.findRequiredViewAsType(source, R.id.confirm_addcart_pay_radiogroup, "field 'confirm_addcart_pay_radiogroup'", RadioGroup.class);
        target.confirm_addcart_pay_radio_alipay = Utils.findRequiredViewAsType(source, R.id.confirm_addcart_pay_radio_alipay, "field 'confirm_addcart_pay_radio_alipay'", RadioButton.class);
        target.confirm_addcart_pay_radio_weixin = Utils.findRequiredViewAsType(source, R.id.confirm_addcart_pay_radio_weixin, "field 'confirm_addcart_pay_radio_weixin'", RadioButton.class);
        // The checkbox gets no listener here, while the text view bound next to it does.
        target.confirm_addcart_read_check = Utils.findRequiredViewAsType(source, R.id.confirm_addcart_read_check, "field 'confirm_addcart_read_check'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.confirm_addcart_read_text, "field 'confirm_addcart_read_text' and method 'onclick'");
        target.confirm_addcart_read_text = Utils.castView(view, R.id.confirm_addcart_read_text, "field 'confirm_addcart_read_text'", TextView.class);
        view2131493044 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        // The layout must declare ib_back as a RelativeLayout or a subclass of it; otherwise
        // castView throws.
        view = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onclick'");
        target.ib_back = Utils.castView(view, R.id.ib_back, "field 'ib_back'", RelativeLayout.class);
        view2131493244 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        // The eighth and last clickable view; after this only plain lookups remain, for thirty
        // stored fields in all.
        view = Utils.findRequiredView(source, R.id.confirm_addcart_image_jinguo, "field 'confirm_addcart_image_jinguo' and method 'onclick'");
        target.confirm_addcart_image_jinguo = Utils.castView(view, R.id.confirm_addcart_image_jinguo, "field 'confirm_addcart_image_jinguo'", ImageView.class);
        view2131493032 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        target.confirm_address_yes_image_moren = Utils.findRequiredViewAsType(source, R.id.confirm_address_yes_image_moren, "field 'confirm_address_yes_image_moren'", ImageView.class);
        target.confirm_layout_con_address = Utils.findRequiredViewAsType(source, R.id.confirm_layout_con_address, "field 'confirm_layout_con_address'", ConstraintLayout.class);
        target.confirm_address_image = Utils.findRequiredViewAsType(source, R.id.confirm_address_image, "field 'confirm_address_image'", ImageView.class);
    }

    /**
     * Subclasses that override this must call super; otherwise the activity keeps its view
     * references and the listeners stay attached.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Reads the target once, so the check and the clearing act on the same value.
        ConfirmActivity target = this.target;
        // A second call throws instead of passing silently, because the first call has already
        // nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every view field so the activity no longer holds its views after unbind. Any
        // activity code that reads these fields afterwards gets null.
        target.toolBar = null;
        target.confirm_layout_address_yes = null;
        target.confirm_layout_address_no = null;
        target.confirm_address_yes_text_name_phone = null;
        target.confirm_address_yes_text_city = null;
        target.confirm_address_yes_text_address = null;
        target.confirm_addcart_recy = null;
        target.confirm_text_totalnum = null;
        target.confirm_text_go_pay = null;
        target.confirm_text_price = null;
        target.confirm_addcart_con_activity = null;
        target.confirm_addcart_con_manjian = null;
        target.confirm_addcart_text_go_money = null;
        target.confirm_addcart_text_jian_price = null;
        target.confirm_addcart_con_jinguo = null;
        target.confirm_addcart_check_jinguo = null;
        target.confirm_addcart_text_jinguo = null;
        target.confirm_addcart_text_jinguo_price = null;
        target.confirm_addcart_pay_con_alipay = null;
        target.confirm_addcart_pay_con_weixin = null;
        target.confirm_addcart_pay_radiogroup = null;
        target.confirm_addcart_pay_radio_alipay = null;
        target.confirm_addcart_pay_radio_weixin = null;
        target.confirm_addcart_read_check = null;
        target.confirm_addcart_read_text = null;
        target.ib_back = null;
        target.confirm_addcart_image_jinguo = null;
        target.confirm_address_yes_image_moren = null;
        target.confirm_layout_con_address = null;
        target.confirm_address_image = null;

        // Listeners are removed last, through the views saved in this object, because the activity
        // fields are already null by now. Clearing each one drops the view's reference to the
        // listener and, through it, to the activity.
        view2131493065.setOnClickListener(null);
        view2131493065 = null;
        view2131493064.setOnClickListener(null);
        view2131493064 = null;
        view2131493068.setOnClickListener(null);
        view2131493068 = null;
        view2131493033.setOnClickListener(null);
        view2131493033 = null;
        view2131493034.setOnClickListener(null);
        view2131493034 = null;
        view2131493044.setOnClickListener(null);
        view2131493044 = null;
        view2131493244.setOnClickListener(null);
        view2131493244 = null;
        view2131493032.setOnClickListener(null);
        view2131493032 = null;
    }
}
