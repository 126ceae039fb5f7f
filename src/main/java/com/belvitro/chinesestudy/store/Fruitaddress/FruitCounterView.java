/*
 * A plus/minus stepper whose count stays between 1 and the purchase limit read from the current
 * PrizeDetail. setnum must run before the plus button is used, because that branch reads
 * prizeDetail. Each accepted change updates the shown number, then calls the listener's callBack
 * followed by editNum with the new count as a string. Rejected taps show a toast and leave the
 * count alone.
 */
package com.belvitro.chinesestudy.store.Fruitaddress;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvitro.base.utils.ToastUtil;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.model.PrizeDetail;
import com.belvitro.shopping.addcart.AddCartBean;

/**
 * 购物车数量
 */

public class FruitCounterView  extends RelativeLayout implements View.OnClickListener {

    /**
     * Stays 0 until setnum sets it to 1.
     */
    private int num;
    private PrizeDetail prizeDetail;
    private Context context;
    private AddCartBean.CurriculumBean getitem;
    private CallBackListener listener;
    private TextView num_price;

    public FruitCounterView(Context context) {
        super(context);
        init(context);
    }

    public FruitCounterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FruitCounterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // The row is inflated without a parent and then added as the single child of this layout.
        View v = View.inflate(context, R.layout.add_fruit_custom_num, null);
        ImageView num_image_add = v.findViewById(R.id.num_image_add);
        ImageView num_image_minus = v.findViewById(R.id.num_image_minus);
        num_price = v.findViewById(R.id.num_text_price);
        num_image_add.setOnClickListener(this);
        num_image_minus.setOnClickListener(this);
        addView(v);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.num_image_add:
                // The limit is parsed again on every tap. getOld_pay_log must hold a decimal
                // integer, or Integer.valueOf throws.
                int orderPrick = Integer.valueOf(prizeDetail.getOld_pay_log());
                // Example with a limit of 3: taps move the count 1 to 2 to 3, and a fourth tap
                // shows the limit toast. With a limit of 1 or less, the count can never go up.
                if(orderPrick>num){
                    num++;
                    num_price.setText(num + "");
                    String goods_num = String.valueOf(num);
                    if (listener != null){
                        listener.callBack();
                        listener.editNum(goods_num);
                    }
                }else{
                    ToastUtil.show("商品限购，您仅可以购买" + orderPrick + "件了");
                }
                break;
            case R.id.num_image_minus:
                // The lower bound is 1. At 1, a minus tap only shows a toast and the listener is
                // not told.
                if (num > 1) {
                    num--;
                    num_price.setText(num + "");
                    String goods_num = String.valueOf(num);
                    if (listener != null){
                        listener.callBack();
                        listener.editNum(goods_num);
                    }
                } else{
                    Toast.makeText(context, "至少需要一个", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    public void setnum(PrizeDetail prizeDetail) {
        this.prizeDetail=prizeDetail;
        // Every new prize resets the count to 1 without notifying the listener.
        num = 1;
        num_price.setText(num + "");
    }

    public void setOnCallBack(CallBackListener listener){
        this.listener = listener;
    }

    public interface CallBackListener{
        void callBack();
        void editNum(String num);
    }

}
