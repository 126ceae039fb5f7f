/*
 * Shows the purchasable plans from NewPayBean.PricesBean as rows in a RecyclerView and tracks
 * which row is selected. setList appends plans and refreshes. onBindViewHolder hands each plan,
 * the context and its position to ViewHolder.getData, which sets texts, visibilities and colours
 * for plain, discounted and 包月 (monthly) plans. getData also compares the position with
 * thisPosition to draw the selected or unselected background. A click on a row reports its
 * position to the registered OnItemClickListner and redraws every row; thisPosition changes only
 * through setThisPosition.
 */
package com.belvitro.chinesestudy.newpay;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.model.HomeChinese;

import java.util.ArrayList;
import java.util.List;

public class NewPayTimeAdapter extends RecyclerView.Adapter<NewPayTimeAdapter.ViewHolder> {

  private Context context;
  private List<NewPayBean.PricesBean> list;
  /**
   * Index of the selected row. It defaults to 0, so the first row draws as selected until
   * setThisPosition is called; it is not checked against the list size.
   */
  private int thisPosition;
  /**
   * Stored and returned only; nothing in this adapter reads it.
   */
  private HomeChinese.StateBean stateBean;

  public NewPayTimeAdapter(Context context) {
    this.context = context;
    list = new ArrayList<>();
  }

  public void setList(List<NewPayBean.PricesBean> list) {
    // Appends rather than replaces, so calling it twice with the same plans shows each plan twice.
    // A null or empty list is ignored and triggers no refresh.
    if (list != null && list.size() != 0) {
      this.list.addAll(list);
      notifyDataSetChanged();
    }
  }

  public void setThisPosition(int i) {
    this.thisPosition = i;
  }

  public int getthisPosition() {
    return this.thisPosition;
  }

  public HomeChinese.StateBean getStateBean() {
    return stateBean;
  }

