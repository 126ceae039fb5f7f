/*
 * A plus/minus counter for one cart item's quantity, held in an int and mirrored into the item's
 * number and a TextView. setnum must run before any click, since the click handler writes into the
 * item it stores. Each accepted change calls callBack and then editNum on the listener.
 */
package com.belvitro.shopping.addcart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvitro.shopping.R;

public class CustomCounterView extends RelativeLayout implements View.OnClickListener {


    private Context context;
    private TextView num_price;
    /**
     * Current count. It is 0 until setnum parses the item's number string.
     */
    private int num;
    private AddCartBean.CurriculumBean getitem;

    public CustomCounterView(Context context) {
        super(context);
        init(context);
    }

    public CustomCounterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomCounterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // The counter layout is inflated without a parent and then added as a child, so its root
        // sits inside this RelativeLayout.
        View view = View.inflate(context, R.layout.add_cart_custom_num, null);
        ImageView num_image_add = (ImageView) view.findViewById(R.id.num_image_add);
        ImageView num_image_minus = (ImageView) view.findViewById(R.id.num_image_minus);
        num_price = (TextView) view.findViewById(R.id.num_text_price);
        num_image_add.setOnClickListener(this);
        num_image_minus.setOnClickListener(this);

        addView(view);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.num_image_add) {
            num++;
            num_price.setText(num + "");
            String number = String.valueOf(this.num);
            getitem.setNumber(number);
            if (listener != null) {
                listener.callBack();
                listener.editNum(number);
            }
        } else if (id == R.id.num_image_minus) {
            // Minus stops at 1: from 1 it only shows a toast, so this view never takes the count
            // below 1. Plus has no upper limit.
            if (num > 1) {
                num--;
                num_price.setText(num + "");
                String number1 = String.valueOf(this.num);
                getitem.setNumber(number1);
                if (listener != null) {
                    listener.callBack();
                    listener.editNum(number1);
                }
            } else {
                Toast.makeText(context, "至少需要一个", Toast.LENGTH_SHORT).show();
            }
        }

    }

    public void setnum(AddCartBean.CurriculumBean item) {
        getitem = item;
        // Integer.parseInt throws NumberFormatException if the item's number is not an integer
        // string.
        num = Integer.parseInt(item.getNumber());
        num_price.setText(num + "");
    }

    private CallBackListener listener;

    /**
     * The adapter replaces this on every bind, so clicks report to the callbacks of the item bound
     * most recently.
     */
    public void setOnCallBack(CallBackListener callBackListener) {
        listener = callBackListener;
    }

    public interface CallBackListener {
        void callBack();

        void editNum(String num);
    }
}
