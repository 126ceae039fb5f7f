/*
 * Shows shopping cart courses as RecyclerView rows and reports changes through two listeners. The
 * screen supplies items with setList and the member tier with setVip_type. Each bind fills a row
 * from its item, choosing the price, old price, VIP badge and counter for that tier. Check toggles
 * and counter changes hand the whole list to the cart listener. Quantity edits also pass the cart
 * id and new count. The delete button only reports the cart id and position to the delete
 * listener; the row leaves the list only when deleteAddCart is called.
 */
package com.belvitro.shopping.addcart;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.belvitro.base.glide.GlideRoundTransform;
import com.belvitro.shopping.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class AddCartAdapter extends RecyclerView.Adapter<AddCartAdapter.ViewHolder> {

    private Context context;

    /**
     * Backing list owned by the adapter. The same instance is handed to the cart listener, so it
     * sees each item's current check state, number and price.
     */
    private List<AddCartBean.CurriculumBean> list;
    private String vip_type;

    public AddCartAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * Appends rather than replaces, so two calls show both batches. Null is ignored.
     */
    public void setList(List<AddCartBean.CurriculumBean> list) {
        if (list != null) {
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Null keeps the previous tier. Any other value rebinds every row, because the shown price and
     * badge depend on the tier.
     */
    public void setVip_type(String Vip_type) {
        if (Vip_type != null) {
            this.vip_type = Vip_type;
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recy_add_cart, parent, false);
        return new ViewHolder(view);
    }

    public AddCartBean.CurriculumBean getItem(int position) {
        return list.get(position);
    }

    /**
     * Removes the row, then rebinds every row from position to the end so the positions their
     * delete handlers captured shift down. For example, removing index 1 of 4 leaves 3 items and
     * rebinds indices 1 and 2. The cart listener then gets the shortened list.
     */
    public void deleteAddCart(int position) {
        list.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, list.size() - position);
        if (mAddCartCallBackListener != null) {
            mAddCartCallBackListener.callBack(list);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.initData(getItem(position), vip_type, context, position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Inner, non-static class, so its click handlers read the adapter's list and listener fields
     * at click time rather than at bind time.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recy_add_cart_image_cover)
        ImageView recy_add_cart_image_cover;
        @BindView(R.id.recy_add_cart_check)
        CheckBox recy_add_cart_check;
        @BindView(R.id.recy_add_cart_text_title)
        TextView recy_add_cart_text_title;
        @BindView(R.id.recy_add_cart_text_price)
        TextView recy_add_cart_text_price;
        @BindView(R.id.recy_add_cart_text_old_price)
        TextView recy_add_cart_text_old_price;
        @BindView(R.id.recy_add_cart_image_vip)
        ImageView recy_add_cart_image_vip;
        @BindView(R.id.recy_add_cart_button_delete)
        Button recy_add_cart_button_delete;
        @BindView(R.id.recy_add_cart_text_lessons)
        TextView recy_add_cart_text_lessons;//共*课节
        @BindView(R.id.recy_add_cart_custom_num)
        CustomCounterView recy_add_cart_custom_num;//自定义数量加减
        @BindView(R.id.recy_add_cart_con)
        ConstraintLayout recy_add_cart_con;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView through the binding class in this package.
            ButterKnife.bind(this, itemView);
        }


        /**
         * Sets every view and replaces every listener on each call, because a recycled holder
         * keeps the state of its previous item. The handlers capture this item and this position.
         */
        public void initData(AddCartBean.CurriculumBean item, String vip_type, Context context, int position) {
                //category_type=3时显示数量加减
            if (item.getCategory_type().equals("3")) {
                // Category "3" items are counted in copies. The counter is shown and seeded from
                // the item's number, and the lessons text shows the book number instead of the
                // lesson count.
                recy_add_cart_custom_num.setVisibility(View.VISIBLE);
                recy_add_cart_custom_num.setnum(item);
                recy_add_cart_text_lessons.setText(item.getBook_number());
            } else {
                recy_add_cart_custom_num.setVisibility(View.GONE);
                recy_add_cart_text_lessons.setText("共" + item.getClass_number() + "课节");
            }

            // Installed on every row, even when the counter is hidden. callBack lets the screen
            // recompute from the list after the counter has already written the new number into
            // the item. editNum forwards that item's cart id and the new count.
            recy_add_cart_custom_num.setOnCallBack(new CustomCounterView.CallBackListener() {
                @Override
                public void callBack() {
                    if (mAddCartCallBackListener != null) {
                        mAddCartCallBackListener.callBack(list);
                    }
                }

                @Override
                public void editNum(String number) {
                    if (mAddCartCallBackListener != null) {
                        mAddCartCallBackListener.editNum(item.getCart_id(), number);
                    }
                }
            });

            // setFlags replaces the whole flag set, so the next line's value is the one kept:
            // strike-through with anti-aliasing.
            recy_add_cart_text_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//加上删除线
            recy_add_cart_text_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //删除线加抗锯齿
            Glide.with(context)
                    .load(item.getCover())
                    .transform(new GlideRoundTransform(context, 20, AutoUtils.getPercentWidthSize(288), AutoUtils.getPercentHeightSize(400)))
                    .into(recy_add_cart_image_cover);

            recy_add_cart_text_title.setText(item.getCurriculum_name());


            double gold_price = Double.parseDouble(item.getGold_price());
            double silver_price = Double.parseDouble(item.getSilver_price());
            double forever_price = Double.parseDouble(item.getForever_price());
            double month_price = Double.parseDouble(item.getMonth_price());
            //角标
            if ("gold_vip".equals(vip_type) || "silver_vip".equals(vip_type) ||
                    "month_vip".equals(vip_type) || "forever_vip".equals(vip_type)) {
                if (gold_price < 0 && silver_price < 0 && month_price < 0 && forever_price < 0) {
                    recy_add_cart_image_vip.setVisibility(View.GONE);
                } else {
                    recy_add_cart_image_vip.setVisibility(View.VISIBLE);
                }
            } else {
                recy_add_cart_image_vip.setVisibility(View.GONE);
            }

            //两个价格时显示原价和售价，否则只有售价
            String[] prices = item.getCurriculum_price().split(",");
            // The course price is either "old,new" or a single price. For example, "199,99" shows
            // a struck-through "原价:199" and 99 in red, while "99" shows 99 and hides the old-price
            // line.
            if (prices.length == 2) {
                recy_add_cart_text_old_price.setVisibility(View.VISIBLE);
                recy_add_cart_text_old_price.setText("原价:" + prices[0]);
                // ORs strike-through into the existing flags instead of replacing them, so
                // anti-aliasing stays on.
                recy_add_cart_text_old_price.getPaint().setFlags(recy_add_cart_text_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                // Html.fromHtml renders the price red and enlarged, but the text holds only the
                // characters. That lets the displayed text be parsed back as a number further
                // down.
                recy_add_cart_text_price.setText(Html.fromHtml("<font color='#f74c31'><big>" + prices[1] + "</big></font>"));
            } else {
                recy_add_cart_text_price.setText(Html.fromHtml("<font color='#f74c31'><big>" + prices[0] + "</big></font>"));
                recy_add_cart_text_old_price.setVisibility(View.GONE);
            }

            // This chain has the final say on the badge, because every branch sets its visibility.
            // Tiers are tried in the order forever, gold, silver, month, and a match needs a
            // non-negative price. For example, gold_vip with gold price 59 shows 59 and the badge,
            // while gold price -1 hides the badge and keeps the list price. The displayed text is
            // then parsed into the item's price, so listeners receive the price this row shows.
            if ("forever_vip".equals(vip_type) && !(forever_price < 0)) {
                recy_add_cart_image_vip.setVisibility(View.VISIBLE);
                recy_add_cart_text_price.setText(Html.fromHtml("<font color='#f74c31'><big>" + item.getForever_price() + "</big></font>"));
            } else if ("gold_vip".equals(vip_type) && !(gold_price < 0)) {
                recy_add_cart_image_vip.setVisibility(View.VISIBLE);
                recy_add_cart_text_price.setText(Html.fromHtml("<font color='#f74c31'><big>" + item.getGold_price() + "</big></font>"));
            } else if ("silver_vip".equals(vip_type) && !(silver_price < 0)) {
                recy_add_cart_image_vip.setVisibility(View.VISIBLE);
                recy_add_cart_text_price.setText(Html.fromHtml("<font color='#f74c31'><big>" + item.getSilver_price() + "</big></font>"));
            } else if ("month_vip".equals(vip_type) && !(month_price < 0)) {
                recy_add_cart_image_vip.setVisibility(View.VISIBLE);
                recy_add_cart_text_price.setText(Html.fromHtml("<font color='#f74c31'><big>" + item.getMonth_price() + "</big></font>"));
            } else {
                recy_add_cart_image_vip.setVisibility(View.GONE);
            }

            //设置默认价格
            item.setPrice(Double.parseDouble(recy_add_cart_text_price.getText().toString()));
            // Restores the tick from the item so a recycled row does not keep the previous item's
            // state.
            recy_add_cart_check.setChecked(item.isCheck());
            //checkbox
            recy_add_cart_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The box has already toggled itself when onClick runs, so its new state is
                    // copied into the item.
                    item.setCheck(recy_add_cart_check.isChecked());
                    if (mAddCartCallBackListener != null) {
                        mAddCartCallBackListener.callBack(list);
                    }
                }
            });
            //con
            recy_add_cart_con.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking the row body flips the item's check and pushes it to the box, so
                    // the whole row acts as the checkbox.
                    item.setCheck(!recy_add_cart_check.isChecked());
                    recy_add_cart_check.setChecked(item.isCheck());
                    if (mAddCartCallBackListener != null) {
                        mAddCartCallBackListener.callBack(list);
                    }

                }
            });
            //删除
            recy_add_cart_button_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDeleteCallBackListener != null) {
                        // Only reports the click. The position is the one captured at bind time,
                        // which deleteAddCart keeps current by rebinding the rows after a removal.
                        mDeleteCallBackListener.callBack(item.getCart_id(), position);
                    }
                }
            });
        }
    }

    /**
     * Public and read by each row's handlers when they fire, so setting it after binding still
     * takes effect. While it is null, check, counter and removal updates are dropped.
     */
    public AddCartCallBackListener mAddCartCallBackListener;

    public void setAddCartListener(AddCartCallBackListener listener) {
        mAddCartCallBackListener = listener;
    }

    /**
     * callBack carries the full backing list after a check, count change or removal. editNum
     * carries one item's cart id and its new count as a string.
     */
    public interface AddCartCallBackListener {
        void callBack(List<AddCartBean.CurriculumBean> list);

        void editNum(String cart_id, String number);
    }

    /**
     * While this is null, delete clicks do nothing.
     */
    public DeleteCallBackListener mDeleteCallBackListener;

    public void setDeleteListener(DeleteCallBackListener listener) {
        mDeleteCallBackListener = listener;
    }

    public interface DeleteCallBackListener {
        void callBack(String cart_id, int position);
    }
}