  public void setStateBean(HomeChinese.StateBean stateBean) {
    this.stateBean = stateBean;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    // attachToRoot is false because the RecyclerView adds the row to the parent itself.
    View view = LayoutInflater.from(context).inflate(R.layout.recy_new_pay_time, parent, false);

    return new ViewHolder(view);
  }


  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    holder.getData(list.get(position), context, position);
  }

  @Override
  public int getItemCount() {
    return list.size();
  }

  public class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.recy_new_pay_text_time)
    TextView recy_new_pay_text_time;
    @BindView(R.id.recy_new_pay_text_price)
    TextView recy_new_pay_text_price;
    @BindView(R.id.recy_new_pay_image_bg)
    ImageView recy_new_pay_image_bg;
    @BindView(R.id.recy_new_pay_vip_text_discount)
    TextView recy_new_pay_vip_text_discount;
    @BindView(R.id.recy_new_pay_text_con)
    ConstraintLayout recy_new_pay_text_con;
    @BindView(R.id.recy_new_pay_image_discounts)
    ImageView recy_new_pay_image_discounts;
    @BindView(R.id.recy_new_pay_vip_text_old_price)
    TextView recy_new_pay_vip_text_old_price;
    @BindView(R.id.recy_new_pay_vip_text_price)
    TextView recy_new_pay_vip_text_price;
    @BindView(R.id.recy_new_pay_con)
    ConstraintLayout recy_new_pay_con;
    /**
     * The layout's original size in pixels and colours of the old-price text, captured once. Each
     * bind uses them to undo the changes made for monthly rows before a recycled holder is reused.
     */
    private final float oldPriceTextSize;
    private final ColorStateList oldPriceTextColors;

    public ViewHolder(View itemView) {
      super(itemView);
      recy_new_pay_vip_text_old_price = itemView.findViewById(R.id.recy_new_pay_vip_text_old_price);
      recy_new_pay_vip_text_price = itemView.findViewById(R.id.recy_new_pay_vip_text_price);
      recy_new_pay_con = itemView.findViewById(R.id.recy_new_pay_con);
      // ButterKnife.bind sets every annotated field, including the three looked up just above. It
      // must run before the old-price view is read below.
      ButterKnife.bind(this, itemView);
      oldPriceTextSize = recy_new_pay_vip_text_old_price.getTextSize();
      oldPriceTextColors = recy_new_pay_vip_text_old_price.getTextColors();
    }

    public void getData(final NewPayBean.PricesBean pricesBean, Context context, final int position) {
      //删除线
      recy_new_pay_vip_text_old_price.getPaint().setFlags(recy_new_pay_vip_text_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
      // Strike-through, size and colour are reset on every bind because the monthly branch removes
      // the strike, sets an 11sp size and may recolour the text; without this a recycled row keeps
      // a monthly row's look. The size uses COMPLEX_UNIT_PX because getTextSize returned pixels.
      recy_new_pay_vip_text_old_price.setTextSize(TypedValue.COMPLEX_UNIT_PX, oldPriceTextSize);
      recy_new_pay_vip_text_old_price.setTextColor(oldPriceTextColors);
      recy_new_pay_text_time.setText(pricesBean.getMonthnum());
      // When nowprice equals sprice, the row shows one plain price, e.g. "￥30". Otherwise the
      // discount group shows the original price struck through, the current price and a label:
      // sprice 30, nowprice 24 and discount 8 give "30", "￥24" and "专享8折".
      if (pricesBean.getNowprice().equals(pricesBean.getSprice())){
        recy_new_pay_text_con.setVisibility(View.GONE);
        recy_new_pay_text_price.setVisibility(View.VISIBLE);
        recy_new_pay_vip_text_old_price.setVisibility(View.GONE);
        recy_new_pay_text_price.setText("￥"+pricesBean.getSprice());
      }else {
        recy_new_pay_text_con.setVisibility(View.VISIBLE);
        recy_new_pay_text_price.setVisibility(View.GONE);
        recy_new_pay_vip_text_old_price.setVisibility(View.VISIBLE);
        recy_new_pay_vip_text_old_price.setText(pricesBean.getSprice());
        recy_new_pay_vip_text_price.setText("￥"+pricesBean.getNowprice());
        recy_new_pay_vip_text_discount.setText("专享"+pricesBean.getDiscount()+"折");
      }
      // A discount value of 10 hides the label whichever branch ran above.
      if (pricesBean.getDiscount()==10){
        recy_new_pay_vip_text_discount.setVisibility(View.GONE);
      } else {
        recy_new_pay_vip_text_discount.setVisibility(View.VISIBLE);
      }
      //包月
      if ("包月".equals(pricesBean.getMonthnum())){
        // A 包月 plan overrides the above: it uses the discount group, hides the label, retitles the
        // row and turns the old-price line into a renewal note at 11sp without strike-through. If
        // the prices were equal, the old-price view was hidden above, so this note is set but not
        // shown.
        recy_new_pay_text_con.setVisibility(View.VISIBLE);
        recy_new_pay_text_price.setVisibility(View.GONE);
        recy_new_pay_vip_text_price.setText("￥"+pricesBean.getNowprice());
        recy_new_pay_vip_text_discount.setVisibility(View.GONE);
        recy_new_pay_text_time.setText("连续包月");
        recy_new_pay_vip_text_old_price.setText("每月自动续费，可随时关闭");
        //去掉删除线
        recy_new_pay_vip_text_old_price.setPaintFlags(recy_new_pay_vip_text_old_price.getPaintFlags()& ~Paint.STRIKE_THRU_TEXT_FLAG);
        recy_new_pay_vip_text_old_price.setTextSize(11);
      }
      // This test compares sprice with the string form of nowprice, separately from the equals
      // check above. A difference shows the discount image and, for 包月 plans, rewrites the note
      // with the next month's price: sprice 30 gives "次月30元/月自动续费，可随时关闭".
      if (!pricesBean.getSprice().equals(""+pricesBean.getNowprice())){
        recy_new_pay_image_discounts.setVisibility(View.VISIBLE);
        if ("包月".equals(pricesBean.getMonthnum())){
          recy_new_pay_text_con.setVisibility(View.VISIBLE);
          recy_new_pay_text_price.setVisibility(View.GONE);
          recy_new_pay_vip_text_price.setText("￥"+pricesBean.getNowprice());
          recy_new_pay_text_price.setVisibility(View.GONE);
          recy_new_pay_vip_text_discount.setText("原价"+pricesBean.getSprice()+"元/月");
          recy_new_pay_vip_text_discount.setVisibility(View.GONE);
          recy_new_pay_vip_text_old_price.setText("次月"+pricesBean.getSprice()+"元/月自动续费，可随时关闭");
          //去掉删除线
          recy_new_pay_vip_text_old_price.setPaintFlags(recy_new_pay_vip_text_old_price.getPaintFlags()& ~Paint.STRIKE_THRU_TEXT_FLAG);
        }

      }else {
        recy_new_pay_image_discounts.setVisibility(View.GONE);
      }
      // The listener captures the position from this bind. Without a registered listener a click
      // does nothing; with one, every row is redrawn so a changed thisPosition shows at once.
      itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (onItemClickListner != null) {
            onItemClickListner.onItemClick(position);
            notifyDataSetChanged();
          }
        }
      });
      // Selected and unselected rows differ in background image, loaded with Glide from
      // getBgSelect or getBgUnSelect, and in price colours. The old-price line is recoloured only
      // for 包月 plans, which is why its colour is reset at the top.
      if (position == thisPosition) {
        Glide.with(context).load(pricesBean.getBgSelect()).into(recy_new_pay_image_bg);
        recy_new_pay_vip_text_price.setTextColor(context.getResources().getColor(R.color.color_58));
        recy_new_pay_text_price.setTextColor(context.getResources().getColor(R.color.color_58));
        if ("包月".equals(pricesBean.getMonthnum())) {
          recy_new_pay_vip_text_old_price.setTextColor(context.getResources().getColor(R.color.color_ae));
        }
      } else {
        Glide.with(context).load(pricesBean.getBgUnSelect()).into(recy_new_pay_image_bg);
        recy_new_pay_vip_text_price.setTextColor(context.getResources().getColor(R.color.color_03));
        recy_new_pay_text_price.setTextColor(context.getResources().getColor(R.color.color_03));
        if ("包月".equals(pricesBean.getMonthnum())) {
          recy_new_pay_vip_text_old_price.setTextColor(context.getResources().getColor(R.color.color_99));
        }
      }
    }
  }

  /**
   * A single listener slot: setOnitemClickListner replaces any earlier listener, and null disables
   * row clicks.
   */
  private OnItemClickListner onItemClickListner;
  public interface OnItemClickListner{
    void onItemClick(int position);
  }
  public void setOnitemClickListner(OnItemClickListner onItemClickListner){
    this.onItemClickListner=onItemClickListner;
  }
}
