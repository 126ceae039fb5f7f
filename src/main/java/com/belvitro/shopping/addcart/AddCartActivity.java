/*
 * Runs the shopping-cart screen: the presenter delivers an AddCartBean through setData, which
 * fills the adapter and stores the shared state (curriculum, vip_type and the threshold pair
 * price_man/price_jian). Totals are recomputed by two near-identical paths: the adapter's callBack
 * after any row change, and checkAll when the select-all box is clicked. Each path prices every
 * item and sums the selected ones, then applies the threshold reduction and refreshes the
 * gold-fruit hint, the savings label, the total and the pay button. A row deletion stores its
 * position in index before calling the presenter, and the presenter's deleteAddCart callback reads
 * it back. The activity is registered on EventBus from onCreate to onDestroy, and a "cartFlushNum"
 * event closes it.
 */
package com.belvitro.shopping.addcart;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvitro.base.base.BaseActivity;
import com.belvitro.base.utils.CommonUtil;
import com.belvitro.base.utils.EventBean;
import com.belvitro.base.utils.StatusBarNavigationBarUtils;
import com.belvitro.base.utils.StatusBarUtil;
import com.belvitro.shopping.R;
import com.belvitro.shopping.confirm.ConfirmActivity;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered under this route path so the router can open the screen by path.
 */
@Route(path = "/shopping/addcart/AddCartActivity")
public class AddCartActivity extends BaseActivity<RelativeLayout, AddCartBean, AddCartView, AddCartPresenter> implements AddCartView {
    @BindView(R.id.add_cart_recy)
    RecyclerView add_cart_recy;
    @BindView(R.id.add_cart_check)
    CheckBox add_cart_check;
    @BindView(R.id.add_cart_text_price)
    TextView add_cart_text_price;
    @BindView(R.id.add_cart_text_go_pay)
    TextView add_cart_text_go_pay;
    @BindView(R.id.add_cart_text_go_money)
    TextView add_cart_text_go_money;
    @BindView(R.id.toolBar)
    RelativeLayout toolBar;
    @BindView(R.id.ib_back)
    RelativeLayout ib_back;
    @BindView(R.id.add_cart_text_youhui)
    TextView add_cart_text_youhui;
    @BindView(R.id.add_cart_empty)
    RelativeLayout add_cart_empty;
    @BindView(R.id.add_cart_lin_go_money)
    LinearLayout add_cart_lin_go_money;

    private AddCartAdapter addCartAdapter;
    private AddCartBean addCartBean;
    /**
     * Working list for the recompute paths; callBack replaces it with the adapter's list and also
     * writes it back into addCartBean, so the bean sent to ConfirmActivity carries the latest
     * selection.
     */
    private List<AddCartBean.CurriculumBean> curriculum;
    /**
     * Adapter position of the row awaiting deletion; set in the delete callback and read in
     * deleteAddCart, so only one deletion can be pending at a time.
     */
    private int index;
    private String vip_type;
    /**
     * Threshold amount and the reduction per full multiple of it; both stay 0 unless setData finds
     * an activity, and they are only used when the activity is non-null.
     */
    private int price_man;
    private int price_jian;
    private double total_manjian;
    /**
     * Accumulated saving shown in add_cart_text_youhui; each recompute resets it to 0 before
     * summing.
     */
    private double youhui_price = 0.00;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_cart);
        // Registration lets getNum receive events; it is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @NonNull
    @Override
    public AddCartPresenter createPresenter() {
        return new AddCartPresenter();
    }

    @Override
    public void setData(final AddCartBean entity) {
        this.addCartBean = entity;
        this.curriculum = entity.getCurriculum();
        this.vip_type = entity.getVip_type();
        // With no activity the promotion panel is hidden; otherwise it shows the activity text as
        // item 1.
        if (addCartBean.getActivity() != null) {
            add_cart_text_go_money.setText("1\u3001" + addCartBean.getActivity().getActivity_describe_text());
        } else {
            add_cart_lin_go_money.setVisibility(View.GONE);
        }
        if (entity.getActivity() != null) {
            // Integer.parseInt throws NumberFormatException if the threshold strings are not plain
            // integers, so setData would fail before the list is shown.
            price_man = Integer.parseInt(addCartBean.getActivity().getActivity_man());
            price_jian = Integer.parseInt(addCartBean.getActivity().getActivity_jian());
            add_cart_text_go_money.setText("1\u3001" + entity.getActivity().getActivity_describe_text());
        }
        // Starts with a grey zero total until the first recompute runs.
        add_cart_text_price.setText(Html.fromHtml("<font color='#333333' >" + "\uffe5" + "</font>" + "<font color='#333333'><big>" + "0" + "</big></font>"));
        add_cart_recy.setLayoutManager(new LinearLayoutManager(this));

        addCartAdapter = new AddCartAdapter(this);
        add_cart_recy.setAdapter(addCartAdapter);
        // The list and VIP type are handed to the adapter before initRecy attaches the listeners.
        addCartAdapter.setList(curriculum);
        addCartAdapter.setVip_type(vip_type);
        initRecy();
    }

    @OnClick({R.id.add_cart_text_go_pay, R.id.ib_back})
    public void onclick(View view) {
        // Sends the whole bean, including the curriculum written back by callBack, to the confirm
        // screen under the key "addCart".
        if (view.getId() == R.id.add_cart_text_go_pay) {
            Intent intent = new Intent(this, ConfirmActivity.class);
            intent.putExtra("addCart", addCartBean);
            startActivity(intent);
        } else if (view.getId() == R.id.ib_back) {
            finish();
        }
    }

    /**
     * Attaches the adapter callbacks (recompute, quantity edit, delete) and the select-all click
     * handler.
     */
    private void initRecy() {
        addCartAdapter.setAddCartListener(new AddCartAdapter.AddCartCallBackListener() {
            @Override
            public void callBack(List<AddCartBean.CurriculumBean> list) {
                youhui_price = 0.00;
                curriculum = list;
                addCartBean.setCurriculum(curriculum);
                double price = 0;
                double gold_moneys = 0.00;
                double human_manjian = 0;
                int gold_numbers = 0;
                int count = 0;
                int count_number = 0;
                for (int i = 0; i < list.size(); i++) {
                    String curriculum_price = list.get(i).getCurriculum_price();

                    // The price string is "old,new" or a single value; "99,79" gives old 99 and
                    // new 79, a saving of 20 per unit, while "79" makes both 79. With more than
                    // two parts only the first one is used, for both prices.
                    String[] split = curriculum_price.split(",");

                    String new_price;
                    String old_price;
                    if (split.length == 2) {
                        new_price = split[1];
                        old_price = split[0];
                    } else {
                        new_price = split[0];
                        old_price = split[0];
                    }

                    // All four tier prices are parsed for every item, so each must be numeric even
                    // when vip_type does not use it.
                    double vip_price_gold = Double.parseDouble(list.get(i).getGold_price());
                    double vip_price_silver = Double.parseDouble(list.get(i).getSilver_price());
                    double vip_price_month = Double.parseDouble(list.get(i).getMonth_price());
                    double vip_price_forever = Double.parseDouble(list.get(i).getForever_price());


                    // A matching tier price replaces the new price unless it is negative; a
                    // negative value keeps the price from the split. The old price is untouched,
                    // so the tier discount adds to the saving.
                    if ("forever_vip".equals(vip_type) && !(vip_price_forever < 0.00)) {
                        new_price = list.get(i).getForever_price();
                    } else if ("gold_vip".equals(vip_type) && !(vip_price_gold < 0.00)) {
                        new_price = list.get(i).getGold_price();
                    } else if ("silver_vip".equals(vip_type) && !(vip_price_silver < 0.00)) {
                        new_price = list.get(i).getSilver_price();
                    } else if ("month_vip".equals(vip_type) && !(vip_price_month < 0.00)) {
                        new_price = list.get(i).getMonth_price();
                    }

                    Double valueOfNewPrice = Double.parseDouble(new_price);

                    int valueOfNumber = Integer.parseInt(list.get(i).getNumber());

                    //判断总数量
                    count_number += valueOfNumber;

                    //商品是否选中
                    if (list.get(i).isCheck()) {
                        // Sums only the checked rows. For example, 2 units at old 99 and new 79
                        // add 158 to price, 2 to count and 40 to youhui_price.
                        price += valueOfNewPrice * valueOfNumber;
                        count += valueOfNumber;
                        Double valueOfOldPrice = Double.parseDouble(old_price);
                        youhui_price += valueOfOldPrice * valueOfNumber - valueOfNewPrice * valueOfNumber;

                        //金果数
                        if ("1".equals(list.get(i).getGold_pay()) && valueOfNewPrice != 0.00) {
                            String gold_price = list.get(i).getGold_pay_number();
                            String gold_money = list.get(i).getGold_pay_money();
                            int goldPrice = Integer.parseInt(gold_price);
                            gold_numbers += goldPrice * valueOfNumber;
                            gold_moneys += Double.parseDouble(gold_money) * valueOfNumber;
                        }
                        //计算金额满减数
                        if ("1".equals(list.get(i).getManjian())) {
                            human_manjian += valueOfNewPrice * valueOfNumber;
                        }
                    }
                }
                //选中总价格大于0
                if (price > 0) {
                    add_cart_lin_go_money.setVisibility(View.VISIBLE);
                    int need_gold = Integer.parseInt(addCartBean.getGold_number());
                    add_cart_lin_go_money.setVisibility(View.VISIBLE);
                    add_cart_text_go_money.setText("");
                    if (need_gold <= gold_numbers || gold_numbers == 0) {
                        if (addCartBean.getActivity() != null) {
                            add_cart_text_go_money.setText("1\u3001" + addCartBean.getActivity().getActivity_describe_text());
                        } else {
                            add_cart_lin_go_money.setVisibility(View.GONE);
                        }
                    } else {
                        if (addCartBean.getActivity() != null) {
                            add_cart_text_go_money.setText("1\u3001" + addCartBean.getActivity().getActivity_describe_text() +
                                    "\n2\u3001" + "可用" + gold_numbers + "个金果抵扣" + "\uffe5" + gold_moneys + "元");
                        } else {
                            add_cart_text_go_money.setText("1\u3001" + "可用" + gold_numbers + "个金果抵扣" + "\uffe5" + gold_moneys + "元");
                        }

                    }
                } else {
                    // With nothing priced selected, the panel falls back to the activity text or
                    // is hidden.
                    if (addCartBean.getActivity() != null) {
                        add_cart_text_go_money.setText("1\u3001" + addCartBean.getActivity().getActivity_describe_text());
                    } else {
                        add_cart_lin_go_money.setVisibility(View.GONE);
                    }
                }
                if (addCartBean.getActivity() != null) {
                    // Same as human_manjian >= price_man; the number of whole multiples sets the
                    // reduction. Example: threshold 100, reduction 20, eligible 250 gives 2
                    // multiples, so 40 comes off price and is added to the saving.
                    if (human_manjian > price_man || human_manjian == price_man) {
                        int man = (int) (human_manjian / price_man);
                        total_manjian = man * price_jian;
                        youhui_price += total_manjian;
                        price -= total_manjian;
                    }
                }


                // The box is checked only when every unit is selected; an empty list gives 0 < 0
                // false, so it is checked.
                if (count < count_number) {
                    add_cart_check.setChecked(false);
                } else {
                    add_cart_check.setChecked(true);
                }

                if (youhui_price > 0.00) {
                    // new BigDecimal(double) keeps the exact binary value, and HALF_UP at scale 2
                    // then trims float noise; 39.999999 becomes 40.0, shown as "40.0" because
                    // doubleValue drops trailing zeros.
                    BigDecimal bd = new BigDecimal(youhui_price);
                    double youhui = bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    add_cart_text_youhui.setVisibility(View.VISIBLE);
                    add_cart_text_youhui.setText("\u5DF2\u4F18\u60E0" + "\uffe5" + youhui);
                } else {
                    add_cart_text_youhui.setText("");
                    add_cart_text_youhui.setVisibility(View.GONE);
                }
                BigDecimal bd = new BigDecimal(price);
                price = bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                // Pay is enabled only when at least one unit is selected; otherwise the total
                // reverts to the grey zero.
                if (count > 0) {
                    add_cart_text_go_pay.setEnabled(true);
                    add_cart_text_price.setText(Html.fromHtml("<font color='#F74C31' >" + "\uffe5" + "</font>" + "<font color='#F74C31'><big>" + price + "</big></font>"));
                } else {
                    add_cart_text_go_pay.setEnabled(false);
                    add_cart_text_price.setText(Html.fromHtml("<font color='#333333' >" + "\uffe5" + "</font>" + "<font color='#333333'><big>" + "0" + "</big></font>"));
                }

            }

            @Override
            public void editNum(String cart_id, String number) {
                // Quantity edits go to the presenter with the row's cart id.
                presenter.editNum(cart_id, number);
            }
        });
        add_cart_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Applies the box's new state to every item, then redraws the rows so their check
                // boxes follow.
                checkAll(add_cart_check.isChecked());
                addCartAdapter.notifyDataSetChanged();
            }
        });
        addCartAdapter.setDeleteListener(new AddCartAdapter.DeleteCallBackListener() {
            @Override
            public void callBack(String cart_id, int position) {
                // Must be stored before the presenter call because deleteAddCart reads it when the
                // presenter reports success.
                index = position;
                presenter.deleteAddCart(AddCartActivity.this, cart_id);
            }
        });
    }

    /**
     * Same pricing, gold and threshold logic as callBack, but it first forces every item's check
     * flag to flag. It has no unit counting, so the pay button follows flag instead of count.
     */
    private void checkAll(boolean flag) {
        youhui_price = 0.00;
        double price = 0;
        double gold_moneys = 0.00;
        int gold_numbers = 0;
        double human_manjian = 0;
        for (int i = 0; i < curriculum.size(); i++) {
            String curriculum_price = curriculum.get(i).getCurriculum_price();
            String[] split = curriculum_price.split(",");
            String new_price;
            String old_price;
            if (split.length == 2) {
                new_price = split[1];
                old_price = split[0];
            } else {
                new_price = split[0];
                old_price = split[0];
            }
            double vip_price_gold = Double.parseDouble(curriculum.get(i).getGold_price());
            double vip_price_silver = Double.parseDouble(curriculum.get(i).getSilver_price());
            double vip_price_month = Double.parseDouble(curriculum.get(i).getMonth_price());
            double vip_price_forever = Double.parseDouble(curriculum.get(i).getForever_price());


            if ("forever_vip".equals(vip_type) && !(vip_price_forever < 0.00)) {
                new_price = curriculum.get(i).getForever_price();
            } else if ("gold_vip".equals(vip_type) && !(vip_price_gold < 0.00)) {
                new_price = curriculum.get(i).getGold_price();
            } else if ("silver_vip".equals(vip_type) && !(vip_price_silver < 0.00)) {
                new_price = curriculum.get(i).getSilver_price();
            } else if ("month_vip".equals(vip_type) && !(vip_price_month < 0.00)) {
                new_price = curriculum.get(i).getMonth_price();
            }
            Double valueOfNewPrice = Double.parseDouble(new_price);
            int valueOfNumber = Integer.parseInt(curriculum.get(i).getNumber());
            // Set before the isCheck test so the branch sees the new state; with flag false
            // nothing is summed and the total shows zero.
            curriculum.get(i).setCheck(flag);
            if (curriculum.get(i).isCheck()) {
                Double valueOfOldPrice = Double.parseDouble(old_price);
                price += valueOfNewPrice * valueOfNumber;
                youhui_price += valueOfOldPrice * valueOfNumber - valueOfNewPrice * valueOfNumber;
                if ("1".equals(curriculum.get(i).getManjian())) {
                    human_manjian += valueOfNewPrice * valueOfNumber;
                }
                if ("1".equals(curriculum.get(i).getGold_pay()) && valueOfNewPrice != 0.00) {
                    String gold_number = curriculum.get(i).getGold_pay_number();
                    String gold_money = curriculum.get(i).getGold_pay_money();
                    int goldPrice = Integer.parseInt(gold_number);
                    gold_numbers += goldPrice * valueOfNumber;
                    gold_moneys += Double.parseDouble(gold_money) * valueOfNumber;
                }
            }
        }
        //选中总价格大于0
        if (price > 0) {
            add_cart_lin_go_money.setVisibility(View.VISIBLE);
            int need_gold = Integer.parseInt(addCartBean.getGold_number());
            add_cart_lin_go_money.setVisibility(View.VISIBLE);
            add_cart_text_go_money.setText("");
            if (need_gold <= gold_numbers || gold_numbers == 0) {
                if (addCartBean.getActivity() != null) {
                    add_cart_text_go_money.setText("1\u3001" + addCartBean.getActivity().getActivity_describe_text());
                } else {
                    add_cart_lin_go_money.setVisibility(View.GONE);
                }
            } else {
                if (addCartBean.getActivity() != null) {
                    add_cart_text_go_money.setText("1\u3001" + addCartBean.getActivity().getActivity_describe_text() +
                            "\n2\u3001" + "可用" + gold_numbers + "个金果抵扣" + "\uffe5" + gold_moneys + "元");
                } else {
                    add_cart_text_go_money.setText("1\u3001" + "可用" + gold_numbers + "个金果抵扣" + "\uffe5" + gold_moneys + "元");
                }
            }
        } else {
            if (addCartBean.getActivity() != null) {
                add_cart_text_go_money.setText("1\u3001" + addCartBean.getActivity().getActivity_describe_text());
            } else {
                add_cart_lin_go_money.setVisibility(View.GONE);
            }
        }
        if (addCartBean.getActivity() != null) {
            if (human_manjian > price_man || human_manjian == price_man) {
                int man = (int) (human_manjian / price_man);
                total_manjian = man * price_jian;
                youhui_price += total_manjian;
                price -= total_manjian;
            }
        }


        if (youhui_price > 0.00) {
            BigDecimal bd = new BigDecimal(youhui_price);
            double youhui = bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            add_cart_text_youhui.setVisibility(View.VISIBLE);
            add_cart_text_youhui.setText("\u5DF2\u4F18\u60E0" + "\uffe5" + youhui);
        } else {
            add_cart_text_youhui.setText("");
            add_cart_text_youhui.setVisibility(View.GONE);
        }
        BigDecimal bd = new BigDecimal(price);
        price = bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        if (flag) {
            add_cart_text_go_pay.setEnabled(true);
            add_cart_text_price.setText(Html.fromHtml("<font color='#F74C31' >" + "\uffe5" + "</font>" + "<font color='#F74C31'><big>" + price + "</big></font>"));
        } else {
            add_cart_text_go_pay.setEnabled(false);
            add_cart_text_price.setText(Html.fromHtml("<font color='#333333' >" + "\uffe5" + "</font>" + "<font color='#333333'><big>" + "0" + "</big></font>"));
        }
    }

    @Override
    public void loadData(boolean isLast) {
        // Loading is delegated to the presenter, which answers through setData.
        presenter.getAddCart(isLast);
    }

    @Override
    public void deleteAddCart() {
        // Removes the row at the position stored by the delete callback; when no rows remain, the
        // empty-cart view is shown.
        addCartAdapter.deleteAddCart(index);
        if (addCartAdapter.getItemCount() == 0) {
            add_cart_empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        int statusBarHeight = StatusBarNavigationBarUtils.getStatusBarHeight(this);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) toolBar.getLayoutParams();
        // Pushes the toolbar down by the status bar height. setMargins replaces the old margins,
        // so repeated onStart calls do not stack.
        lp.setMargins(0, statusBarHeight, 0, 0);
        toolBar.setLayoutParams(lp);
    }

    @Override
    protected void setStatusbarColor() {
        // On API 19 and above, two manufacturer checks and API 23+ get a white bar with a
        // light-mode call (modes 1, 2 and 3), and other 19–22 devices get colorPrimary. Below API
        // 19 the bar is white.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if ("Xiaomi".equals(Build.MANUFACTURER)) {
                StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
                CommonUtil.StatusBarLightMode(this, 1);
            } else if ("MEIZU".equals(Build.MANUFACTURER)) {
                StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
                CommonUtil.StatusBarLightMode(this, 2);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //Android6.0的解决方案
                StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
                CommonUtil.StatusBarLightMode(this, 3);
            } else {
                StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary), 0);
            }
        } else {
            StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getNum(EventBean eventBean) {
        // Runs on the main thread; any flag other than "cartFlushNum" is ignored.
        if ("cartFlushNum".equals(eventBean.getFlag())) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering keeps EventBus from holding and delivering to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
